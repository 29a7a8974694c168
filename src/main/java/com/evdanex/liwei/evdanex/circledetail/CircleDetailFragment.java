/*
 * Three-page pager for one circle: a newest page and a your-story page built for the circle's
 * category id, plus a my-story page that takes no id. Three tab labels switch to pages 0, 1 and 2
 * when clicked. Every page change runs setStatus, which colors the selected tab and sets its text
 * to 15sp while the others drop to 13sp. Pages come from the fragments list through a
 * FragmentPagerAdapter on the child fragment manager.
 */
package com.evdanex.liwei.evdanex.circledetail;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailFragment extends BaseFragment {
    private ViewPager mViewPager;
    private TextView mTvTab1;// 最新的tab
    private TextView mTvTab2;// 你的故事的tab
    private TextView mTvTab3;// 我的故事的tab
    /**
     * Page order is the tab order: index 0 is newest, 1 is your story and 2 is my story. The click
     * handlers and setStatus depend on these indexes.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Default category id, used when the instance is created without getInstance; getInstance
     * overwrites it straight after construction.
     */
    private String cat_id = "330";

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_circledetail;
    }

    /**
     * Sets cat_id directly on the new instance, before initData reads it to build the first two
     * pages.
     */
    public static CircleDetailFragment getInstance(String cat_id) {
        CircleDetailFragment detailFragment = new CircleDetailFragment();
        detailFragment.cat_id = cat_id;
        return detailFragment;
    }

    @Override
    protected void findView(View view) {
        mViewPager = view.findViewById(R.id.viewPager);
        mTvTab1 = view.findViewById(R.id.tv_tab1);
        mTvTab2 = view.findViewById(R.id.tv_tab2);
        mTvTab3 = view.findViewById(R.id.tv_tab3);
    }

    @Override
    protected void initData() {
        fragments.add(NewestFragment.getInstance(cat_id));
        fragments.add(YourStoryFragment.getInstance(cat_id));
        fragments.add(new MyStoryFragment());

        // The child fragment manager keeps the pages nested under this fragment, so they follow
        // its lifecycle rather than the activity's.
        mViewPager.setAdapter(new MyFragmentAdapter(getChildFragmentManager()));
        // Page 0 is already current on a fresh adapter, and the page listener is added only later
        // in initListener, so setStatus does not run here and the starting tab styling comes from
        // the layout.
        mViewPager.setCurrentItem(0);// 默认显示最新
    }

    @Override
    protected void initListener() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Runs for both tab clicks and swipes, since both end in a page change. Clicking
                // the tab that is already selected changes no page, so this does not run.
                setStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mTvTab1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(0);
            }
        });

        mTvTab2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(1);
            }
        });

        mTvTab3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewPager.setCurrentItem(2);
            }
        });
    }

    /**
     * Handles only positions 0 to 2; any other value leaves all three tabs as they were. Example:
     * position 1 gives tab 2 colorPrimary at 15sp and tabs 1 and 3 bottomTextColoe at 13sp.
     */
    private void setStatus(int position) {
        switch (position) {
            case 0:
                mTvTab1.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvTab2.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvTab3.setTextColor(getResources().getColor(R.color.bottomTextColoe));

                mTvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                mTvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                mTvTab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                break;
            case 1:
                mTvTab1.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvTab2.setTextColor(getResources().getColor(R.color.colorPrimary));
                mTvTab3.setTextColor(getResources().getColor(R.color.bottomTextColoe));

                mTvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                mTvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                mTvTab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                break;
            case 2:
                mTvTab1.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvTab2.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvTab3.setTextColor(getResources().getColor(R.color.colorPrimary));

                mTvTab1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                mTvTab2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
                mTvTab3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f);
                break;
        }
    }

    class MyFragmentAdapter extends FragmentPagerAdapter {

        public MyFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands back the stored instance. FragmentPagerAdapter asks for it only when no
            // fragment for that position is already in the manager.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager treat every page as removed on notifyDataSetChanged
            // and instantiate it again.
            return POSITION_NONE;
        }
    }
}
