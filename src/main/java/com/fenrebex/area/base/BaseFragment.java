package com.fenrebex.area.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * 通用Fragment
 */
public abstract class BaseFragment extends BaseRequestF {
    protected View rootView;
    /**
     * The banner a subclass loaded for this view, or null.
     */
    protected TTNativeExpressAd mTTAd;

    /**
     * Fragment Activity onCreate时调用
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Fragment创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to container itself.
        // setView must return a layout resource id.
        rootView = inflater.inflate(setView(), container, false);
        // initData runs before initViews, so it cannot use views looked up there.
        initData();
        initViews(rootView);
        initViewData();
        initListeners();
        return rootView;
    }

    /**
     * 初始化
     */
    public void initData() {

    }


    /**
     * 初始化views
     */
    public abstract void initViews(View rootView);

    /**
     * 加载布局
     */
    public abstract int setView();

    /**
     * 初始化view data
     */
    public abstract void initViewData();

    /**
     * 初始化监听事件
     */
    public void initListeners() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Releases the banner loaded for this view; the next view loads its own.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mTTAd != null) {
            mTTAd.destroy();
        }
    }


}
