package sound;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfClassLoaderSource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

/**
 * SoundMCRFactory provides a single method to create an instance
 * of MATLAB Component Runtime (MCR).
 *
 */

public class SoundMCRFactory
{
    /** Component's uuid */
    private static final String sComponentId = "sound_AEB78901AD57C32DE7E413C103648988";


    /** Component name */
    private static final String sComponentName = "sound";


    /** Pointer to default component options */
    private static final MWComponentOptions sDefaultComponentOptions = 
        new MWComponentOptions( 
            MWCtfExtractLocation.EXTRACT_TO_CACHE, 
            new MWCtfClassLoaderSource(SoundMCRFactory.class)
        );

    
    /**
     * This class only exposes static factory methods.
     */
    private SoundMCRFactory()
    {
        // Never called.
    }


    /**
     * Create an instance of the MATLAB Component Runtime (MCR).
     *
     * @param componentOptions Options to control the creation of the runtime.
     * @return An instance of the MATLAB Component Runtime.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance(MWComponentOptions componentOptions)
        throws MWException
    {
        // With no CTF source given, this falls back to the default source, which loads the archive
        // through SoundMCRFactory's class loader.
        if (null == componentOptions.getCtfSource()) {
            // The change is made on a copy, so the caller's options object is not modified.
            componentOptions = new MWComponentOptions(componentOptions);
            componentOptions.setCtfSource(sDefaultComponentOptions.getCtfSource());
        }
        return MWMCR.newInstance(
            componentOptions, 
            SoundMCRFactory.class, 
            sComponentName, 
            sComponentId,
            new int[]{9,5,0}
        );
    }


    /**
     * Create an instance of the MATLAB Component Runtime (MCR)
     * using the default component options.
     *
     * @return An instance of the MATLAB Component Runtime.
     * @throws MWException An error has occurred during the function call.
     */
    public static MWMCR newInstance()
        throws MWException
    {
        // The default options extract the archive to the cache and read it through this class's
        // class loader.
        return newInstance(sDefaultComponentOptions);
    }
}
