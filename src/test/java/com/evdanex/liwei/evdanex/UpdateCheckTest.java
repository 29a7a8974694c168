/*
 * Exercises the update check that MainActivity runs on launch and on resume. When the installed
 * version is older, a non-cancelable dialog appears. Its positive button downloads the release
 * into the public Downloads folder under a progress dialog, then starts an install intent with a
 * content URI. Other tests make the check show nothing (equal version, an unknown process name, an
 * error page or a reply without a code), make the download fail, or recreate the activity to check
 * that the dialogs attach to the new instance. Each test waits on the main looper through
 * idleUntil or awaitRequest before asserting.
 */
package com.evdanex.liwei.evdanex;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;

import com.evdanex.liwei.evdanex.circledetail.NewestFragment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Map;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The update check that MainActivity runs on resume, against the stub version server, which knows
 * this app at version 1.1.
 */
public class UpdateCheckTest extends AppTestBase {
    /**
     * Serves as the installed package whose versionName is changed, and as the prefix of the saved
     * file name, for example com.evdanex.liwei.evdanex1.1.apk.
     */
    private static final String APP = "com.evdanex.liwei.evdanex";

    /**
     * Reset before each test to the public Downloads directory, where the downloaded release is
     * expected.
     */
    private File downloads;

    @Before
    public void mountExternalStorage() {
        // As a device has it: mounted, with the public Downloads folder inside it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The storage root is set to the parent of Downloads, so the public directory and the
        // storage root agree.
        ShadowEnvironment.setExternalStorageDirectory(downloads.getParentFile().toPath());
        // FileProvider keeps the roots it first read for the process; each test has its own.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Waits until some AlertDialog has been shown, then returns the latest one.
     */
    private static AlertDialog awaitUpdateDialog() throws Exception {
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * The download counts as done only once the latest dialog is a ProgressDialog that is no
     * longer showing; waiting just for it to appear would read max and progress too early.
     */
    private static ProgressDialog awaitProgressDialogDismissed() throws Exception {
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing());
        return (ProgressDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * The dialog's context wraps the activity one level deep, so unwrapping it gives the activity
     * for the assertSame checks.
     */
    private static Context activityOf(Dialog dialog) {
        return ((ContextWrapper) dialog.getContext()).getBaseContext();
    }

    @Test
    public void olderVersionOffersTheUpdateThenDownloadsAndInstallsIt() throws Exception {
        MainActivity activity = launchMain();
        AlertDialog dialog = awaitUpdateDialog();
        assertEquals("发现新版本 1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 新增心圈故事\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        // A non-cancelable dialog can be left only through its buttons.
        assertFalse(shadowOf(dialog).isCancelable());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ProgressDialog progress = awaitProgressDialogDismissed();
        // The release file is read from the data folder so that the progress max, the final
        // progress and the saved bytes can be checked against its exact length and content.
        byte[] release = Files.readAllBytes(new File(DATA_DIR, "releases/evdanex-1.1.apk").toPath());
        assertEquals(release.length, progress.getMax());
        assertEquals(release.length, progress.getProgress());
        assertArrayEquals(release, Files.readAllBytes(new File(downloads, APP + "1.1.apk").toPath()));

        // The install request must be a VIEW of an APK through a content URI, with read permission
        // granted on that URI.
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content", install.getData().getScheme());
        assertEquals("com.wheel.luck.liwei.luckwheel.fileprovider", install.getData().getAuthority());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void upToDateVersionShowsNothing() throws Exception {
        // With the installed versionName at 1.1, the posted version equals the newest one, so no
        // dialog follows the check request.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(APP).versionName = "1.1";
        launchMain();
        awaitRequest("checkAppVersion");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void appTheServerDoesNotKnowShowsNothing() throws Exception {
        // The only running process with this pid is given another name, so the check is made for
        // an app the server does not know.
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
        // Even when the write fails, the progress dialog still closes and no install activity is
        // started.
        MainActivity activity = launchMain();
        awaitUpdateDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Dialog progress = awaitProgressDialogDismissed();
        assertFalse(progress.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void recreatedActivityShowsTheDialogsOnItself() throws Exception {
        // The controller is kept so the same activity can be recreated later.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        final AlertDialog first = awaitUpdateDialog();
        first.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        awaitProgressDialogDismissed();

        main.recreate();
        // Waiting for a dialog other than the first one keeps the old activity's dialog from being
        // read as the new one.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        AlertDialog second = ShadowAlertDialog.getLatestAlertDialog();
        // Both the new alert and its progress dialog must belong to the recreated MainActivity
        // returned by main.get().
        assertSame(main.get(), activityOf(second));
        second.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertSame(main.get(), activityOf(awaitProgressDialogDismissed()));
    }

    @Test
    public void errorPageOrReplyWithoutCodeShowsNothing() throws Exception {
        // Held in a one-element array so the handler lambda sees the reply when it is changed
        // later in the test.
        final String[] reply = {"<html><body>502 Bad Gateway</body></html>"};
        // A loopback server on a free port answers every path with status 200 and the current
        // reply; http.proxyPort is pointed at its port.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        gateway.createContext("/", exchange -> {
            byte[] body = reply[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        gateway.start();
        System.setProperty("http.proxyPort", String.valueOf(gateway.getAddress().getPort()));
        try {
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            // Both the questions request for cat_id=330 and the version check receive the HTML
            // page, and the newest list stays empty.
            awaitRequest("cat_id=330");
            awaitRequest("checkAppVersion");
            RecyclerView newest = fragment(main.get(), NewestFragment.class).getView().findViewById(R.id.recyclerView);
            assertEquals(0, newest.getAdapter().getItemCount());

            // Coming back to the app checks again.
            reply[0] = "{\"message\":\"busy\"}";
            // Pausing and resuming triggers a second check, which now gets JSON with no code
            // field.
            main.pause().resume();
            awaitRequest("checkAppVersion");
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Stopped in finally, so the port is freed even when an assertion fails.
            gateway.stop(0);
        }
    }
}
