package org.apache.commons.akio.monitor;

import java.io.File;

public class FileAlterationObserver extends org.apache.commons.io.monitor.FileAlterationObserver 
{

    public FileAlterationObserver(final File directory) 
    {
        super(directory);
    }

}
