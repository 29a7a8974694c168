/*
 * A lazily made singleton downloader. Callers set the target with initDownload and the listener
 * with setListener, then call startDownload. The worker thread fetches with HttpURLConnection and
 * streams the body to the file. Any non-200 status or IOException becomes errorDownload; otherwise
 * finishDownload receives the written file.
 */
package com.evdanex.liwei.evdanex.net.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one file at a time into the folder and name given to initDownload. The transfer runs
 * on its own thread, which reports startDownload and downloadProgress; finishDownload and
 * errorDownload are posted to the main thread, since their listeners touch the UI.
 */
public class DownloadUtils {
    private static DownloadUtils mDownloadUtils;
    /**
     * Bound to the main looper, so runnables posted from the worker thread run on the UI thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mFileDir;
    private String mFileName;
    private DownloadListener mListener;

    /**
     * Checks once without the lock and again inside it, so threads racing on first use end up
     * creating a single instance.
     */
    public static DownloadUtils getInstance() {
        if (mDownloadUtils == null) {
            synchronized (DownloadUtils.class) {
                if (mDownloadUtils == null) {
                    mDownloadUtils = new DownloadUtils();
                }
            }
        }
        return mDownloadUtils;
    }

    public void initDownload(String fileDir, String fileName) {
        mFileDir = fileDir;
        mFileName = fileName;
    }

    public void setListener(DownloadListener listener) {
        mListener = listener;
    }

    public void startDownload(final String url) {
        // The file and listener are fixed here, before the thread starts, so a later initDownload
        // or setListener cannot redirect this transfer.
        final File file = new File(mFileDir, mFileName);
        final DownloadListener listener = mListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(url, file, listener);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.finishDownload(file);
                        }
                    });
                } catch (IOException e) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.errorDownload();
                        }
                    });
                }
            }
        }).start();
    }

    private void download(String url, File file, DownloadListener listener) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // A redirect or error status such as 404 fails the download before the file is opened,
            // so no empty file is written.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + url);
            }
            listener.startDownload(connection.getContentLength());
            // Creates any missing folders. If that fails, FileOutputStream throws, and the
            // transfer ends in errorDownload.
            file.getParentFile().mkdirs();
            try (InputStream is = connection.getInputStream(); OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long progress = 0;
                int len;
                while ((len = is.read(buffer)) != -1) {
                    os.write(buffer, 0, len);
                    // A running byte total, for example 8192 and then 16384 after two full
                    // buffers; it is a long, so files over 2 GB do not overflow it.
                    progress += len;
                    listener.downloadProgress(progress);
                }
            }
        } finally {
            connection.disconnect();
        }
    }
}
