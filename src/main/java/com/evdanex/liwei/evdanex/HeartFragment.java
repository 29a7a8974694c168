/*
 * First tab's page: a header with a horizontal strip of circle cards and a "more" link, above a
 * frame that hosts a CircleDetailFragment. initData sizes that frame so that the header and the
 * frame together fill the phone height below the status bar, less 30dp. Tapping a card opens
 * CircleDetailActivity for it, and "more" opens HeartCircleMoreActivity with the full vertical
 * list.
 */
package com.evdanex.liwei.evdanex;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.adapter.HeartCircleCardAdapter;
import com.evdanex.liwei.evdanex.base.BaseFragment;
import com.evdanex.liwei.evdanex.circledetail.CircleDetailActivity;
import com.evdanex.liwei.evdanex.circledetail.CircleDetailFragment;
import com.evdanex.liwei.evdanex.utils.DataUtils;
import com.evdanex.liwei.evdanex.utils.DeviceUtils;
import com.evdanex.liwei.evdanex.utils.UIUtils;

public class HeartFragment extends BaseFragment {
    private View mHeadView;
    private TextView mTvMore;
    private RecyclerView mHeadRecyclerView;
    private FrameLayout mContentView;

    private HeartCircleCardAdapter mHeartCircleAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_heart;
    }

    @Override
    protected void findView(View root) {
        mHeadView = root.findViewById(R.id.headview);
        mTvMore = mHeadView.findViewById(R.id.tv_more);
        mHeadRecyclerView = mHeadView.findViewById(R.id.head_recyclerView);
        mContentView = root.findViewById(R.id.fl_content);
    }

    @Override
    protected void initData() {
        //headview
        mHeartCircleAdapter = new HeartCircleCardAdapter(mActivity);
        // Horizontal and not reversed, so the cards scroll sideways inside the header.
        mHeadRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mHeadRecyclerView.setAdapter(mHeartCircleAdapter);
        mHeartCircleAdapter.setData(DataUtils.getCircleCardData());

        //设置contentView高度
        mHeadView.measure(0, 0); //不测量的话，得到的mHeadView大小是0
        ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
        // Frame height is the phone height from DeviceUtils minus the measured header, the status
        // bar and 30dp; e.g. 1920 - 600 - 72 - 90 (30dp at density 3) gives 1158 px.
        layoutParams.height = DeviceUtils.getPhoneHeight(mActivity)
                - mHeadView.getMeasuredHeight()
                - DeviceUtils.getStatusBarHeight(mActivity)
                - UIUtils.dip2px(mActivity, 30);
        mContentView.setLayoutParams(layoutParams);

        // The child manager keeps the circle with this fragment, so it goes when this one is removed.
        // Each call to initData adds another CircleDetailFragment instance.
        getChildFragmentManager().beginTransaction().add(R.id.fl_content, new CircleDetailFragment()).commit();
    }

    @Override
    protected void initListener() {
        mTvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, HeartCircleMoreActivity.class);
                startActivity(intent);
            }
        });
        // Registered on the header strip, so positions refer to mHeartCircleAdapter's data.
        mHeartCircleAdapter.setOnItemClickListener(mHeadRecyclerView, new HeartCircleCardAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                CircleDetailActivity.jumpCircleDetail(mActivity,mHeartCircleAdapter.getItem(position));
            }
        });
    }
}
