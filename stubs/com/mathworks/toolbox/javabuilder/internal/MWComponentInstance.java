/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.Disposable;

/** A component that runs its functions on a runtime of its own. */
public class MWComponentInstance<T> implements Disposable
{
    /** The runtime this component runs on. */
    protected final MWMCR fMCR;

    /** A component that runs on mcr. */
    protected MWComponentInstance(MWMCR mcr)
    {
        fMCR = mcr;
    }

    /** Disposes of the component's runtime. */
    @Override
    public void dispose()
    {
        fMCR.dispose();
    }
}
