/*
 * Callbacks for one download: total length at start, progress values, then stop, error or finish
 * with the file.
 */
package com.evdanex.liwei.evdanex.net.download;

import java.io.File;

public interface DownloadListener {
    void startDownload(long fileLength);

    void stopDownload();

    void errorDownload();

    void finishDownload(File file);

    void downloadProgress(long progress);
}
