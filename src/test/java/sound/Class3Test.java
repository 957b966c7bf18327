/*
 * Each test points system property mcr.audio at a WAV in a fresh temporary folder and drives
 * Class3 directly, through main or over RMI on loopback. It then reads the file back with played,
 * which checks rate, depth and mono output and decodes the samples.
 */
package sound;

import static org.junit.Assert.*;

import com.mathworks.toolbox.javabuilder.MWComponentOptions;
import com.mathworks.toolbox.javabuilder.MWCtfExtractLocation;
import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;
import java.util.ArrayList;
import java.util.Arrays;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs each job through Class3 as a caller does, with mcr.audio at a temporary WAV read back. */
public class Class3Test
{
    @Rule
    public TemporaryFolder fFolder = new TemporaryFolder();

    private File fWav;

    @Before
    public void pointAudioAtTemporaryFile()
    {
        fWav = new File(fFolder.getRoot(), "out.wav");
        // The runtime writes each sound call to the file named by this property, so the tests read
        // that path back.
        System.setProperty("mcr.audio", fWav.getPath());
    }

    /** Reads the WAV back, checks its format and gives its samples scaled to [-1, 1]. */
    private double[] played(float fs, int nBits)
        throws Exception
    {
        int bytes = nBits / 8;
        byte[] data;
        try (AudioInputStream in = AudioSystem.getAudioInputStream(fWav)) {
            AudioFormat format = in.getFormat();
            assertEquals(fs, format.getSampleRate(), 0);
            assertEquals(nBits, format.getSampleSizeInBits());
            assertEquals(1, format.getChannels());
            // Frame length times bytes a sample gives the byte count for mono audio; for example,
            // 3 frames at 16 bits need 6 bytes.
            data = new byte[(int) in.getFrameLength() * bytes];
            new DataInputStream(in).readFully(data);
        }
        double[] samples = new double[data.length / bytes];
        for (int i = 0; i < samples.length; i++) {
            long sample = 0;
            // Samples are little-endian, so the loop starts at each sample's last byte, its most
            // significant.
            for (int b = bytes - 1; b >= 0; b--)
                sample = (sample << 8) | (data[i * bytes + b] & 0xff);
            // WAV keeps 8-bit samples unsigned, wider ones signed
            sample = nBits == 8 ? sample - 128 : (sample << (64 - nBits)) >> (64 - nBits);
            // Divides by the largest positive code, as the writer does; 0.5 written at 16 bits
            // becomes 16384 and reads back as 16384 / 32767, about 0.50002.
            samples[i] = sample / (double) ((1L << (nBits - 1)) - 1);
        }
        return samples;
    }

    @Test
    public void createsComponentsWithoutTouchingCallersOptions()
        throws Exception
    {
        MWComponentOptions options = new MWComponentOptions(MWCtfExtractLocation.EXTRACT_TO_CACHE, null);
        // Builds one component with each constructor; the assertion below fails if any of them
        // sets a CTF source on the caller's options.
        Class3[] components = { new Class3(), new Class3(fFolder.getRoot().getPath()), new Class3(options) };
        assertNull(options.getCtfSource());
        for (Class3 component : components) {
            // Deleting the file first keeps one component's output from passing for the next
            // one's.
            fWav.delete();
            component.sound(0.5, 8000);
            assertArrayEquals(new double[] { 0.5 }, played(8000, 16), 1e-4);
            component.dispose();
        }
    }

    @Test
    public void playsSignalThroughEveryFormClippedAtEveryDepth()
        throws Exception
    {
        Class3 component = new Class3();
        // Values beyond [-1, 1] are clipped, so 2 and -3 read back as 1 and -1; with no depth
        // given, the file is 16-bit.
        component.sound(new double[] { 0, 0.5, -1, 2, -3 }, 8000);
        assertArrayEquals(new double[] { 0, 0.5, -1, 1, -1 }, played(8000, 16), 1e-4);
        // Text in matrix form splits on commas, semicolons and spaces into three numbers; at 8
        // bits 0.5 becomes 64 / 127, about 0.504, hence the 1e-2 tolerance.
        component.sound(new Object[0], new Object[] { "[0, -0.5; 1]", 44100, 8 });
        assertArrayEquals(new double[] { 0, -0.5, 1 }, played(44100, 8), 1e-2);
        component.sound(new ArrayList<Object>(), Arrays.asList(new Object[] { 0.25, "11025", "24" }));
        assertArrayEquals(new double[] { 0.25 }, played(11025, 24), 1e-6);
        // With only the signal given, the rate defaults to 8192 samples a second.
        component.sound("1 -1");
        assertArrayEquals(new double[] { 1, -1 }, played(8192, 16), 1e-4);
        component.dispose();
    }

    @Test
    public void rejectsBadInputsAndOutputsWritingNothing()
        throws Exception
    {
        Class3 component = new Class3();
        // In order: no inputs, text that isn't numbers, a zero rate, a 12-bit depth and nine null
        // inputs.
        Object[][] calls = { {}, { "abc" }, { 0.5, 0 }, { 0.5, 8000, 12 }, new Object[9] };
        for (Object[] rhs : calls)
            assertThrows(MWException.class, () -> component.sound(rhs));
        assertThrows(MWException.class, () -> component.sound(new Object[1], new Object[] { 0.5 }));
        assertFalse(fWav.exists());
        component.dispose();
    }

    @Test
    public void mainWritesWavAndPrintsBadArguments()
        throws Exception
    {
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        PrintStream stderr = System.err;
        // Captures standard error, since main is expected to print the MWException for a bad
        // argument rather than throw it.
        System.setErr(new PrintStream(err, true));
        try {
            Class3.main(new String[] { "abc" });
        } finally {
            System.setErr(stderr);
        }
        assertTrue(err.toString().contains("MWException"));
        assertFalse(fWav.exists());
        Class3.main(new String[] { "0 0.5 1", "8000", "8" });
        assertArrayEquals(new double[] { 0, 0.5, 1 }, played(8000, 8), 1e-2);
    }

    @Test
    public void releasedComponentsRefuseToPlay()
        throws Exception
    {
        Class3 disposed = new Class3();
        Class3 other = new Class3();
        // One component is disposed on its own and the other only through disposeAllInstances;
        // both must then throw on sound.
        disposed.dispose();
        Class3.disposeAllInstances();
        for (Class3 component : new Class3[] { disposed, other })
            assertThrows(MWException.class, () -> component.sound(0.5));
    }

    @Test
    public void playsSignalRemotelyOnLoopback()
        throws Exception
    {
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        RMIServerSocketFactory loopback =
            port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        Registry registry = LocateRegistry.createRegistry(0, null, loopback);
        Class3 component = new Class3();
        // The finally block unexports both objects, so nothing stays listening when an assertion
        // fails.
        try {
            registry.bind("sound", UnicastRemoteObject.exportObject(component, 0, null, loopback));
            Class3Remote remote = (Class3Remote) registry.lookup("sound");
            remote.sound(new double[] { 0.5, -0.5 }, 8000);
            assertArrayEquals(new double[] { 0.5, -0.5 }, played(8000, 16), 1e-4);
            remote.dispose();
            // Disposing through the stub reaches the exported object, so the local reference also
            // refuses to play.
            assertThrows(MWException.class, () -> component.sound(0.5));
        } finally {
            UnicastRemoteObject.unexportObject(component, true);
            UnicastRemoteObject.unexportObject(registry, true);
        }
    }
}
