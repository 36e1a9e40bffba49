/*
 * Fills a three-column grid with area entries and loads a banner express ad into the fl_ad frame.
 * initViews must run before initViewData, which reads the stored user, builds the entry list,
 * wires the grid and starts the ad request. The ad goes from loadAd through the SDK load callback,
 * which takes the first returned ad, to bindAdListener. Its view reaches fl_ad only when rendering
 * succeeds. A stored switch and the user's VIP value decide whether fl_ad is shown.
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

public class AreaFragment extends BaseFragment {

    /**
     * Grid entries, filled once by loadDataClassics and handed to the adapter, so they must be
     * filled before the adapter is built.
     */
    private final List<MainBean> data = new ArrayList<>();
    private RecyclerView calculatorRv;
    private PersonBean person;
    private TTAdNative mTTAdNative;
    private FrameLayout fl_ad;

    @Override
    public int setView() {
        return R.layout.fragment_area;
    }

    @Override
    public void initViews(View contentView) {
        calculatorRv = contentView.findViewById(R.id.rv_calculator);
        fl_ad = contentView.findViewById(R.id.fl_ad);
    }

    @Override
    public void initViewData() {
        person = LoginUtil.getPerson();
        loadDataClassics();
        MainAdapter adapter = new MainAdapter(getContext(), data, 1);
        // Three columns, vertical: for example nine entries give three rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false);
        calculatorRv.setLayoutManager(gridLayoutManager);
        calculatorRv.setAdapter(adapter);
        calculatorRv.setNestedScrollingEnabled(false);

        // The ad loader is bound to the host activity and must exist before loadAd, which uses it
        // straight away.
        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        loadAd();

        // With the switch off (the default when unset) the frame keeps its layout visibility; with
        // it on, any nonzero VIP value hides the ad, and no user or a value of 0 shows it.
        boolean isAdOpen = SPManager.readBoolean("calculate", "isAdOpen", false);
        if (isAdOpen) {
            if (person != null && person.getIsVip() != 0) {
                fl_ad.setVisibility(View.GONE);
            } else {
                fl_ad.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initListeners() {
        super.initListeners();
    }

    public void loadDataClassics() {
        // Returns early when entries already exist, so a repeated initViewData does not duplicate
        // the grid.
        if (data.size() > 0) {
            return;
        }
        String[] titles = getResources().getStringArray(R.array.areaTitles);
        // Loops over the image array, so the title array needs at least as many items or titles[i]
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < Data.areaOutsideImg.length; i++) {
            MainBean mainBean = new MainBean();
            mainBean.setSrc(Data.areaOutsideImg[i]);
            mainBean.setTitle(titles[i]);
            data.add(mainBean);
        }
    }

    private void loadAd() {
        //获取穿山甲版本号
        Log.i("TAG", "loadAd: =======穿山甲版本号=======" + TTAdSdk.getAdManager().getSDKVersion());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_AREA_BANNER_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtil.getScreenWidthDp(), 45F * DensityUtil.getScreenWidthDp() / 300) //期望模板广告view的size,单位dp
                .setNativeAdType(AdSlot.TYPE_BANNER)
                .setAdCount(3) //请求广告数量
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TAG", "onError: ========code错误码======" + code + "=======message错误信息======" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // When no ad comes back, nothing is rendered and the frame stays as it was.
                if (list == null || list.size() == 0) {
                    return;
                }
                // Only the first of up to three requested ads is used; its slide interval is 30
                // seconds (30 * 1000 ms).
                TTNativeExpressAd ad = mTTAd = list.get(0);
                ad.setSlideIntervalTime(30 * 1000);
                bindAdListener(ad);
                ad.render();
            }
        });
    }

    /**
     * Attaches the render and dislike callbacks that move the ad view in and out of fl_ad, then a
     * download listener for download-type ads; every other callback is empty.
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

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing first keeps at most one ad view in the frame if rendering succeeds
                // again.
                fl_ad.removeAllViews();
                fl_ad.addView(view);
            }
        });
        ad.setDislikeCallback(getActivity(), new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {
            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {
                // Choosing a dislike reason removes the ad view but leaves the frame's visibility
                // unchanged.
                fl_ad.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
        // 4: 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Only interaction type 4 goes past this point, to the download listener.
            return;
        }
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
