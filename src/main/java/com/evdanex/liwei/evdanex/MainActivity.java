/*
 * Hosts the app's three bottom tabs in one frame: HeartFragment, TestFragment and
 * RecommendFragment. setChooseStatus hides every tab fragment that exists, then adds the chosen
 * one on first use or shows it again, and recolours the three labels so only the chosen one looks
 * selected; a tab's fragment and its state therefore stay alive while it is hidden. initData opens
 * the first tab, and onResume runs the UpdateCheckManager check each time the activity comes to
 * the front. When the activity is being recreated for a configuration change, onSaveInstanceState
 * removes the tab fragments.
 */
package com.evdanex.liwei.evdanex;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.base.BaseActivity;
import com.evdanex.liwei.evdanex.base.BaseFragment;
import com.evdanex.liwei.evdanex.manager.UpdateCheckManager;

public class MainActivity extends BaseActivity {

    /**
     * Created lazily, one per tab, by setChooseStatus; null means that tab has not been opened
     * yet.
     */
    private BaseFragment mFragment0,mFragment1,mFragment2;
    private FrameLayout mFramelayout;
    private TextView mTvIndex1;
    private TextView mTvIndex2;
    private TextView mTvIndex3;

    /**
     * Set in initData, which has to have run before onResume calls check on it.
     */
    private UpdateCheckManager mManager;

    @Override
    protected int setContViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findView() {
        mFramelayout = findViewById(R.id.framelayout);
        mTvIndex1 = findViewById(R.id.tv_index1);
        mTvIndex2 = findViewById(R.id.tv_index2);
        mTvIndex3 = findViewById(R.id.tv_index3);
    }

    @Override
    protected void initData() {
        //版本更新管理器实例化
        mManager = UpdateCheckManager.getInstance(this);
        setChooseStatus(0);
    }

    @Override
    protected void initListener() {
        mTvIndex1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooseStatus(0);
            }
        });
        mTvIndex2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooseStatus(1);
            }
        });
        mTvIndex3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChooseStatus(2);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        //版本更新
        mManager.check();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only a recreated activity drops its tabs, since initData adds them anew; one that comes
        // back from the background keeps showing them.
        if (isChangingConfigurations()) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // Tabs not yet visited have no fragment to remove.
            if (mFragment0 != null) {
                transaction.remove(mFragment0);
            }
            if (mFragment1 != null) {
                transaction.remove(mFragment1);
            }
            if (mFragment2 != null) {
                transaction.remove(mFragment2);
            }
            // Allowing state loss lets the removal commit even though the state is being saved at
            // this point.
            transaction.commitAllowingStateLoss();
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 设置底部按钮选中状态
     * @param position
     */
    private synchronized void setChooseStatus(int position) {
        // One transaction carries the hides and the add or show and is committed once at the end,
        // so a tab switch applies as a single change.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (mFragment0 != null) {
            transaction.hide(mFragment0);
        }
        if (mFragment1 != null) {
            transaction.hide(mFragment1);
        }
        if (mFragment2 != null) {
            transaction.hide(mFragment2);
        }

        // A position other than 0, 1 or 2 only hides every tab and leaves the labels unchanged.
        switch (position) {
            case 0:
                if (mFragment0 == null) {
                    // Added once and afterwards only shown or hidden, so later switches back to
                    // this tab do not rebuild it.
                    mFragment0 = new HeartFragment();
                    transaction.add(R.id.framelayout, mFragment0);
                } else {
                    transaction.show(mFragment0);
                }
                //设置字体样式
                mTvIndex1.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvIndex1.setBackgroundResource(R.color.bottomTextSelectedBg);
                mTvIndex2.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvIndex2.setBackgroundResource(R.color.bottomTextBg);
                mTvIndex3.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvIndex3.setBackgroundResource(R.color.bottomTextBg);
                break;
            case 1:
                if (mFragment1 == null) {
                    mFragment1 = new TestFragment();
                    transaction.add(R.id.framelayout, mFragment1);
                } else {
                    transaction.show(mFragment1);
                }
                //设置字体样式
                mTvIndex2.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvIndex2.setBackgroundResource(R.color.bottomTextSelectedBg);
                mTvIndex1.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvIndex1.setBackgroundResource(R.color.bottomTextBg);
                mTvIndex3.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvIndex3.setBackgroundResource(R.color.bottomTextBg);
                break;
            case 2:
                if (mFragment2 == null) {
                    mFragment2 = new RecommendFragment();
                    transaction.add(R.id.framelayout, mFragment2);
                } else {
                    transaction.show(mFragment2);
                }
                //设置字体样式
                mTvIndex3.setTextColor(getResources().getColor(R.color.colorWhite));
                mTvIndex3.setBackgroundResource(R.color.bottomTextSelectedBg);
                mTvIndex1.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvIndex1.setBackgroundResource(R.color.bottomTextBg);
                mTvIndex2.setTextColor(getResources().getColor(R.color.bottomTextColoe));
                mTvIndex2.setBackgroundResource(R.color.bottomTextBg);
                break;
        }
        transaction.commit();
    }

}
