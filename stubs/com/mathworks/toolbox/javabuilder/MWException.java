/* Stand-in for the MATLAB Component Runtime's Java library. */
package com.mathworks.toolbox.javabuilder;

/** An error raised by the runtime or by the MATLAB function it runs. */
public class MWException extends java.rmi.RemoteException
{
    /** Creates the error with a message that says what went wrong. */
    public MWException(String message)
    {
        super(message);
    }
}
