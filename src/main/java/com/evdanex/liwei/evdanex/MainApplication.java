/*
 * Sets up the app process: turns on TCAgent logging, initialises the agent with uncaught-exception
 * reporting, starts Fresco and builds the shared Volley request queue. copyAssetsDir2Phone copies
 * one asset file, or an asset folder recursively, to the same relative path under the app's
 * internal files directory.
 */
package com.evdanex.liwei.evdanex;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.evdanex.liwei.evdanex.net.RequestQueueUtil;
import com.tendcloud.tenddata.TCAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * MainApplication
 * 项目入口
 */

public class MainApplication extends Application {

    /**
     * Static so other classes can reach the queue built in onCreate; it stays null until onCreate
     * has run.
     */
    public static RequestQueue mRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();

        //log开关
        TCAgent.LOG_ON = true;
        //初始化
        TCAgent.init(this);
        //上报统计的异常信息
        TCAgent.setReportUncaughtExceptions(true);

        //Fresco初始化，否则会报错
        Fresco.initialize(this);
        // Built after Fresco and the analytics agent, once per process, since onCreate runs once
        // per process.
        mRequestQueue = RequestQueueUtil.getRequestQueue(this);
    }

    public void copyAssetsDir2Phone(Context context, String fileName) {
        try {
            // 获取assets目录下的所有文件及目录名
            String[] fileNames = context.getAssets().list(fileName);
            // A non-empty listing is treated as a folder: it is created under the files directory
            // and each child is copied with its path extended, e.g. "docs" with "a.txt" recurses
            // into "docs/a.txt". An empty listing is handled as a single file.
            if (fileNames.length > 0) {// 如果是目录
                // 在内部存储空间创建一个问价夹
                File dir = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
                dir.mkdirs();// 创建文件夹
                for (String file:fileNames) {
                    copyAssetsDir2Phone(context, fileName + File.separator + file);
                    // Cuts the child path back at its last separator, which gives the folder path
                    // again, e.g. "docs/a.txt" becomes "docs" before the next child.
                    fileName = (fileName + File.separator + file).substring(0,
                            (fileName + File.separator + file).lastIndexOf(File.separator));// 给fileName赋值
                }
            } else {// 如果是文件
                InputStream is = context.getAssets().open(fileName);// 获取输入流
                // 在内部存储空间针对文件创建一个输出流
                File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + fileName);
                Log.e("appdev", "copyAssetsDir2Phone: " + file.getAbsolutePath());
                // An existing non-empty file is kept as is, so changed assets are not recopied.
                if (file.exists() && file.length() > 0) {// 判断文件是否存在并且不为空
                    is.close();
                    return;
                }
                FileOutputStream fos = new FileOutputStream(file);
                int len = -1;
                byte[] buffer = new byte[1024];
                // Copies in 1024-byte chunks until read returns -1 at the end of the asset.
                while ((len = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                }
                fos.flush();
                is.close();
                fos.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
