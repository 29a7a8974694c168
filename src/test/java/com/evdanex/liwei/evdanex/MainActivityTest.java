/*
 * Robolectric tests of the main screen, run against the stub server. The three bottom tabs swap
 * HeartFragment and RecommendFragment and their colours, and the home tab shows thirteen circle
 * cards over circle 330's page. The more link and a card tap each open a circle. Pausing,
 * restoring and recreating keep a single page in each activity.
 */
package com.evdanex.liwei.evdanex;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.circledetail.CircleDetailActivity;
import com.evdanex.liwei.evdanex.circledetail.CircleDetailFragment;
import com.evdanex.liwei.evdanex.circledetail.NewestFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, the home tab and the two ways from it into a circle.
 */
public class MainActivityTest extends AppTestBase {

    private static int textColor(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getCurrentTextColor();
    }

    private static int background(MainActivity activity, int id) {
        // Casts the background to ColorDrawable, so the tab backgrounds must be plain colours;
        // anything else throws ClassCastException.
        return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void startShowsHomeTabAndTabTapsSwitchFragmentAndColours() {
        MainActivity activity = launchMain();
        assertEquals(Arrays.asList("心圈", "测试", "推荐"), Arrays.asList(text(activity.getWindow().getDecorView(), R.id.tv_index1),
                text(activity.getWindow().getDecorView(), R.id.tv_index2), text(activity.getWindow().getDecorView(), R.id.tv_index3)));
        // isVisible confirms the home fragment is added, not hidden, and attached at start.
        assertTrue(fragment(activity, HeartFragment.class).isVisible());
        int white = activity.getResources().getColor(R.color.colorWhite);
        int grey = activity.getResources().getColor(R.color.bottomTextColoe);
        int selectedBg = activity.getResources().getColor(R.color.bottomTextSelectedBg);
        assertEquals(white, textColor(activity, R.id.tv_index1));
        // The selected tab has white text on bottomTextSelectedBg; unselected tabs have
        // bottomTextColoe text on bottomTextBg.
        assertEquals(selectedBg, background(activity, R.id.tv_index1));

        activity.findViewById(R.id.tv_index3).performClick();
        // Idling the main looper lets the fragment transaction commit before the asserts run.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(fragment(activity, RecommendFragment.class).isVisible());
        // Switching hides the old fragment rather than removing it, so both stay in the manager.
        assertTrue(fragment(activity, HeartFragment.class).isHidden());
        assertEquals(white, textColor(activity, R.id.tv_index3));
        assertEquals(selectedBg, background(activity, R.id.tv_index3));
        assertEquals(grey, textColor(activity, R.id.tv_index1));
        assertEquals(activity.getResources().getColor(R.color.bottomTextBg), background(activity, R.id.tv_index1));

        activity.findViewById(R.id.tv_index1).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(fragment(activity, HeartFragment.class).isVisible());
        assertTrue(fragment(activity, RecommendFragment.class).isHidden());
        assertEquals(grey, textColor(activity, R.id.tv_index3));
    }

    @Test
    public void homeShowsTheThirteenCardsOverTheDefaultCircle() throws Exception {
        MainActivity activity = launchMain();
        RecyclerView strip = activity.findViewById(R.id.head_recyclerView);
        assertEquals(13, strip.getAdapter().getItemCount());
        assertEquals("缓解抑郁", text(strip.getChildAt(0), R.id.tv_title));
        assertEquals("189", text(strip.getChildAt(0), R.id.tv_num));
        // Only laid-out rows exist as child views, so the last card is scrolled into view before
        // its holder is read.
        strip.scrollToPosition(12);
        shadowOf(activity.getMainLooper()).idle();
        assertEquals("父母矛盾", text(strip.findViewHolderForAdapterPosition(12).itemView, R.id.tv_title));

        View content = activity.findViewById(R.id.fl_content);
        CircleDetailFragment circle = fragment(activity, CircleDetailFragment.class);
        // The default circle page sits directly inside fl_content, under the cards.
        assertEquals(content, circle.getView().getParent());
        // Confirms the home page asks for the default circle, 330, and lets that answer finish
        // within this test.
        awaitRequest("circleQuestions?cat_id=330");
    }

    @Test
    public void moreListsTheCardsAndBackFinishes() {
        MainActivity activity = launchMain();
        click(activity.getWindow().getDecorView(), R.id.tv_more);
        HeartCircleMoreActivity more = follow(activity, HeartCircleMoreActivity.class);
        RecyclerView list = more.findViewById(R.id.recyclerView);
        assertEquals(13, list.getAdapter().getItemCount());
        View first = list.getChildAt(0);
        // The list rows wrap the title in # and prefix the count with 阅读, unlike the home strip's
        // bare 缓解抑郁 and 189.
        assertEquals("#缓解抑郁#", text(first, R.id.tv_title));
        assertEquals("阅读189", text(first, R.id.tv_num));
        assertEquals("只要不放弃，就永远有希望", text(first, R.id.tv_detail));

        // Row 2 is the third card, 减轻焦虑, whose circle opens in its own activity.
        clickRow(list, 2);
        CircleDetailActivity detail = follow(more, CircleDetailActivity.class);
        assertEquals("#减轻焦虑#", text(detail.findViewById(R.id.head), R.id.tv_title));

        click(more.getWindow().getDecorView(), R.id.iv_back);
        assertTrue(more.isFinishing());
    }

    @Test
    public void cardTapOpensItsCircleAndBackFinishes() throws Exception {
        MainActivity activity = launchMain();
        // Card 1 is 婚恋挽回; its id, 321, selects both the header and the questions requested.
        clickRow((RecyclerView) activity.findViewById(R.id.head_recyclerView), 1);
        CircleDetailActivity detail = follow(activity, CircleDetailActivity.class);
        View head = detail.findViewById(R.id.head);
        assertEquals("#婚恋挽回#", text(head, R.id.tv_title));
        assertEquals("阅读232", text(head, R.id.tv_num));
        assertEquals("爱若如水，就别让爱覆水难收", text(head, R.id.tv_detail));
        // getCreatedFromResId checks that the header icon came from the card's own drawable,
        // icon_circle_2.
        assertEquals(R.drawable.icon_circle_2, shadowOf(((android.widget.ImageView) head.findViewById(R.id.sdv_icon)).getDrawable()).getCreatedFromResId());
        // In the circle activity, the same CircleDetailFragment sits in framelayout, under the
        // header.
        assertEquals(detail.findViewById(R.id.framelayout), fragment(detail, CircleDetailFragment.class).getView().getParent());
        // 婚恋挽回 (321) has no questions on the server, so its page lists nothing.
        awaitRequest("circleQuestions?cat_id=321");
        RecyclerView newest = fragment(detail, NewestFragment.class).getView().findViewById(R.id.recyclerView);
        assertEquals(0, newest.getAdapter().getItemCount());
        // An empty list does not close the screen; only tv_back does.
        assertFalse(detail.isFinishing());

        click(detail.getWindow().getDecorView(), R.id.tv_back);
        assertTrue(detail.isFinishing());
    }

    @Test
    public void rotationLeavesOnePageOnHomeAndInACircle() throws Exception {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().getWindow().getDecorView(), R.id.tv_index3);
        // Leaving for another app and coming back keeps the tab that was shown.
        main.pause().stop().saveInstanceState(new Bundle()).restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fragment(main.get(), RecommendFragment.class).isVisible());

        // recreate builds a new activity from the saved state. Afterwards the manager must hold
        // HeartFragment alone: no duplicate home page, and no restored RecommendFragment.
        main.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(HeartFragment.class), classesOf(main.get().getSupportFragmentManager()));
        assertTrue(fragment(main.get(), HeartFragment.class).isVisible());

        clickRow((RecyclerView) main.get().findViewById(R.id.head_recyclerView), 0);
        // The circle is built from the intent that the card tap started, so its extras carry
        // circle 329 into the recreated activity.
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        ActivityController<CircleDetailActivity> circle = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup();
        circle.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation the circle activity holds one CircleDetailFragment, not a restored one
        // plus a new one.
        assertEquals(Collections.singletonList(CircleDetailFragment.class), classesOf(circle.get().getSupportFragmentManager()));
        // 缓解抑郁 (329) has its own two questions.
        RecyclerView newest = fragment(circle.get(), NewestFragment.class).getView().findViewById(R.id.recyclerView);
        // The recreated circle still asks for 329 rather than the default 330, so its extras
        // survived recreation.
        idleUntil(() -> newest.getChildCount() > 0);
        assertEquals(Arrays.asList("阴天也会过去", "对什么都提不起兴趣"), column(newest, R.id.tv_title));
    }
}
