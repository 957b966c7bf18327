/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** A CTF archive read from a directory. */
public class MWCtfDirectorySource implements MWCtfSource
{
    /** Reads the archive from the directory at path. */
    public MWCtfDirectorySource(String path)
    {
    }
}
