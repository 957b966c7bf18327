/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** An object that holds resources until it is disposed. */
public interface Disposable
{
    /** Frees the resources this object holds. */
    void dispose();
}
