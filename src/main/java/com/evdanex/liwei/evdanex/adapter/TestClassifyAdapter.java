/*
 * Shows a list of TestClassifyBean entries as icon-plus-title cells, each sized to about a quarter
 * of the screen width. Callers push data through setData, which copies it into the adapter's own
 * list and redraws, and binding reads each entry by position from that list. Clicks go through
 * setOnItemClickListener, which stores both the listener and the RecyclerView, and each holder's
 * click handler asks that RecyclerView for the clicked item's position before passing it on.
 */
package com.evdanex.liwei.evdanex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.bean.TestClassifyBean;
import com.evdanex.liwei.evdanex.utils.DeviceUtils;
import com.evdanex.liwei.evdanex.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

// 求测分类 adapter
public class TestClassifyAdapter extends RecyclerView.Adapter<TestClassifyAdapter.TestClassifyHolder> {
    /**
     * Adapter-owned list that starts empty, so getItemCount is 0 until setData supplies entries.
     */
    private List<TestClassifyBean> mData = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ItemClickListener mListener;

    public TestClassifyAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null list is ignored and the current items stay. Otherwise the contents are copied, so
     * later changes to the caller's list are not seen until setData runs again.
     */
    public void setData(List<TestClassifyBean> data) {
        if (data != null) {
            this.mData.clear();
            this.mData.addAll(data);
            notifyDataSetChanged();
        }
    }

    /**
     * The RecyclerView is kept only so the click handler can map a clicked item view back to its
     * adapter position.
     */
    public void setOnItemClickListener(RecyclerView recyclerView, ItemClickListener listener) {
        this.mRecyclerView = recyclerView;
        this.mListener = listener;
    }

    @NonNull
    @Override
    public TestClassifyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_test_classify, parent, false);
        return new TestClassifyHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull TestClassifyHolder holder, int position) {
        ViewGroup.LayoutParams layoutParams = holder.itemView.getLayoutParams();
        // Integer math on whatever the two helpers return: if getPhoneWidth gives 1080 and dip2px
        // gives 30, the cell is 1080 / 4 - 30 = 240 px wide.
        layoutParams.width = DeviceUtils.getPhoneWidth(mContext) / 4 - UIUtils.dip2px(mContext, 10);

        holder.itemView.setLayoutParams(layoutParams);
        TestClassifyBean data = getItem(position);
        // A null entry keeps the new width but leaves the icon and title as the reused holder had
        // them.
        if (data == null) return;
        holder.mSdvIcon.setImageResource(data.getIconId());
        holder.mTvTitle.setText(data.getName());
    }

    public TestClassifyBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class TestClassifyHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mSdvIcon;
        private TextView mTvTitle;

        public TestClassifyHolder(View itemView) {
            super(itemView);
            mSdvIcon = itemView.findViewById(R.id.sdv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // The position is looked up at click time rather than captured at bind
                        // time, so it follows later inserts and removals.
                        int position = mRecyclerView.getChildAdapterPosition(itemView);
                        mListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    /**
     * Receives the clicked view and its adapter position from the holder's click handler.
     */
    public interface ItemClickListener {
        void onItemClick(View v, int position);
    }
}
