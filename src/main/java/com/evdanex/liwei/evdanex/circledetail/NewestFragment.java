/*
 * Shows one circle's question list. initData wires a RecyclerView to a HeartStoryAdapter, asks the
 * question server for the circle in cat_id, and hands the parsed reply to the adapter;
 * initListener then opens the tapped question. The address comes from getUrl, which subclasses
 * extend to narrow the list. cat_id must be set through getInstance before the fragment starts,
 * because the request is built in initData. A failed request or an unexpected reply leaves the
 * list as it was.
 */
package com.evdanex.liwei.evdanex.circledetail;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evdanex.liwei.evdanex.CircleQuesAndAnsDetailActivity;
import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.adapter.HeartStoryAdapter;
import com.evdanex.liwei.evdanex.base.BaseFragment;
import com.evdanex.liwei.evdanex.bean.CircleQuesAndAnsDetailBean;
import com.evdanex.liwei.evdanex.net.NetWorkUtil;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * "最新的" page of a circle: the circle's questions from the question server, newest first. A row
 * tap opens the question.
 */
public class NewestFragment extends BaseFragment {
    private static final String URL = "http://question.circle.example/circleQuestions";
    private RecyclerView mRecyclerView;
    private HeartStoryAdapter mAdapter;
    /**
     * As in CircleDetailFragment, the circle asked for when created without getInstance.
     */
    protected String cat_id = "330";

    public static NewestFragment getInstance(String cat_id) {
        NewestFragment fragment = new NewestFragment();
        fragment.cat_id = cat_id;
        return fragment;
    }

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_newest;
    }

    @Override
    protected void findView(View view) {
        mRecyclerView = view.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        // The adapter has to exist here, before initListener runs, because that method registers
        // the row click on it.
        mAdapter = new HeartStoryAdapter(mActivity);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mRecyclerView.setAdapter(mAdapter);
        // Volley delivers the reply on the main thread, so the adapter can be updated directly
        // inside the listener.
        NetWorkUtil.getNetWorkUtil().getRequest(getUrl(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // setData ignores null, so another code leaves the list as it is.
                mAdapter.setData(parseQuestions(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });
    }

    /**
     * The page's request; the server answers newest first.
     */
    protected String getUrl() {
        return URL + "?cat_id=" + cat_id;
    }

    private List<CircleQuesAndAnsDetailBean> parseQuestions(String response) {
        JsonObject jsonObject;
        try {
            jsonObject = new JsonParser().parse(response).getAsJsonObject();
        } catch (JsonParseException | IllegalStateException e) {
            // An error page or other reply that is no JSON object lists nothing.
            return null;
        }
        JsonElement data = jsonObject.get("data");
        // Only an object with code 1000 and a data array is read. For example,
        // {"code":1000,"data":[...]} is parsed, while code 0 or a data object gives null.
        if (!jsonObject.has("code") || jsonObject.get("code").getAsInt() != 1000 || data == null || !data.isJsonArray()) {
            return null;
        }
        // Gson maps each array element to a CircleQuesAndAnsDetailBean and keeps the server's
        // order, which is newest first.
        return new Gson().fromJson(data, new TypeToken<List<CircleQuesAndAnsDetailBean>>() {
        }.getType());
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(mRecyclerView, new HeartStoryAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View item, int position) {
                // The question passed on is the adapter's item at the tapped position; for
                // example, row 1 of circle 330 opens 说出来好受多了.
                CircleQuesAndAnsDetailActivity.jumpCircleQuesAndAns(mActivity, mAdapter.getItem(position));
            }
        });
    }
}
