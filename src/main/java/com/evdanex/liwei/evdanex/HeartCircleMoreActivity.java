/*
 * Shows the circle cards from DataUtils.getCircleCardData in a vertical list and opens
 * CircleDetailActivity for the card tapped. initListener reads mAdapter, so it depends on initData
 * having created the adapter first. The back arrow only finishes the screen.
 */
package com.evdanex.liwei.evdanex;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.evdanex.liwei.evdanex.adapter.HeartCircleCardMoreAdapter;
import com.evdanex.liwei.evdanex.base.BaseActivity;
import com.evdanex.liwei.evdanex.circledetail.CircleDetailActivity;
import com.evdanex.liwei.evdanex.utils.DataUtils;

public class HeartCircleMoreActivity extends BaseActivity {
    private RecyclerView mRecyclerView;
    private ImageView mIvBack;

    private HeartCircleCardMoreAdapter mAdapter;


    @Override
    protected int setContViewId() {
        return R.layout.activity_heart_circle_more;
    }

    @Override
    protected void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mIvBack = findViewById(R.id.iv_back);
    }

    @Override
    protected void initData() {
        mAdapter = new HeartCircleCardMoreAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        // Same source as the horizontal strip in HeartFragment, so both screens show the same
        // cards.
        mAdapter.setData(DataUtils.getCircleCardData());
    }

    @Override
    protected void initListener() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mAdapter.setOnItemClickListener(mRecyclerView, new HeartCircleCardMoreAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The click position is turned back into a card through the adapter, so it indexes
                // the same list given to setData.
                CircleDetailActivity.jumpCircleDetail(HeartCircleMoreActivity.this,mAdapter.getItem(position));
            }
        });
    }
}
