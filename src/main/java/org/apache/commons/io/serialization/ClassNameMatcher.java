/*
 * Declares a single yes-or-no test on a class name.
 */
package org.apache.commons.io.serialization;

public interface ClassNameMatcher 
{
    
    public boolean matches(final String className);       

}
