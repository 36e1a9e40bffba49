/*
 * Base Activity that fixes the setup order: onCreate runs the superclass first, then calls the
 * hooks for views, their data and listeners.
 */
package com.fenrebex.area.base;

import android.os.Bundle;

/**
 * 通用Activity
 */
public abstract class BaseActivity extends BaseRequestA {
    /**
     * Activity初始化
     *
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views come first so the data and listener hooks can use them.
        initViews();
        initViewData();
        initListeners();
    }
    /**
     * 初始化views
     */
    public abstract void initViews();

    /**
     * 初始化view data
     */
    public abstract void initViewData();

    /**
     * 初始化监听事件
     */
    public void initListeners() {

    }

}
