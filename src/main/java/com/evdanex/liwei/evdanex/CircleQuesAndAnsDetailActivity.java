/*
 * Shows one question from a CircleQuesAndAnsDetailBean passed in the launching Intent as a header
 * view above a CircleQuesAndAnsAdapter list, and lets the user type replies. jumpCircleQuesAndAns
 * stores the bean under INTENT_DATA, and initData reads it back under the same key before filling
 * the header text views. Each reply is appended to the bean's question-time string and that string
 * is redrawn, so replies live only in this screen's bean and header.
 */
package com.evdanex.liwei.evdanex;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evdanex.liwei.evdanex.adapter.CircleQuesAndAnsAdapter;
import com.evdanex.liwei.evdanex.base.BaseActivity;
import com.evdanex.liwei.evdanex.bean.CircleQuesAndAnsDetailBean;

public class CircleQuesAndAnsDetailActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private ImageView mIvBack;
    private EditText mEtInput;
    private Button mBtnOk;

    private CircleQuesAndAnsAdapter mAdapter;
    private View mHead;
    private TextView mTvTitle;
    private TextView mTvDes;
    private TextView mTvQuesTime;
    private TextView mTvCat;
    private CircleQuesAndAnsDetailBean mBean;
    /**
     * Extra key shared by jumpCircleQuesAndAns and initData; both must use it for the bean to
     * arrive.
     */
    private static final String INTENT_DATA = "INTENT_DATA";

    @Override
    protected int setContViewId() {
        return R.layout.activity_circlequestiondetail;
    }

    @Override
    protected void findView() {
        mRecyclerView = findViewById(R.id.recyclerView);
        mIvBack = findViewById(R.id.iv_back);
        mEtInput = findViewById(R.id.et_input);
        mBtnOk = findViewById(R.id.btn_ok);

        // Inflated with no parent so it can be handed to the adapter as its header; its text views
        // are looked up here because they are not part of the activity layout.
        mHead = LayoutInflater.from(this).inflate(R.layout.view_circle_quesandans_head, null);
        mTvTitle = mHead.findViewById(R.id.tv_title);
        mTvDes = mHead.findViewById(R.id.tv_des);
        mTvQuesTime = mHead.findViewById(R.id.tv_ques_time);
        mTvCat = mHead.findViewById(R.id.tv_cat);
    }

    @Override
    protected void initData() {
        //初始化适配器
        mAdapter = new CircleQuesAndAnsAdapter(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setHeadView(mHead);

        Intent intent = getIntent();
        if (intent != null) {
            mBean = (CircleQuesAndAnsDetailBean) intent.getSerializableExtra(INTENT_DATA);
        }

        // Without a bean in the Intent the header keeps the text from its layout.
        if (mBean != null) {
            mTvTitle.setText(mBean.getQuestionTitle());
            mTvDes.setText(mBean.getQuestionDes());
            mTvQuesTime.setText(mBean.getQuestionTimer());
            // The category is wrapped in hash marks, e.g. a category of "x" shows as "#x#".
            mTvCat.setText("#" + mBean.getQuestionCat() + "#");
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

        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String strInput = mEtInput.getText().toString();
                // Empty input does nothing, so no blank reply is appended.
                if (TextUtils.isEmpty(strInput)) {
                    return;
                }
                String strQuesTimer = mBean.getQuestionTimer();
                // Replies build up in the time field: with a time of "10:00" and input "ok" the
                // field becomes "10:00\n\n回复：\nok", and a second reply is added after that.
                strQuesTimer = strQuesTimer + "\n\n回复：\n" + strInput;
                mBean.setQuestionTimer(strQuesTimer);

                mTvQuesTime.setText(mBean.getQuestionTimer());
                // Clearing the box after posting stops a second tap from appending the same text
                // again.
                mEtInput.setText("");
            }
        });
    }

    public static void jumpCircleQuesAndAns(Activity activity, CircleQuesAndAnsDetailBean bean) {
        Intent intent = new Intent(activity, CircleQuesAndAnsDetailActivity.class);
        intent.putExtra(INTENT_DATA, bean);
        activity.startActivity(intent);
    }
}
