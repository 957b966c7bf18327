/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder.pooling;

/** A component that can be served to remote callers. */
public interface Poolable extends java.rmi.Remote
{
}
