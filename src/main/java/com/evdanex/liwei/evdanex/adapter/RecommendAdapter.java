/*
 * Binds recommendation cards into a RecyclerView, each card showing an icon, a title and a detail
 * text, and reports taps on whole cards. setData replaces the list. setOnItemClickListener stores
 * the listener together with the RecyclerView, because each holder's click handler asks that
 * RecyclerView for the tapped card's adapter position before calling the listener.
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
import com.evdanex.liwei.evdanex.bean.RecommendBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试页面活动推荐卡片
 */

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.RecommendHolder> {

    /**
     * Adapter-owned copy; there is no header, so adapter positions equal list indexes.
     */
    private List<RecommendBean> mData = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ItemClickListener mListener;

    public RecommendAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is ignored; any other list replaces every card and triggers a full redraw.
     */
    public void setData(List<RecommendBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * The RecyclerView is kept only so that a tapped view can be turned into its position.
     */
    public void setOnItemClickListener(RecyclerView recyclerView, ItemClickListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    @NonNull
    @Override
    public RecommendHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecommendHolder holder, int position) {
        RecommendBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        // The icon comes from a resource id held by the bean.
        holder.mSdvIcon.setImageResource(bean.getIconId());
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvDetail.setText(bean.getDetail());
    }

    /**
     * Positions come from the RecyclerView and stay within the list while it and getItemCount
     * agree.
     */
    public RecommendBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class RecommendHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mSdvIcon;
        private TextView mTvTitle;
        private TextView mTvDetail;

        public RecommendHolder(View itemView) {
            super(itemView);
            mSdvIcon = itemView.findViewById(R.id.sdv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDetail = itemView.findViewById(R.id.tv_detail);
            // Registered once per holder; the position is looked up on each tap because holders
            // are reused for different cards.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps made before a listener is registered do nothing.
                    if (mListener != null) {
                        mListener.onItemClick(view, mRecyclerView.getChildAdapterPosition(itemView));
                    }
                }
            });
        }
    }

    public interface ItemClickListener {
        void onItemClick(View item, int position);
    }
}
