package com.google.android.akvending.expansion.downloader;

import android.content.Context;
import android.os.Messenger;

/**
 * Client-side handle. getMessenger supplies the value that onClientUpdated hands to the service.
 */
public interface IStub {
    /**
     * Connect to a service.
     */
    void connect(Context c);

    /**
     * Disconnect from a service.
     */
    void disconnect(Context c);

    /**
     * Returns a messenger to pass to the DownloadService, via
     * {@link IDownloaderService#onClientUpdated}.
     */
    Messenger getMessenger();
}
