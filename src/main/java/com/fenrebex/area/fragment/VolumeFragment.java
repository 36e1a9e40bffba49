/*
 * Shows the volume screen: a three-column grid of calculator entries built from a string array and
 * an image table, plus a banner ad container. initViews looks up the list and the ad container, so
 * it must run before initViewData, which fills the shared data list, binds it to a MainAdapter,
 * creates the ad loader and requests a banner. When a banner loads, bindAdListener hooks its
 * render, dislike and download callbacks, and each rendered view replaces whatever fl_ad holds.
 * Whether the container is shown depends on a stored flag and the user's VIP value.
 */
package com.fenrebex.area.fragment;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenrebex.area.R;
import com.fenrebex.area.adapter.MainAdapter;
import com.fenrebex.area.base.BaseFragment;
import com.fenrebex.area.base.Data;
import com.fenrebex.area.bean.MainBean;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.utils.DensityUtil;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.SPManager;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.ArrayList;
import java.util.List;

/**
 * 体积
 */
public class VolumeFragment extends BaseFragment {

    private RecyclerView calculatorRv;
    /**
     * Final and filled only once, so loadDataClassics checks its size to avoid adding the same
     * entries again when the view data is set up a second time.
     */
    private final List<MainBean> data = new ArrayList<>();
    private TTAdNative mTTAdNative;
    private FrameLayout fl_ad;
    /**
     * Read again from LoginUtil on each initViewData call; null counts as not VIP when deciding ad
     * visibility.
     */
    private PersonBean person;

    @Override
    public void initViews(View view) {
        calculatorRv = view.findViewById(R.id.rv_calculator);
        fl_ad = view.findViewById(R.id.fl_ad);
    }

    @Override
    public void initViewData() {
        person = LoginUtil.getPerson();
        //初始化一级界面
        loadDataClassics();

        MainAdapter mainAdapter = new MainAdapter(getContext(), data, 2);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);

        calculatorRv.setLayoutManager(gridLayoutManager);
        calculatorRv.setAdapter(mainAdapter);
        // Turned off so the grid does not take part in nested scrolling with its parent.
        calculatorRv.setNestedScrollingEnabled(false);

        // The loader is tied to the hosting activity and must exist before loadAd, which calls it.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        // The banner is requested whatever the flag and VIP value say; those only decide whether
        // fl_ad is visible.
        loadAd();
        // If the stored flag is false or missing, fl_ad keeps the visibility set by the layout.
        boolean isAdOpen = SPManager.readBoolean("calculate", "isAdOpen", false);
        if (isAdOpen) {
            // Ads show for a user who is not logged in or whose VIP value is 0; any other value
            // hides the container.
            if (person == null || person.getIsVip() == 0) {
                fl_ad.setVisibility(View.VISIBLE);
            } else {
                fl_ad.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }
    //填充列表数据，已有数据时不重复添加
    public void loadDataClassics() {
        if (data.size() > 0) {
            return;
        }
        // Titles are matched to images by index, so the array needs at least as many entries as
        // Data.volumeOutsideImg or the loop throws ArrayIndexOutOfBoundsException.
        String[] titles = getResources().getStringArray(R.array.volumeTitles);
        for (int i = 0; i < Data.volumeOutsideImg.length; i++) {
            MainBean itemBean = new MainBean();
            itemBean.setSrc(Data.volumeOutsideImg[i]);
            itemBean.setTitle(titles[i]);
            data.add(itemBean);
        }
    }

    @Override
    public int setView() {
        return R.layout.fragment_volume;
    }


    /**
     * Requests up to three banner ads sized to the full screen width and renders only the first
     * one; a failure is only logged.
     */
    private void loadAd() {
        Log.i("TAG", "loadAd: =======穿山甲版本号=======" + TTAdSdk.getAdManager().getSDKVersion());
        // Height is the width times 45/300, a 300:45 ratio, so a 360 dp wide screen asks for a 54
        // dp tall banner.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                //模板广告需要设置期望个性化模板广告的大小,单位dp
                .setExpressViewAcceptedSize(DensityUtil.getScreenWidthDp(), 45 * DensityUtil.getScreenWidthDp() / 300F)
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(3)
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                //加载失败回调
                Log.i("TAG", "onError: ========code错误码======" + code + "=======message错误信息======" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                //加载成功回调
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // Only the first ad is used and it is also kept in mTTAd; listeners are bound
                // before render so a successful render reaches fl_ad.
                TTNativeExpressAd ad = mTTAd = ads.get(0);
                //设置轮播频率
                ad.setSlideIntervalTime(30 * 1000);
                bindAdListener(ad);
                ad.render();
            }
        });
    }

    /**
     * Sends the rendered view into fl_ad, empties it when the user dislikes the ad, and adds a
     * download listener only for download-type ads.
     */
    public void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            // Removing old views first keeps at most one ad in the container even if a render
            // succeeds again.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                //返回view的宽高 单位 dp
                fl_ad.removeAllViews();
                fl_ad.addView(view);
            }
        });

        // The dislike dialog is attached to the host activity; picking a reason empties fl_ad but
        // leaves its visibility unchanged.
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                //用户选择不喜欢原因后，移除广告展示
                fl_ad.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });

        //仅下载类广告设置下载监听
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            return;
        }
        // Every callback is empty, so download progress has no effect on this screen.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {
            }
        });
    }
}
