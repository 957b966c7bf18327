/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** Where a component's CTF archive is extracted to. */
public class MWCtfExtractLocation
{
    /** Extract to the runtime's cache. */
    public static final MWCtfExtractLocation EXTRACT_TO_CACHE = new MWCtfExtractLocation(null);

    /** Extracts the archive to the directory at path. */
    public MWCtfExtractLocation(String path)
    {
    }
}
