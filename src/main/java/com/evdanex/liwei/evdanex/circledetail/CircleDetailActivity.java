/*
 * Screen for one circle: it reads a HeartCircleBean from the launching Intent and fills a header
 * with the circle's icon, its title wrapped in '#', its read count and its detail text. It then
 * places a CircleDetailFragment for the circle's category id in the frame layout below.
 * jumpCircleDetail is the matching entry point and puts the bean under INTENT_DATA so initData can
 * read it back.
 */
package com.evdanex.liwei.evdanex.circledetail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.base.BaseActivity;
import com.evdanex.liwei.evdanex.bean.HeartCircleBean;

// 圈子的详情界面
public class CircleDetailActivity extends BaseActivity {
    /**
     * Shared key for the bean extra: jumpCircleDetail writes it and initData reads it, so both
     * must use this constant.
     */
    private static final String INTENT_DATA = "INTENT_DATA";
    private HeartCircleBean mBean;

    private TextView mTvBack;//返回键
    private View mHead;// head 布局
    private SimpleDraweeView mSdvIcon;
    private TextView mTvTitle;
    private TextView mTvNum;
    private TextView mTvDetail;

    @Override
    protected int setContViewId() {
        return R.layout.activity_circledetail;
    }

    @Override
    protected void findView() {
        mTvBack = findViewById(R.id.tv_back);
        mHead = findViewById(R.id.head);
        // Header views are searched only inside mHead's subtree, so ids such as sdv_icon resolve
        // to the header's copies.
        mSdvIcon = mHead.findViewById(R.id.sdv_icon);
        mTvTitle = mHead.findViewById(R.id.tv_title);
        mTvNum = mHead.findViewById(R.id.tv_num);
        mTvDetail = mHead.findViewById(R.id.tv_detail);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mBean = (HeartCircleBean) intent.getSerializableExtra(INTENT_DATA);
        }
        mSdvIcon.setImageResource(mBean.getIconId());
        // For example, title "abc" and num 12 show as "#abc#" and "阅读12".
        mTvTitle.setText("#" + mBean.getTitle() + "#");
        mTvNum.setText("阅读" + mBean.getNum());
        mTvDetail.setText(mBean.getDetail());

        // Replacing takes out a fragment restored in R.id.framelayout, which has lost its circle.
        getSupportFragmentManager().beginTransaction().replace(R.id.framelayout, CircleDetailFragment.getInstance(mBean.getCatId())).commit();
    }

    @Override
    protected void initListener() {
        mTvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes this screen and returns to the activity that started it.
                finish();
            }
        });
    }

    // 跳转到 圈子的详情界面
    public static void jumpCircleDetail(Activity activity, HeartCircleBean bean) {
        // The bean goes in as a Serializable extra, so the new activity works on a deserialized
        // copy, and its changes do not reach the caller's object.
        Intent intent = new Intent(activity, CircleDetailActivity.class);
        intent.putExtra(INTENT_DATA, bean);
        activity.startActivity(intent);
    }
}
