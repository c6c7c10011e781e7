package org.apache.commons.akio.serialization;

public interface ClassNameMatcher 
{
    
    public boolean matches(final String className);       

}
