/*
 * close() swaps the delegate for a ClosedOutputStream instead of closing it, so the wrapped stream
 * stays open.
 */
package org.apache.commons.io.output;

import java.io.OutputStream;

public class CloseShieldOutputStream extends ProxyOutputStream 
{
    
    public CloseShieldOutputStream(final OutputStream out) 
    {
        super(out);
    }

    @Override public void close() 
    {
        out = new ClosedOutputStream();
    }
    
}
