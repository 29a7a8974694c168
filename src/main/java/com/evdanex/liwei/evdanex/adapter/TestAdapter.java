/*
 * Shows test-type cards in a RecyclerView, each with an icon and a name, with an optional header
 * view at position 0. Taps are reported only from each card's start view, not from the whole card.
 * With a header set, getItemViewType, getItemCount and getItem all offset by one. getItem returns
 * null for an index past the end of the list, and onBindViewHolder skips such rows.
 * setOnItemClickListener supplies the RecyclerView that the click handler uses to find a position.
 */
package com.evdanex.liwei.evdanex.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.bean.TestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 测试类型卡片
 */

public class TestAdapter extends RecyclerView.Adapter<TestAdapter.TestViewHolder> {

    /**
     * Adapter-owned list; setData copies into it.
     */
    private List<TestBean> mData = new ArrayList<>();
    /**
     * An Activity is required here, and it is used as the inflater's context.
     */
    private Activity mContext;
    /**
     * When non-null it occupies adapter position 0.
     */
    private View mHeadView;
    private RecyclerView mRecyclerView;
    private ItemClickListener mListener;

    public TestAdapter(Activity context) {
        mContext = context;
    }

    /**
     * Null is ignored; any other list replaces every card.
     */
    public void setData(List<TestBean> datas) {
        if (datas != null) {
            mData.clear();
            mData.addAll(datas);
            notifyDataSetChanged();
        }
    }


    /**
     * Does not notify; the header is counted from the next refresh.
     */
    public void setHeadView(View headView) {
        mHeadView = headView;
    }


    public void setOnItemClickListener(RecyclerView recyclerView, ItemClickListener listener) {
        mRecyclerView = recyclerView;
        mListener = listener;
    }

    @NonNull
    @Override
    public TestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The header view is wrapped as supplied instead of inflating item_test.
        if (viewType == Type.HEADVIEW.getType()) {
            return new HeadViewHolder(mHeadView);
        }
        return new TestViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_test, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TestViewHolder holder, int position) {
        // The header has no bean to bind, so binding stops here.
        if (getItemViewType(position) == Type.HEADVIEW.getType()) {
            return;
        }
        TestBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        holder.mSdvIcon.setImageResource(bean.getIconId());
        holder.mTvTitle.setText(bean.getName());
    }

    @Override
    public int getItemViewType(int position) {
        if (mHeadView != null && position == 0) { //有头部
            return Type.HEADVIEW.getType();
        } else {
            return Type.NORMAL.getType();
        }
    }


    @Override
    public int getItemCount() {
        // 5 tests with a header give 6 rows.
        return mHeadView != null ? mData.size() + 1 : mData.size();
    }

    /**
     * With a header, position 1 reads index 0.
     */
    public TestBean getItem(int position) {
        position = mHeadView != null ? (position - 1) : position;
        // An index equal to or past the size gives null instead of an exception, and the null
        // check in onBindViewHolder then skips the row.
        if (mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }

    class TestViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mSdvIcon;
        private TextView mTvTitle;
        private TextView mTvStart;

        public TestViewHolder(View itemView) {
            super(itemView);
            mSdvIcon = itemView.findViewById(R.id.sdv_icon);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mTvStart = itemView.findViewById(R.id.tv_start);
            // The header view passes through this constructor too and may have no start view, so
            // the listener is attached only when one is found.
            if (mTvStart != null) {
                mTvStart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            // Reports the adapter position including any header offset, so
                            // getItem(position) gives the matching bean.
                            mListener.onItemClick(view, mRecyclerView.getChildAdapterPosition(itemView));
                        }
                    }
                });
            }
        }
    }

    class HeadViewHolder extends TestViewHolder {
        public HeadViewHolder(View itemView) {
            super(itemView);
        }
    }

    enum Type {
        /**
         * The ints returned by getItemViewType and compared in onCreateViewHolder.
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

    public interface ItemClickListener {
        void onItemClick(View item, int position);
    }
}
