/*
 * Page that only inflates fragment_mystory. Its find, data and listener hooks are empty, so it
 * shows the layout as is, with no lookups and no handlers.
 */
package com.evdanex.liwei.evdanex.circledetail;

import android.view.View;

import com.evdanex.liwei.evdanex.R;
import com.evdanex.liwei.evdanex.base.BaseFragment;

public class MyStoryFragment extends BaseFragment {

    @Override
    protected int setContentViewId() {
        return R.layout.fragment_mystory;
    }

    @Override
    protected void findView(View view) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }
}
