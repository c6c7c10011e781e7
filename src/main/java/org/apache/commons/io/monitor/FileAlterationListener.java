package org.apache.commons.io.monitor;

import java.io.File;

public interface FileAlterationListener 
{

    void onStart(final FileAlterationObserver observer);

    void onDirectoryCreate(final File paramFile);

    void onDirectoryChange(final File paramFile);

    void onDirectoryDelete(final File paramFile);

    void onFileCreate(final File paramFile);

    void onFileChange(final File paramFile);

    void onFileDelete(final File paramFile);

    void onStop(final FileAlterationObserver observer);

}
