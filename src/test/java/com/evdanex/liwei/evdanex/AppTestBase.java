package com.evdanex.liwei.evdanex;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.evdanex.liwei.evdanex.manager.UpdateCheckManager;
import com.evdanex.liwei.evdanex.net.NetWorkUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests and the start example share: the stub server in place of the app's servers, a
 * fresh start for the app's singletons, and the steps a person takes through the screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * The path is relative, so it resolves against the directory the tests run in.
     */
    public static final File DATA_DIR = new File("stubs/server/data");
    /**
     * This is a static field, so later tests reuse the server rather than start another.
     */
    private static StubServer sServer;
    /**
     * Volley's threads may add to this list while awaitRequest loops over it and removes.
     * Copy-on-write lets both happen without a ConcurrentModificationException.
     */
    private final List<String> finishedUrls = new CopyOnWriteArrayList<>();

    @Before
    public void useStubServer() throws IOException {
        if (sServer == null) {
            // Port 0 asks for any free port. routeTo then reads the actual port from getPort.
            sServer = new StubServer(DATA_DIR, 0);
        }
        // This is set again before every test, because a test may point http.proxyPort elsewhere,
        // as the unreachable-server test does.
        routeTo(sServer);
        // UpdateCheckManager and NetWorkUtil last as long as the process, with the dialogs and the
        // request queue they made; each test's app and activity get new ones.
        ReflectionHelpers.setStaticField(UpdateCheckManager.class, "mUpdateCheckManager", null);
        ReflectionHelpers.setStaticField(NetWorkUtil.class, "mNetWorkUtil", null);
        // This records each URL once its request has finished, whether it was answered or failed.
        MainApplication.mRequestQueue.addRequestEventListener(new RequestQueue.RequestEventListener() {
            @Override
            public void onRequestEvent(Request<?> request, int event) {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    finishedUrls.add(request.getUrl());
                }
            }
        });
    }

    /**
     * Runs the main looper until the app's request to a URL that ends so has had its answer or its
     * error handled, and counts that request as awaited.
     */
    public void awaitRequest(final String urlEnd) throws Exception {
        idleUntil(() -> {
            for (String url : finishedUrls) {
                if (url.endsWith(urlEnd)) {
                    // remove takes one matching entry, so two requests to the same URL must be
                    // awaited twice. "cat_id=330" matches "?cat_id=330" but not the
                    // "&questionType=1" request.
                    return finishedUrls.remove(url);
                }
            }
            return false;
        });
    }

    /**
     * Sends the app's requests to this server, as an HTTP proxy that routes on the path.
     */
    public static void routeTo(StubServer server) {
        // HttpURLConnection reads these on each new connection, and Volley's stack and
        // DownloadUtils use it. Only http is routed; https would need the https.* properties.
        System.setProperty("http.proxyHost", "localhost");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    public static MainActivity launchMain() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the work the start posted to the paused main looper, such as the fragment
        // transactions.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * Starts the activity that the given one asked for, with the intent it asked with.
     */
    public static <T extends Activity> T follow(Activity from, Class<T> type) {
        // This takes the intent off the shadow's queue, so each started activity can be followed
        // only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails if the app started a different activity than the one expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    public static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
        F found = find(activity.getSupportFragmentManager(), type);
        if (found == null) {
            throw new AssertionError("no " + type.getSimpleName());
        }
        return found;
    }

    /**
     * The classes of the fragments that the manager holds, in the order they were added.
     */
    public static List<Class<?>> classesOf(FragmentManager manager) {
        List<Class<?>> classes = new ArrayList<>();
        for (Fragment fragment : manager.getFragments()) {
            // Null slots are skipped, so the list holds only real fragments.
            if (fragment != null) {
                classes.add(fragment.getClass());
            }
        }
        return classes;
    }

    /**
     * The first fragment of that type in the manager or, depth first, in its fragments' own.
     */
    private static <F extends Fragment> F find(FragmentManager manager, Class<F> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
            // The activity's manager holds only HeartFragment or CircleDetailFragment, so a circle
            // page such as NewestFragment is found only by descending into child managers.
            F child = fragment == null ? null : find(fragment.getChildFragmentManager(), type);
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    public static void clickRow(RecyclerView recyclerView, int position) {
        // The row must be laid out; a position that is off-screen has no holder.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * The text of one view in each row of the list that has been laid out, from the top.
     */
    public static List<String> column(RecyclerView recyclerView, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            texts.add(text(recyclerView.getChildAt(i), id));
        }
        return texts;
    }

    /**
     * Runs the paused main looper until the condition holds, for answers that arrive from Volley's
     * or the download's threads.
     */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        // The deadline is 10 s, checked about every 20 ms, which gives up to roughly 500 rounds.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            // The looper runs before the check, so even a condition that is already true gets one
            // run. AppStart relies on this.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // The sleep lets the background threads progress and post their results to the looper.
            Thread.sleep(20);
        }
        fail("condition not met within 10 s");
    }
}
