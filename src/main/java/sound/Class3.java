package sound;

import com.mathworks.toolbox.javabuilder.Disposable;
import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfDirectorySource;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;
import com.mathworks.toolbox.javabuilder.internal.MWComponentInstance;
import com.mathworks.toolbox.javabuilder.internal.MWFunctionSignature;
import com.mathworks.toolbox.javabuilder.internal.MWMCR;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The Class3 class wraps calls to the MATLAB <code>sound</code> function.
 */
public class Class3 extends MWComponentInstance<Class3> implements Class3Remote
{

    /**
     * Tracks all instances of this class so that they can be disposed
     * together.
     */
    private static final Set<Disposable> sInstances =
        new HashSet<Disposable>();

    
    /**
     * This one signature serves every sound overload and main. It allows no outputs and at most 8
     * inputs, with no varargin or varargout.
     */
    private static final MWFunctionSignature sSoundSignature =
        new MWFunctionSignature(/* max outputs = */ 0,
                                /* has varargout = */ false,
                                /* function name = */ "sound",
                                /* max inputs = */ 8,
                                /* has varargin = */ false);

    /**
     * Creates a new instance of the <code>Class3</code> component
     * using the default component options.
     * 
     * @throws MWException An error has occurred during the function call.
     */
    public Class3()
        throws MWException
    {
        this(SoundMCRFactory.newInstance());
    }
    
    
    private static MWComponentOptions getPathToComponentOptions(String path)
    {
        return new MWComponentOptions(new MWCtfExtractLocation(path),
                                      new MWCtfDirectorySource(path));
    }
    
    
    /**
     * Creates a new instance of the <code>Class3</code> component
     * using the specified path to the location of the CTF archive.
     *
     * @param pathToComponent is path to location of CTF archive.
     * @throws MWException An error has occurred during the function call.
     */
    public Class3(String pathToComponent)
        throws MWException
    {
        // The same path serves as both the extraction location and the CTF source.
        this(SoundMCRFactory.newInstance(getPathToComponentOptions(pathToComponent)));
    }
    
    
    /**
     * Creates a new instance of the <code>Class3</code> component.
     *
     * @param componentOptions is the set of component options to use.
     * @throws MWException An error has occurred during the function call.
     */
    public Class3(MWComponentOptions componentOptions)
        throws MWException
    {
        this(SoundMCRFactory.newInstance(componentOptions));
    }
    
    
    /**
     * Every public constructor ends here, with its own newly created runtime.
     */
    private Class3(MWMCR mcr)
        throws MWException
    {
        super(mcr);
        // add this to sInstances
        synchronized(Class3.class) {
            // Registration happens only after super(mcr) has returned, so a constructor that
            // throws never leaves an entry behind. Every access to the HashSet locks Class3.class,
            // because the set itself is not synchronized.
            sInstances.add(this);
        }
    }

    /**
     * Disposes of this <code>Class3</code> instance.
     */
    @Override
    public void dispose()
    {
        // super.dispose() runs inside try so that the finally block still removes this instance
        // from sInstances when it throws. Without that, a failed dispose would leave the instance
        // registered.
        try {
            super.dispose();
        } finally {
            synchronized(Class3.class) {
                sInstances.remove(this);
            }
        }
    }


    /**
     * Invokes the MATLAB <code>sound</code> function as the main function.
     *
     * @param args  Arguments to the MATLAB main function.
     */
    public static void main(String args[])
    {
        try {
            MWMCR mcr = SoundMCRFactory.newInstance();
            // mcr is created here only for this call and is disposed right after runMain.
            mcr.runMain( sSoundSignature, args);
            mcr.dispose();
        } catch (Throwable t) {
            // Every failure, including failing to create the runtime, is printed and not rethrown.
            t.printStackTrace();
        }
    }


    /**
     * Disposes of all <code>Class3</code> instances.
     */
    public static void disposeAllInstances()
    {
        synchronized(Class3.class) {
            // dispose() removes each instance from sInstances, so iterate over a copy
            for (Disposable i : new ArrayList<Disposable>(sInstances))
                i.dispose();
            sInstances.clear();
        }
    }


    /**
     * Provides the standard interface for calling the <code>sound</code>
     * MATLAB function with up to 8 input arguments.
     *
     * @param lhs List of output arguments.
     * @param rhs List of input arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void sound(List lhs, List rhs)
        throws MWException
    {
        fMCR.invoke(lhs, rhs, sSoundSignature);
    }


    /**
     * Provides the standard interface for calling the <code>sound</code>
     * MATLAB function with up to 8 input arguments.
     *
     * @param lhs Array of output arguments.
     * @param rhs Array of input arguments.
     * @throws MWException An error has occurred during the function call.
     */
    public void sound(Object[] lhs, Object[] rhs)
        throws MWException
    {
        // Arrays.asList wraps each array without copying it. Any output the runtime writes into
        // lhs therefore lands in the caller's array.
        fMCR.invoke(Arrays.asList(lhs),
                    Arrays.asList(rhs),
                    sSoundSignature);
    }


    /**
     * Provides the standard interface for calling the <code>sound</code>
     * MATLAB function with up to 8 input arguments.
     *
     * @param rhs Any number of Java input arguments.
     * @return An empty array, as the function has no outputs.
     * @throws MWException An error has occurred during the function call.
     */
    public Object[] sound(Object... rhs)
        throws MWException
    {
        // A zero-length lhs matches the signature's zero outputs, so this method always returns an
        // empty array.
        Object[] lhs = new Object[0];
        fMCR.invoke(Arrays.asList(lhs),
                    MWMCR.getRhsCompat(rhs, sSoundSignature),
                    sSoundSignature);
        return lhs;
    }


}
