/*
 * Lists the tests of one category chosen on another screen, and opens a web page for any test that
 * is tapped. The category travels in the launching intent under INTENT_DATA: jumpTestDetail puts
 * it there, and initData reads it back and asks DataUtils for that category's tests by its code.
 * initListener registers the click handler on the adapter created in initData, so initData must
 * run first.
 */
package com.evdanex.liwei.evdanex;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanex.liwei.evdanex.adapter.TestAdapter;
import com.evdanex.liwei.evdanex.base.BaseActivity;
import com.evdanex.liwei.evdanex.bean.TestClassifyBean;
import com.evdanex.liwei.evdanex.utils.DataUtils;

public class TestDetailActivity extends BaseActivity {

    private TestAdapter mTestAdapter;
    private RecyclerView mRecyclerView;
    private ImageView mIvBack;
    private static final String INTENT_DATA = "intent_data";
    private TestClassifyBean mBean;

    @Override
    protected int setContViewId() {
        return R.layout.activity_testt;
    }

    @Override
    protected void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mIvBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        mTestAdapter = new TestAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mTestAdapter);
        Intent intent = getIntent();
        if (intent != null) {
            mBean = (TestClassifyBean) intent.getSerializableExtra(INTENT_DATA);
        }

        // With no category in the intent, the adapter is given no data and the list stays empty
        // instead of failing.
        if (mBean != null) {
            mTestAdapter.setData(DataUtils.getTestData(mBean.getCode()));
        }
    }


    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTestAdapter.setOnItemClickListener(mRecyclerView, new TestAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                WebViewActivity.jumpWebView(TestDetailActivity.this, mTestAdapter.getItem(position));
            }
        });
    }

    /**
     * The bean goes in as a Serializable extra, the same form initData casts it back from.
     */
    public static void jumpTestDetail(Activity activity, TestClassifyBean bean) {
        Intent intent = new Intent(activity, TestDetailActivity.class);
        intent.putExtra(INTENT_DATA, bean);
        activity.startActivity(intent);
    }


}
