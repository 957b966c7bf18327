/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** A CTF archive read through a class's class loader. */
public class MWCtfClassLoaderSource implements MWCtfSource
{
    /** Reads the archive through componentClass's class loader. */
    public MWCtfClassLoaderSource(Class<?> componentClass)
    {
    }
}
