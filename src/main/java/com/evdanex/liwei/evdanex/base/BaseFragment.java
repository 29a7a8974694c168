/*
 * Base fragment that inflates the layout id a subclass returns, then calls the subclass hooks in a
 * fixed order: findView with the new view, then initData, then initListener. Subclasses can
 * therefore use the views found in findView inside initData, and listeners are attached only after
 * data is set.
 */
package com.evdanex.liwei.evdanex.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// fragment 基类
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    protected ViewGroup mContainer;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        mActivity = getActivity();
        this.mContainer = container;
        View view = LayoutInflater.from(mActivity).inflate(setContentViewId(), container, false);
        findView(view);
        initData();
        initListener();
        return view;
    }

    protected abstract int setContentViewId();

    protected abstract void findView(View view);

    protected abstract void initData();

    protected abstract void initListener();
}
