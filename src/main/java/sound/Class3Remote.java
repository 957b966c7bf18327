package sound;

import com.mathworks.toolbox.javabuilder.pooling.Poolable;

import java.rmi.RemoteException;

/**
 *  Class3Remote is a Java interface to the MATLAB sound function.
 **/
public interface Class3Remote extends Poolable
{

    /**
     * Provides the standard interface for calling the <code>sound</code>
     * MATLAB function.
     *
     * @param rhs The inputs to the MATLAB function.
     */
    Object[] sound(Object... rhs)
        throws RemoteException;
        

    /**
     * Frees native resources associated with this remote object
     */
    void dispose()
        throws RemoteException;
}
