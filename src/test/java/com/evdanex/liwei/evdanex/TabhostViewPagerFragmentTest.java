package com.evdanex.liwei.evdanex;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.TabHost;

import com.evdanex.liwei.evdanex.circledetail.MyStoryFragment;
import com.evdanex.liwei.evdanex.circledetail.NewestFragment;
import com.evdanex.liwei.evdanex.circledetail.YourStoryFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The three story pages behind tabs, hosted by an activity as any would host it.
 */
public class TabhostViewPagerFragmentTest extends AppTestBase {

    @Test
    public void tabsAndPagesFollowEachOther() {
        // Added while the activity is created, as an activity's onCreate would add it.
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).create();
        FragmentActivity host = controller.get();
        TabhostViewPagerFragment tabs = new TabhostViewPagerFragment();
        // The fragment goes in between create and start, as an activity's onCreate would add it.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs).commit();
        controller.start().resume().visible();
        // Idling runs the commit and whatever the fragment posts, before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        TabHost tabHost = host.findViewById(R.id.tabHost);
        ViewPager pager = host.findViewById(R.id.viewPager);
        // One page per tab.
        assertEquals(3, pager.getAdapter().getCount());
        // Robolectric's TabHost keeps the tab views itself, so a tab is chosen as its tap would.
        tabHost.setCurrentTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, pager.getCurrentItem());

        // The link holds both ways: moving the pager selects the matching tab, tag included.
        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, tabHost.getCurrentTab());
        assertEquals("你的故事", tabHost.getCurrentTabTag());
        // The pages are the pager's alone, and go with the fragment that holds them.
        assertEquals(Collections.singletonList(TabhostViewPagerFragment.class), classesOf(host.getSupportFragmentManager()));
        assertEquals(Arrays.asList(NewestFragment.class, YourStoryFragment.class, MyStoryFragment.class),
                classesOf(tabs.getChildFragmentManager()));
    }
}
