package com.evdanex.liwei.evdanex.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

// activity 基类
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclass hooks run in the same order as BaseFragment's: find views, then load data, then
        // attach listeners.
        setContentView(setContViewId());
        // findView runs after setContentView, so subclasses can look up views in the layout that
        // setContViewId names.
        findView();
        initData();
        initListener();
    }

    protected abstract int setContViewId();

    protected abstract void findView();

    protected abstract void initData();

    protected abstract void initListener();
}
