/*
 * Robolectric tests of a circle's three tabs, run against AppTestBase's stub server. They check
 * that tab taps move the pager and restyle the tabs, and that the newest and story pages list
 * circle 330's questions. They also check that a row tap opens the question screen with its reply
 * box, that a card tap opens circle 329, and that unreachable servers leave the list empty. Lists
 * are read only after idleUntil sees rows, because answers arrive from Volley's threads.
 */
package com.evdanex.liwei.evdanex;

import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.circledetail.CircleDetailActivity;
import com.evdanex.liwei.evdanex.circledetail.CircleDetailFragment;
import com.evdanex.liwei.evdanex.circledetail.MyStoryFragment;
import com.evdanex.liwei.evdanex.circledetail.NewestFragment;
import com.evdanex.liwei.evdanex.circledetail.YourStoryFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * A circle's pages: the tabs over the pager, the questions and stories from the question server,
 * and a question opened from its row.
 */
public class CirclePagesTest extends AppTestBase {
    /**
     * Titles of circle 330's questions in the order the stub server returns them, newest first;
     * the story page shows only the second and fourth.
     */
    private static final List<String> CIRCLE_330_NEWEST = Arrays.asList(
            "总担心家人出事正常吗？", "说出来好受多了", "考试前总是心慌怎么办？", "跑步让我慢慢平静");

    /**
     * Waits until the page's RecyclerView has laid out at least one row, so column reads the
     * loaded list. An empty reply would make this fail after 10 s.
     */
    private static RecyclerView loadedList(FragmentActivity activity, Class<? extends NewestFragment> page) throws Exception {
        final RecyclerView list = fragment(activity, page).getView().findViewById(R.id.recyclerView);
        idleUntil(() -> list.getChildCount() > 0);
        return list;
    }

    /**
     * The selected tab is colorPrimary at 15sp and the others are bottomTextColoe at 13sp.
     * applyDimension turns sp into pixels through the display metrics before comparing.
     */
    private static void assertTab(TextView tab, int color, float sp) {
        assertEquals(tab.getResources().getColor(color), tab.getCurrentTextColor());
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, tab.getResources().getDisplayMetrics()),
                tab.getTextSize(), 0.01f);
    }

    @Test
    public void tabTapsTurnThePagesAndRestyleTheTabs() {
        MainActivity activity = launchMain();
        View circle = fragment(activity, CircleDetailFragment.class).getView();
        ViewPager pager = circle.findViewById(R.id.viewPager);
        TextView tab1 = circle.findViewById(R.id.tv_tab1);
        TextView tab2 = circle.findViewById(R.id.tv_tab2);
        TextView tab3 = circle.findViewById(R.id.tv_tab3);
        // The pager opens on the first tab, 最新的.
        assertEquals(0, pager.getCurrentItem());

        click(circle, R.id.tv_tab2);
        assertEquals(1, pager.getCurrentItem());
        assertTab(tab1, R.color.bottomTextColoe, 13);
        assertTab(tab2, R.color.colorPrimary, 15);
        assertTab(tab3, R.color.bottomTextColoe, 13);

        click(circle, R.id.tv_tab3);
        assertEquals(2, pager.getCurrentItem());
        assertTab(tab2, R.color.bottomTextColoe, 13);
        assertTab(tab3, R.color.colorPrimary, 15);
        // 我的 is an empty page.
        assertEquals(0, ((ViewGroup) fragment(activity, MyStoryFragment.class).getView()).getChildCount());

        // Returning to the first tab restyles it and restores the plain style on the tab that was
        // selected before.
        click(circle, R.id.tv_tab1);
        assertEquals(0, pager.getCurrentItem());
        assertTab(tab1, R.color.colorPrimary, 15);
        assertTab(tab3, R.color.bottomTextColoe, 13);
    }

    @Test
    public void newestPageListsTheCirclesQuestionsNewestFirst() throws Exception {
        MainActivity activity = launchMain();
        RecyclerView newest = loadedList(activity, NewestFragment.class);
        assertEquals(CIRCLE_330_NEWEST, column(newest, R.id.tv_title));
        // The [心事] rows are the same ones the story page lists.
        assertEquals(Arrays.asList("[求助]", "[心事]", "[求助]", "[心事]"), column(newest, R.id.tv_tip));
        View first = newest.getChildAt(0);
        assertEquals("2019-03-07 12:05", text(first, R.id.tv_ques_time));
        assertEquals("#减轻焦虑#", text(first, R.id.tv_cat));
        assertEquals("家人晚回家一会儿，我就会想到各种坏事。", text(first, R.id.tv_des));
    }

    @Test
    public void yourStoryPageListsOnlyTheStories() throws Exception {
        MainActivity activity = launchMain();
        // Tapping tab 2 shows the story page, whose request adds questionType=1 to the circle
        // query.
        click(fragment(activity, CircleDetailFragment.class).getView(), R.id.tv_tab2);
        RecyclerView stories = loadedList(activity, YourStoryFragment.class);
        assertEquals(Arrays.asList("说出来好受多了", "跑步让我慢慢平静"), column(stories, R.id.tv_title));
        assertEquals(Arrays.asList("[心事]", "[心事]"), column(stories, R.id.tv_tip));
    }

    @Test
    public void rowTapOpensThatQuestionWhichTakesOnlyNonEmptyReplies() throws Exception {
        MainActivity activity = launchMain();
        // Row 1 is the second question, so the detail screen must show 说出来好受多了; this proves the
        // tapped row's own item is passed on.
        clickRow(loadedList(activity, NewestFragment.class), 1);
        CircleQuesAndAnsDetailActivity detail = follow(activity, CircleQuesAndAnsDetailActivity.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals("说出来好受多了", text(screen, R.id.tv_title));
        assertEquals("换了新工作，每天都怕做错事，今天终于和同事聊开了。", text(screen, R.id.tv_des));
        assertEquals("2019-03-05 22:40", text(screen, R.id.tv_ques_time));
        assertEquals("#减轻焦虑#", text(screen, R.id.tv_cat));

        // Sending with an empty box changes nothing. A non-empty reply is appended under the time
        // as a 回复 block, and the box is cleared.
        click(screen, R.id.btn_ok);
        assertEquals("2019-03-05 22:40", text(screen, R.id.tv_ques_time));
        EditText input = detail.findViewById(R.id.et_input);
        input.setText("加油");
        click(screen, R.id.btn_ok);
        assertEquals("2019-03-05 22:40\n\n回复：\n加油", text(screen, R.id.tv_ques_time));
        assertEquals("", input.getText().toString());

        click(screen, R.id.iv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void cardTapOpensAnotherCircleWithItsOwnQuestions() throws Exception {
        MainActivity activity = launchMain();
        clickRow((RecyclerView) activity.findViewById(R.id.head_recyclerView), 0);
        CircleDetailActivity circle = follow(activity, CircleDetailActivity.class);
        assertEquals(Arrays.asList("阴天也会过去", "对什么都提不起兴趣"),
                column(loadedList(circle, NewestFragment.class), R.id.tv_title));
        click(circle.getWindow().getDecorView(), R.id.tv_tab2);
        assertEquals(Arrays.asList("阴天也会过去"), column(loadedList(circle, YourStoryFragment.class), R.id.tv_title));
    }

    @Test
    public void unreachableServersLeaveTheListEmptyAndShowNoUpdate() throws Exception {
        int closedPort;
        // Binds a free port and closes it at once, so the proxy points at a port with no listener
        // and the app's HTTP requests fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closedPort));
        MainActivity activity = launchMain();
        RecyclerView newest = fragment(activity, NewestFragment.class).getView().findViewById(R.id.recyclerView);
        // Waits until the circle request's error has been handled, so the empty list is the final
        // state rather than a pending one.
        awaitRequest("cat_id=330");
        assertEquals(0, newest.getAdapter().getItemCount());
        // The version check also fails, and no update dialog may appear.
        awaitRequest("checkAppVersion");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
