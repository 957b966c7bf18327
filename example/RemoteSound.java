/*
 * Exports a Class3 over RMI on loopback, looks it up as a remote caller would, and plays an
 * eight-sample signal at 8000 samples a second through the Class3Remote stub before unexporting
 * both objects.
 */
import java.net.InetAddress;
import java.net.ServerSocket;
import java.rmi.registry.Registry;
import java.rmi.registry.LocateRegistry;
import java.rmi.server.RMIServerSocketFactory;
import java.rmi.server.UnicastRemoteObject;

import sound.Class3;
import sound.Class3Remote;

/**
 * Serves a Class3 over RMI on loopback and plays a signal through Class3Remote.
 * Run with: java -cp target/classes example/RemoteSound.java
 */
public class RemoteSound
{
    public static void main(String[] args)
        throws Exception
    {
        // Exported stubs carry this host name, so the lookup connects back over loopback.
        System.setProperty("java.rmi.server.hostname", "127.0.0.1");
        RMIServerSocketFactory loopback =
            port -> new ServerSocket(port, 0, InetAddress.getLoopbackAddress());
        // Port 0 takes any free port, and the loopback factory keeps the listening socket off
        // other interfaces.
        Registry registry = LocateRegistry.createRegistry(0, null, loopback);
        Class3 component = new Class3();
        registry.bind("sound", UnicastRemoteObject.exportObject(component, 0, null, loopback));

        Class3Remote remote = (Class3Remote) registry.lookup("sound");
        remote.sound(new double[] { 0, 0.5, 1, 0.5, 0, -0.5, -1, -0.5 }, 8000);
        remote.dispose();
        System.out.println("Wrote " + System.getProperty("mcr.audio", "sound.wav"));

        UnicastRemoteObject.unexportObject(component, true);
        UnicastRemoteObject.unexportObject(registry, true);
    }
}
