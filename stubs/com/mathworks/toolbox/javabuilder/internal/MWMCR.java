/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder.internal;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

/**
 * A runtime that runs MATLAB functions. It reads no CTF archive and knows one function,
 * <code>sound</code>, which writes to a WAV file in place of the audio device.
 */
public class MWMCR
{
    private volatile boolean fDisposed;

    /** Creates a new runtime for a component; it reads no CTF archive. */
    public static MWMCR newInstance(MWComponentOptions options, Class<?> componentClass,
                                    String componentName, String componentId, int[] version)
        throws MWException
    {
        return new MWMCR();
    }

    /** Gives a function's inputs as a list. */
    public static List getRhsCompat(Object[] rhs, MWFunctionSignature signature)
    {
        return Arrays.asList(rhs);
    }

    /**
     * Runs a function. Throws MWException when the runtime is disposed, the counts of lhs and
     * rhs don't fit the signature, the function is unknown or it fails.
     */
    public void invoke(List lhs, List rhs, MWFunctionSignature signature)
        throws MWException
    {
        if (fDisposed)
            throw new MWException("The runtime has been disposed");
        if (!signature.fHasVarargin && rhs.size() > signature.fMaxInputs)
            throw new MWException("Too many input arguments to " + signature.fName);
        if (!signature.fHasVarargout && lhs.size() > signature.fMaxOutputs)
            throw new MWException("Too many output arguments from " + signature.fName);
        if (!"sound".equals(signature.fName))
            throw new MWException("Undefined function " + signature.fName);
        sound(rhs);
    }

    /** Runs a function as a program's main, with its arguments as inputs and no outputs. */
    public void runMain(MWFunctionSignature signature, String[] args)
        throws MWException
    {
        invoke(new ArrayList<Object>(), Arrays.asList((Object[]) args), signature);
    }

    /** Disposes of the runtime: it runs nothing more. */
    public void dispose()
    {
        fDisposed = true;
    }

    /**
     * MATLAB's sound(y, Fs, nBits): writes y, clipped to [-1, 1], as mono PCM at Fs samples a
     * second and nBits bits a sample to the WAV file at system property mcr.audio.
     */
    private static void sound(List rhs)
        throws MWException
    {
        if (rhs.isEmpty())
            throw new MWException("Not enough input arguments to sound");
        double[] y = values(rhs.get(0));
        double fs = rhs.size() > 1 ? values(rhs.get(1))[0] : 8192;
        double nBits = rhs.size() > 2 ? values(rhs.get(2))[0] : 16;
        if (!(fs > 0))
            throw new MWException("Fs must be positive: " + fs);
        if (nBits != 8 && nBits != 16 && nBits != 24)
            throw new MWException("nBits must be 8, 16 or 24: " + nBits);
        int bytes = (int) nBits / 8;
        long max = (1L << ((int) nBits - 1)) - 1;
        byte[] data = new byte[y.length * bytes];
        for (int i = 0; i < y.length; i++) {
            long sample = Math.round(Math.max(-1, Math.min(1, y[i])) * max);
            for (int b = 0; b < bytes; b++)
                data[i * bytes + b] = (byte) (sample >> (8 * b));
        }
        AudioFormat format = new AudioFormat((float) fs, (int) nBits, 1, true, false);
        File file = new File(System.getProperty("mcr.audio", "sound.wav"));
        try {
            AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(data), format, y.length),
                              AudioFileFormat.Type.WAVE, file);
        } catch (IOException e) {
            throw new MWException("Cannot write " + file + ": " + e.getMessage());
        }
    }

    /** The numbers in a double[], a number, or text that lists numbers such as "[0, 0.5 1]". */
    private static double[] values(Object value)
        throws MWException
    {
        if (value instanceof double[])
            return (double[]) value;
        if (value instanceof Number)
            return new double[] { ((Number) value).doubleValue() };
        String[] parts = String.valueOf(value).replaceAll("[\\[\\]]", " ").trim().split("[\\s,;]+");
        double[] numbers = new double[parts.length];
        try {
            for (int i = 0; i < parts.length; i++)
                numbers[i] = Double.parseDouble(parts[i]);
        } catch (NumberFormatException e) {
            throw new MWException("Not numbers: " + value);
        }
        return numbers;
    }
}
