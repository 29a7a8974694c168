/*
 * Shows three story lists as swipeable pages under a row of text tabs, and keeps the tab host and
 * the view pager on the same index. initData fills the page list, attaches the pager adapter and
 * builds one tab per label in the same order, so tab i and page i always pair up. initListener
 * then links the two widgets both ways: a tab change moves the pager, and a page swipe moves the
 * tab. findView must run first, since both later steps use the two widgets it looks up.
 */
package com.evdanex.liwei.evdanex;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.base.BaseFragment;
import com.evdanex.liwei.evdanex.circledetail.MyStoryFragment;
import com.evdanex.liwei.evdanex.circledetail.NewestFragment;
import com.evdanex.liwei.evdanex.circledetail.YourStoryFragment;

import java.util.ArrayList;
import java.util.List;

public class TabhostViewPagerFragment extends BaseFragment {
    /**
     * Pages in display order. The adapter reads this list directly, so it must be filled before
     * the pager asks for items.
     */
    private List<BaseFragment> fragments = new ArrayList<BaseFragment>();
    private ViewPager mViewPager;
    private FragmentTabHost mTabHost;
    /**
     * Tab labels, also used as tab tags. Their order must match the fragments list, because tabs
     * and pages are paired only by index.
     */
    private String[] textViewArray = {
            "最新的", "你的故事", "我的",
    };

    @Override
    protected void findView(View rootView) {
        mViewPager = rootView.findViewById(R.id.viewPager);
        mTabHost = rootView.findViewById(R.id.tabHost);
    }

    @Override
    protected void initData() {
        fragments.add(new NewestFragment());
        fragments.add(new YourStoryFragment());
        fragments.add(new MyStoryFragment());
        // The child manager is used because these pages are nested inside this fragment.
        mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));


        // The pager holds the pages, so the tabs only choose among them: each tab's content is an
        // empty view, and the tab host makes no fragment of its own in the pager's container.
        mTabHost.setup(mActivity, getChildFragmentManager(), R.id.viewPager);

        for (int i = 0; i < textViewArray.length; i++) {
            // Tab按钮添加文字
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(textViewArray[i]).setIndicator(getTabItemView(i));
            mTabHost.addTab(tabSpec.setContent(new TabHost.TabContentFactory() {
                @Override
                public View createTabContent(String tag) {
                    return new View(mActivity);
                }
            }));
            mTabHost.setTag(i);
        }


    }


    @Override
    protected void initListener() {
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // The pager works with the tab's index, not its tag. For example, tapping the
                // second tab gives 1 and shows the second page.
                int position = mTabHost.getCurrentTab();
                mViewPager.setCurrentItem(position);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Setting the tab that is already current does not fire onTabChanged again, so the
                // two listeners do not keep triggering each other.
                mTabHost.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }


    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance built in initData instead of creating a new one. The pager only
            // asks for positions below getCount.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    private View getTabItemView(int index) {
        // Inflated without a parent, so the tab widget supplies the layout parameters when the tab
        // is added.
        View view = LayoutInflater.from(mActivity).inflate(R.layout.content_tab, null);
        TextView textView = view.findViewById(R.id.tab_text);
        textView.setText(textViewArray[index]);
        return view;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_viewpager_tabhost;
    }
}
