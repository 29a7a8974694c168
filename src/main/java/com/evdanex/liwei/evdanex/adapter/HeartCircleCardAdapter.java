/*
 * Binds a list of circle cards into a RecyclerView, each card showing an icon, a title and a
 * count, and reports taps on whole cards. setData replaces the list. setOnItemClickListener stores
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
import com.evdanex.liwei.evdanex.bean.HeartCircleBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 心路圈首页卡片
 */

public class HeartCircleCardAdapter extends RecyclerView.Adapter<HeartCircleCardAdapter.HeartCircleHolder> {

    /**
     * Adapter-owned copy of the cards; there is no header, so adapter positions equal list
     * indexes.
     */
    private List<HeartCircleBean> mData = new ArrayList<>();
    private Context mContext;
    private RecyclerView mRecyclerView;
    private ItemClickListener mListener;

    public HeartCircleCardAdapter(Context context) {
        mContext = context;
    }

    /**
     * Null is ignored; any other list replaces every card and triggers a full redraw.
     */
    public void setData(List<HeartCircleBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Both are kept together: the RecyclerView is needed at tap time to turn the tapped view into
     * a position.
     */
    public void setOnItemClickListener(RecyclerView recyclerView, ItemClickListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    @NonNull
    @Override
    public HeartCircleHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HeartCircleHolder(LayoutInflater.from(mContext).inflate(R.layout.item_heart_circle, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeartCircleHolder holder, int position) {
        HeartCircleBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        // The icon comes from a resource id held by the bean.
        holder.mSdvIcon.setImageResource(bean.getIconId());
        holder.mTvTitle.setText(bean.getTitle());
        holder.mTvNum.setText(bean.getNum());
    }


    /**
     * Positions come from the RecyclerView and stay within 0 to size-1 while the list and
     * getItemCount agree.
     */
    public HeartCircleBean getItem(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    class HeartCircleHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mSdvIcon;
        private TextView mTvTitle;
        private TextView mTvNum;

        public HeartCircleHolder(View itemView) {
            super(itemView);
            mSdvIcon = itemView.findViewById(R.id.sdv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvNum = itemView.findViewById(R.id.tv_num);
            // Set once per holder when it is created, so it survives rebinding; the position is
            // looked up on each tap rather than captured, because a holder is reused for different
            // positions.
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
