/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** Where a component's CTF archive is read from. */
public interface MWCtfSource
{
}
