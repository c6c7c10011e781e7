package org.apache.commons.akio.output;

import java.io.OutputStream;

public class ProxyOutputStream extends org.apache.commons.io.output.ProxyOutputStream 
{

    public ProxyOutputStream(final OutputStream out) 
    {
        super(out);
    }

}
