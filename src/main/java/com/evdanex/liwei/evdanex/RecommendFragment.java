/*
 * Third tab: a vertical list of DataUtils.getRecommendData items, where tapping one opens
 * PictureActivity with that item's picture id. open builds a view Intent for a plain-text file
 * kept in the app's internal files directory, choosing a content URI or a file URI by Android
 * version.
 */
package com.evdanex.liwei.evdanex;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evdanex.liwei.evdanex.adapter.RecommendAdapter;
import com.evdanex.liwei.evdanex.base.BaseFragment;
import com.evdanex.liwei.evdanex.bean.RecommendBean;
import com.evdanex.liwei.evdanex.utils.DataUtils;

import java.io.File;

/**
 * 为你推荐界面
 */

public class RecommendFragment extends BaseFragment {

    private RecyclerView mRecyclerView;
    private RecommendAdapter mAdapter;

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_recommend;
    }

    @Override
    protected void findView(View root) {
        mRecyclerView = root.findViewById(R.id.recyclerView);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mActivity));
        mAdapter = new RecommendAdapter(mActivity);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setData(DataUtils.getRecommendData());
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(mRecyclerView, new RecommendAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                RecommendBean item = mAdapter.getItem(position);
                // A null item is skipped instead of starting the picture screen.
                if (item != null) {
                    PictureActivity.jumpPicActivity(mActivity, item.getPicId());
                }
            }
        });
    }

    private void open(String fileName) {
        // The file is looked for directly under getFilesDir with the given relative name, the same
        // layout that copyAssetsDir2Phone writes to.
        File file = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + fileName);

        Intent openfile = new Intent(Intent.ACTION_VIEW);
        openfile.addCategory(Intent.CATEGORY_DEFAULT);

        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//Android 7.0 即android:targetSdkVersion=24以上必须使用FileProvider
            uri = FileProvider.getUriForFile(mActivity, "com.appdev.fileprovider", file);//参数1 为Context参数2 为在mainifest中provider节点里面的authorities,参数3 共享的文件
            // The read and write grants let the app that handles the Intent open the content URI,
            // which it could not reach otherwise.
            openfile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            openfile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }

        // NEW_TASK lets the viewer start in its own task.
        openfile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        openfile.setDataAndType(uri, "text/plain");
        startActivity(openfile);

    }
}
