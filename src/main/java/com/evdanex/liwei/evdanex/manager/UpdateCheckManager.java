/*
 * Asks a version server whether a newer build exists and, if so, guides the user through
 * downloading and opening it. One shared instance holds the current activity, a reusable alert
 * builder and a progress dialog. check() posts the app's name, version and channel, and the reply
 * becomes an UpdateBean. showDialog offers that update, startDownLoad saves the APK in the public
 * Downloads folder while driving the progress dialog, and openAPK hands the finished file to the
 * package installer. The progress dialog's showing state also serves as the sign that a download
 * is under way.
 */
package com.evdanex.liwei.evdanex.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.evdanex.liwei.evdanex.bean.UpdateBean;
import com.evdanex.liwei.evdanex.net.NetWorkUtil;
import com.evdanex.liwei.evdanex.net.download.DownloadListener;
import com.evdanex.liwei.evdanex.net.download.DownloadUtils;
import com.evdanex.liwei.evdanex.utils.AppUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class UpdateCheckManager {
    /**
     * The single shared instance; getInstance creates it on the first call and swaps in each new
     * activity afterwards.
     */
    private static UpdateCheckManager mUpdateCheckManager;
    private Activity mActivity;
    /**
     * Created lazily in showDialog and reused; getInstance clears it when the activity changes,
     * since a builder is bound to the activity it was made with.
     */
    private AlertDialog.Builder mAlertDialogBuilder;
    private final String URL = "http://version.appupdate.example/checkAppVersion";
    private final String PARAM_APP_NAME = "app_name";
    private final String PARAM_APP_VERSION = "app_version";
    private final String PARAM_APP_CHANNEL = "app_channel";
    /**
     * Created on the first download and reused; while it is showing, check() does nothing and
     * getInstance keeps it.
     */
    private ProgressDialog mProgressDialog;

    private UpdateCheckManager(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Double-checked locking stores the first caller's activity at creation; later calls with
     * another activity replace it below.
     */
    public static UpdateCheckManager getInstance(Activity activity) {
        if (mUpdateCheckManager == null) {
            synchronized (UpdateCheckManager.class) {
                if (mUpdateCheckManager == null) {
                    mUpdateCheckManager = new UpdateCheckManager(activity);
                }
            }
        }
        // A recreated or later activity takes over, so dialogs are not built on a destroyed one.
        if (mUpdateCheckManager.mActivity != activity) {
            mUpdateCheckManager.mActivity = activity;
            mUpdateCheckManager.mAlertDialogBuilder = null;
            // One that is still showing belongs to a download under way.
            if (mUpdateCheckManager.mProgressDialog != null && !mUpdateCheckManager.mProgressDialog.isShowing()) {
                mUpdateCheckManager.mProgressDialog = null;
            }
        }
        return mUpdateCheckManager;
    }

    public void check() {
        // A showing progress dialog means a download is running, so no second check or download is
        // started.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            return;
        }
        // Sent as form fields of the POST: the app's process name, version name and channel id.
        Map<String, String> params = new HashMap<>();
        params.put(PARAM_APP_NAME, AppUtils.getAppProcessName(mActivity.getApplicationContext()));
        params.put(PARAM_APP_VERSION, AppUtils.getVersionName(mActivity.getApplicationContext()));
        params.put(PARAM_APP_CHANNEL, AppUtils.getChannelId(mActivity.getApplicationContext()));
        NetWorkUtil.getNetWorkUtil().postRequest(URL, params, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (TextUtils.isEmpty(response)) {
                    return;
                }
                JsonObject jsonObject;
                try {
                    jsonObject = new JsonParser().parse(response).getAsJsonObject();
                } catch (JsonParseException | IllegalStateException e) {
                    // An error page or other reply that is no JSON object offers no update.
                    return;
                }
                if (jsonObject == null || !jsonObject.has("code")) {
                    return;
                }
                int code = jsonObject.get("code").getAsInt();
                JsonElement jsonElement = jsonObject.get("data");
                if (jsonElement == null || jsonElement.isJsonNull()) {
                    return;
                }
                JsonObject data = jsonElement.getAsJsonObject();
                // Only status code 1000 with a data object counts as an available update; Gson
                // maps its fields onto UpdateBean, and any other code ends without a dialog.
                if (code == 1000 && data != null) {
                    UpdateBean updateBean = new Gson().fromJson(data, UpdateBean.class);
                    showDialog(updateBean);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * Offers the update only when the server marks the channel status as "2"; any other value, or
     * a null bean, shows nothing.
     */
    private void showDialog(final UpdateBean updateBean) {
        if (updateBean == null) {
            return;
        }
        if ("2".equals(updateBean.getApp_channel_status())) {
            if (mAlertDialogBuilder == null) {
                mAlertDialogBuilder = new AlertDialog.Builder(mActivity);
            }
            // Each reply sets its own text and release, so a newer release is not shown as the old.
            mAlertDialogBuilder.setTitle(updateBean.getTitle());
            mAlertDialogBuilder.setMessage(updateBean.getDescription());
            // The dialog cannot be cancelled and has only a positive button, so it closes by
            // accepting, which starts the download.
            mAlertDialogBuilder.setCancelable(false);
            mAlertDialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int i) {
                    dialog.dismiss();
                    startDownLoad(updateBean);
                }
            });
            mAlertDialogBuilder.show();
        }
    }

    /**
     * Prepares the horizontal progress dialog and downloads the APK only when external storage is
     * mounted; otherwise it returns without a message and the dialog is never shown.
     */
    private void startDownLoad(UpdateBean updateBean) {
        if (updateBean == null) {
            return;
        }

        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(mActivity);
        }
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setMessage("正在下载新版本");
        mProgressDialog.setCancelable(false);

        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String fileDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // The file name joins app name and version with no separator, e.g. "demo" and "1.2"
            // give demo1.2.apk in the Downloads folder.
            String name = updateBean.getApp_name() + updateBean.getApp_version() + ".apk";
            // The target and listener are set on the shared DownloadUtils before startDownload is
            // called with the bean's URL.
            DownloadUtils.getInstance().initDownload(fileDir, name);
            DownloadUtils.getInstance().setListener(new DownloadListener() {
                @Override
                public void startDownload(final long fileLength) {
                    // Posted to the UI thread so the dialog is changed there whatever thread
                    // reports the start; setMax sets the bar's range to the reported file length.
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.show();
                            mProgressDialog.setMax((int) fileLength);
                        }
                    });
                }

                @Override
                public void stopDownload() {
                    mProgressDialog.dismiss();
                }

                @Override
                public void errorDownload() {
                    mProgressDialog.dismiss();
                }

                @Override
                public void finishDownload(File file) {
                    // The dialog is closed before the installer is launched for the saved file, so
                    // check() can run again afterwards.
                    mProgressDialog.dismiss();
                    openAPK(file);
                }

                @Override
                public void downloadProgress(final long progress) {
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mProgressDialog.setProgress((int) progress);
                        }
                    });
                }
            });
            DownloadUtils.getInstance().startDownload(updateBean.getApp_download_url());
        }
    }

    /**
     * Opens the downloaded APK in the system installer through an ACTION_VIEW intent with the
     * package-archive MIME type.
     */
    private void openAPK(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(mActivity, "com.wheel.luck.liwei.luckwheel.fileprovider", file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        mActivity.startActivity(intent);
    }
}
