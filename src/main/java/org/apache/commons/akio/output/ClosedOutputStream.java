package org.apache.commons.akio.output;

public class ClosedOutputStream extends org.apache.commons.io.output.ClosedOutputStream 
{
}
