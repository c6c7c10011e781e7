/*
 * Receives callbacks about files and directories being created, changed or deleted, plus start and
 * stop notices that carry the FileAlterationObserver.
 */
package org.apache.commons.io.monitor;

import java.io.File;

public interface FileAlterationListener 
{

    void onStart(final FileAlterationObserver observer);

    void onDirectoryCreate(final File directory);

    void onDirectoryChange(final File directory);

    void onDirectoryDelete(final File directory);

    void onFileCreate(final File file);

    void onFileChange(final File file);

    void onFileDelete(final File file);

    void onStop(final FileAlterationObserver observer);

}
