/*
 * Builds the test home page: a vertical list of default tests topped by a header that holds a
 * four-column grid of test categories. findView inflates the header view and initData hands it to
 * the list adapter, so the grid scrolls with the list. Tapping a category opens TestDetailActivity
 * for that category, and tapping a test opens it in WebViewActivity. Both adapters are created in
 * initData, and initListener relies on them already existing.
 */
package com.evdanex.liwei.evdanex;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.evdanex.liwei.evdanex.adapter.TestAdapter;
import com.evdanex.liwei.evdanex.adapter.TestClassifyAdapter;
import com.evdanex.liwei.evdanex.base.BaseFragment;
import com.evdanex.liwei.evdanex.utils.DataUtils;

/**
 * Description: 测试页面
 */

public class TestFragment extends BaseFragment {
    private TestAdapter mTestAdapter;
    private TestClassifyAdapter mTestClassifyAdapter;
    private RecyclerView mRecyclerView;
    private RecyclerView mHeadRecyclerView;
    private View mHeadView;

    @Override
    protected void findView(View rootView) {
        mRecyclerView = rootView.findViewById(R.id.recyclerView);
        // Inflated with no parent because the list adapter, not this layout, decides where the
        // header sits.
        mHeadView = LayoutInflater.from(mActivity).inflate(R.layout.view_test_head, null);
        mHeadRecyclerView = mHeadView.findViewById(R.id.head_recyclerView);
    }

    @Override
    protected void initData() {
        mTestAdapter = new TestAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mTestAdapter);
        mTestAdapter.setHeadView(mHeadView);

        mTestClassifyAdapter = new TestClassifyAdapter(mActivity);
        // Four categories per row, so for example eight categories fill two rows.
        mHeadRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 4));
        mHeadRecyclerView.setAdapter(mTestClassifyAdapter);
        // The grid gets the category list, while the main list gets a default set of tests rather
        // than one category's tests.
        mTestClassifyAdapter.setData(DataUtils.getTestClassifyData());
        mTestAdapter.setData(DataUtils.getDefaultTestData());
    }


    @Override
    protected void initListener() {
        mTestClassifyAdapter.setOnItemClickListener(mHeadRecyclerView, new TestClassifyAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                TestDetailActivity.jumpTestDetail
                        (mActivity, mTestClassifyAdapter.getItem(position));
            }
        });
        mTestAdapter.setOnItemClickListener(mRecyclerView, new TestAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WebViewActivity.jumpWebView(mActivity, mTestAdapter.getItem(position));
            }
        });
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_testt;
    }
}
