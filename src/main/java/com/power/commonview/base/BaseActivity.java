/*
 * Gives its subclasses a fixed startup order inside onCreate.
 */
package com.power.commonview.base;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

/**
 * Sets the content view from getLayoutId(), then runs initView, initData and initListener in
 * that order.
 */
public abstract class BaseActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is in place before initView, so subclasses can look up views there.
        setContentView(getLayoutId());
        initView();
        initData();
        // Listeners are attached last, once the views and data they act on exist.
        initListener();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();
}
