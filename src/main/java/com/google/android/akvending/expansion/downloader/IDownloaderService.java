package com.google.android.akvending.expansion.downloader;

import android.os.Messenger;

/**
 * Public API for controlling the download service. This interface exposes
 * a set of messages that an application can send to modify the download
 * behavior of the service.
 */
public interface IDownloaderService {
    /**
     * Update the messenger that the Downloader Service uses to talk
     * @param msg
     */
    void onClientUpdated(Messenger msg);

    /**
     * Flag allowing the download to proceed over a cellular connection.
     */
    int FLAGS_DOWNLOAD_OVER_CELLULAR = 1;

    void requestAbortDownload();

    void requestPauseDownload();

    void requestContinueDownload();

    void requestDownloadStatus();

    /**
     * flags is a bit mask. FLAGS_DOWNLOAD_OVER_CELLULAR (1) is the only flag defined here, and it
     * allows downloading over a cellular connection.
     */
    void setDownloadFlags(int flags);
}
