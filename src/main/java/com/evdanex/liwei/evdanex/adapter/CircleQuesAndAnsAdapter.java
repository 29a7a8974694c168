/*
 * Shows a list of question beans in a RecyclerView, with an optional single header view in front.
 * setData replaces the list and redraws it. setHeadView decides whether adapter position 0 belongs
 * to the header, and getItemViewType, getItemCount and getItem all shift their arithmetic by one
 * when a header is set. onCreateViewHolder and onBindViewHolder branch on the view type, so the
 * header is wrapped in a holder but never bound.
 */
package com.evdanex.liwei.evdanex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.bean.CircleQuesAndAnsDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答、心事 添加头布局
 */

public class CircleQuesAndAnsAdapter extends RecyclerView.Adapter<CircleQuesAndAnsAdapter.HeartViewHolder> {
    /**
     * Adapter-owned list; setData copies the caller's items into it instead of keeping the
     * caller's list.
     */
    private List<CircleQuesAndAnsDetailBean> mData = new ArrayList<>();
    private Context mContext;
    /**
     * When non-null it takes adapter position 0 and pushes every bean down by one; null means no
     * header and no offset.
     */
    private View mHeadView;

    public CircleQuesAndAnsAdapter(Context context) {
        mContext = context;
    }

    /**
     * A null argument is ignored and the current rows stay; an empty list clears every row.
     */
    public void setData(List<CircleQuesAndAnsDetailBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Does not notify the RecyclerView itself; the header is counted from the next refresh, for
     * example a later setData.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
    }

    @NonNull
    @Override
    public HeartViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header holder wraps the one supplied view instead of inflating a row layout.
        if (viewType == Type.HEADVIEW.type) {
            return new HeadViewHolder(mHeadView);
        }
        return new HeartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_heart_story, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HeartViewHolder holder, int position) {
        // The header has no bean, and its holder's text fields were looked up in the header view,
        // so binding stops here.
        if (getItemViewType(position) == Type.HEADVIEW.type) {
            return;
        }
        CircleQuesAndAnsDetailBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        // getTip turns the numeric type into a label; the category is wrapped in # marks, so "x"
        // shows as "#x#".
        holder.mTvTip.setText(getTip(bean.getQuestionType()));
        holder.mTvTitle.setText(bean.getQuestionTitle());
        holder.mTvDes.setText(bean.getQuestionDes());
        holder.mTvQuesTime.setText(bean.getQuestionTimer());
        holder.mTvCat.setText("#" + bean.getQuestionCat() + "#");
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) { //有头部
            return Type.HEADVIEW.type;
        } else {
            return Type.NORMAL.type;
        }
    }

    @Override
    public int getItemCount() {
        // One extra slot for the header: 3 beans with a header give 4 rows, and without one give
        // 3.
        return mHeadView != null ? mData.size() + 1 : mData.size();
    }

    /**
     * Turns an adapter position into a list index: with a header, position 2 reads mData.get(1);
     * without one it reads mData.get(2).
     */
    public CircleQuesAndAnsDetailBean getItem(int position) {
        //抵消头部View的空出的位置
        position = mHeadView != null ? (position - 1) : position;
        return mData.get(position);
    }

    /**
     * 0 gives "[求助]", 1 gives "[心事]", and any other value gives an empty label.
     */
    private String getTip(int tip) {
        String tipStr = "";
        switch (tip) {
            case 0:
                tipStr = "[求助]";
                break;
            case 1:
                tipStr = "[心事]";
                break;
            default:
                break;
        }
        return tipStr;
    }


    class HeartViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTip;
        private TextView mTvTitle;
        private TextView mTvDes;
        private TextView mTvQuesTime;
        private TextView mTvCat;

        public HeartViewHolder(View itemView) {
            super(itemView);
            mTvTip = itemView.findViewById(R.id.tv_tip);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvDes = itemView.findViewById(R.id.tv_des);
            mTvQuesTime = itemView.findViewById(R.id.tv_ques_time);
            mTvCat = itemView.findViewById(R.id.tv_cat);
        }
    }

    /**
     * Subclasses the row holder so both kinds fit the adapter's single holder type; its
     * constructor still runs the row lookups against the header view.
     */
    class HeadViewHolder extends HeartViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    enum Type {
        /**
         * These ints are what getItemViewType returns and what onCreateViewHolder compares
         * against.
         */
        HEADVIEW(0), NORMAL(1);
        private int type;

        Type(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
