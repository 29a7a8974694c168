package com.evdanex.liwei.evdanex;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check that MainActivity runs on resume, against the stub version server, which knows
 * this app at version 1.1.
 */
public class UpdateCheckTest extends AppTestBase {
    private static final String APP = "com.evdanex.liwei.evdanex";

    private File downloads;

    @Before
    public void mountExternalStorage() {
        // As a device has it: mounted, with the public Downloads folder inside it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
    }

    private static AlertDialog awaitUpdateDialog() throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static ProgressDialog awaitProgressDialogDismissed() throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void olderVersionOffersTheUpdateThenDownloadsAndInstallsIt() throws Exception {
        MainActivity activity = launchMain();
        AlertDialog dialog = awaitUpdateDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 新增心圈故事\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgressDialog progress = awaitProgressDialogDismissed();
        byte[] release = Files.readAllBytes(new File(DATA_DIR, "releases/evdanex-1.1.apk").toPath());
        assertEquals(release.length, progress.getMax());
        assertEquals(release.length, progress.getProgress());
        assertArrayEquals(release, Files.readAllBytes(new File(downloads, APP + "1.1.apk").toPath()));

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.wheel.luck.liwei.luckwheel.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void upToDateVersionShowsNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(APP).versionName = "1.1";
        launchMain();
        awaitRequest("checkAppVersion");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void appTheServerDoesNotKnowShowsNothing() throws Exception {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
        process.processName = "com.example.other";
        process.pid = Process.myPid();
        ActivityManager manager = (ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(manager).setProcesses(Collections.singletonList(process));
        launchMain();
        awaitRequest("checkAppVersion");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void failedDownloadStartsNoInstaller() throws Exception {
        // A folder where the file should go makes the write fail.
        assertTrue(new File(downloads, APP + "1.1.apk").mkdirs());
        MainActivity activity = launchMain();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog progress = awaitProgressDialogDismissed();
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
