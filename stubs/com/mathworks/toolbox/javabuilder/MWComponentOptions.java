/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** The options a runtime is created with. */
public class MWComponentOptions
{
    private final MWCtfExtractLocation fExtractLocation;
    private MWCtfSource fCtfSource;

    /** Options that extract the CTF archive to extractLocation and read it from ctfSource. */
    public MWComponentOptions(MWCtfExtractLocation extractLocation, MWCtfSource ctfSource)
    {
        fExtractLocation = extractLocation;
        fCtfSource = ctfSource;
    }

    /** A copy of options. */
    public MWComponentOptions(MWComponentOptions options)
    {
        this(options.fExtractLocation, options.fCtfSource);
    }

    /** @return where the CTF archive is read from, or null. */
    public MWCtfSource getCtfSource()
    {
        return fCtfSource;
    }

    /** Sets where the CTF archive is read from. */
    public void setCtfSource(MWCtfSource ctfSource)
    {
        fCtfSource = ctfSource;
    }
}
