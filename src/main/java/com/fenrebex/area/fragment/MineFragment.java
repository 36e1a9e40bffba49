/*
 * Builds the profile page: avatar and name, VIP badge, the stored decimal accuracy, rows for VIP
 * purchase, feedback, service, privacy policy and user agreement, logout, and a banner ad in
 * fl_ad. The person field caches the stored user and is re-read by loginState, which redraws
 * everything that depends on login. loginState runs when the page becomes visible, when a child
 * activity returns request 100 with result 200, when the VIP dialog closes, after logout, and
 * after a payment message whose response is 10002. checkLogin and checkIsVip read the cached
 * field, so they see the user as of the last refresh.
 */
package com.fenrebex.area.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.AppUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.activity.FeedbackActivity;
import com.fenrebex.area.activity.LoginActivity;
import com.fenrebex.area.activity.ServiceActivity;
import com.fenrebex.area.activity.SettingActivity;
import com.fenrebex.area.activity.WebActivity;
import com.fenrebex.area.base.BaseFragment;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.dialog.AreaDialog;
import com.fenrebex.area.dialog.OpenVipDialog;
import com.fenrebex.area.utils.DensityUtil;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.SPManager;
import com.fenrebex.area.utils.ToastUtils;
import com.fenrebex.area.utils.glide.ImageLoad;
import com.fenrebex.area.wxapi.WXPayEntryActivity;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

public class MineFragment extends BaseFragment {
    private ImageView userHeadIv;
    private TextView userNameTv;
    private ImageView vipIv;
    private LinearLayout accuracyLL;
    private TextView accuracyTv;
    private LinearLayout openVipLL;
    private LinearLayout feedbackLL;
    private LinearLayout customerServiceLl;
    private LinearLayout privacyPolicyLL;
    private LinearLayout userAgreementLL;
    private LinearLayout logoutLL;
    private TextView versionTv;
    /**
     * Cached logged-in user, null when nobody is logged in; refreshed in initViewData and
     * loginState, not on every click.
     */
    private PersonBean person;
    private TTAdNative mTTAdNative;
    private FrameLayout fl_ad;

    @Override
    public int setView() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initViews(View contentView) {
        userHeadIv = contentView.findViewById(R.id.iv_user_head);
        userNameTv = contentView.findViewById(R.id.tv_user_name);
        vipIv = contentView.findViewById(R.id.iv_vip);
        accuracyLL = contentView.findViewById(R.id.ll_accuracy);
        accuracyTv = contentView.findViewById(R.id.tv_accuracy);
        openVipLL = contentView.findViewById(R.id.ll_open_vip);
        feedbackLL = contentView.findViewById(R.id.ll_feedback);
        customerServiceLl = contentView.findViewById(R.id.ll_customer_service);
        privacyPolicyLL = contentView.findViewById(R.id.ll_privacy_policy);
        userAgreementLL = contentView.findViewById(R.id.ll_user_agreement);
        logoutLL = contentView.findViewById(R.id.ll_logout);
        versionTv = contentView.findViewById(R.id.tv_version);
        fl_ad = contentView.findViewById(R.id.fl_ad);
    }

    @Override
    public void initViewData() {
        person = LoginUtil.getPerson();

        int accuracy = SPManager.getAccuracy();
        // Shows the stored digit count with a fixed suffix, the same format the accuracy dialog
        // writes back.
        accuracyTv.setText(accuracy + "位小数");

        // Only the logout row is set here; avatar, name, badge and ad visibility wait for
        // loginState.
        logoutLL.setVisibility(person == null ? View.GONE : View.VISIBLE);

        mTTAdNative = TTAdSdk.getAdManager().createAdNative(getActivity());
        loadAd();
    }

    @Override
    public void initListeners() {
        super.initListeners();
        versionTv.setText("当前版本:" + AppUtils.getAppVersionName());


        // Tapping the name opens login when logged out and settings when logged in; both use
        // request code 100, which onActivityResult matches.
        userNameTv.setOnClickListener(v -> {
            if (person == null) {
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), 100);
            } else {
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 100);
            }
        });
        // The avatar does nothing while logged out.
        userHeadIv.setOnClickListener(v -> {
            if (person != null) {
                startActivityForResult(new Intent(getActivity(), SettingActivity.class), 100);
            }
        });

        // Reads the accuracy again on each click, so the dialog starts from the saved value rather
        // than the text on screen.
        accuracyLL.setOnClickListener(v -> {
            int accuracy = SPManager.getAccuracy();
            AreaDialog alertDialog = new AreaDialog(getActivity(), 2, ResourcesManager.getString(R.string.set_accuracy), String.valueOf(accuracy), ResourcesManager.getString(R.string.cancel), ResourcesManager.getString(R.string.sure));
            alertDialog.setOnRightClickListener(content -> {
                // The dialog's content is saved as given under the calculate group, and the label
                // is built from the same text, so both show whatever string was entered.
                SPManager.save("calculate", "accuracy", content);
                accuracyTv.setText(content + "位小数");
                alertDialog.dismiss();
            });
            alertDialog.setOnLeftClickListener(alertDialog::dismiss);
            alertDialog.show();
        });

        // Stops with a toast when logged out or already VIP (value 1); otherwise shows the
        // purchase dialog.
        openVipLL.setOnClickListener(v -> {
            if (!checkLogin()) {
                return;
            }
            if (checkIsVip()) {
                return;
            }
            OpenVipDialog openVipDialog = new OpenVipDialog(getActivity());
            openVipDialog.show();

            // The dismiss listener is set after show and refreshes the page when the dialog
            // closes, so a new VIP status appears.
            openVipDialog.setOnDismissListener(dialog -> loginState());
        });

        feedbackLL.setOnClickListener(view -> startActivity(new Intent(getActivity(), FeedbackActivity.class)));

        customerServiceLl.setOnClickListener(v -> startActivity(new Intent(getActivity(), ServiceActivity.class)));

        // The privacy URL depends on the app name: if the app_name string contains a fixed marker,
        // PRIVACY_POLICY_FENREBEX is used, otherwise PRIVACY_POLICY.
        privacyPolicyLL.setOnClickListener(v -> startActivity(new Intent(getActivity(), WebActivity.class)
                .putExtra("title", ResourcesManager.getString(R.string.privacy_policy))
                .putExtra("url", ResourcesManager.getString(R.string.app_name).contains("示例") ? Constants.PRIVACY_POLICY_FENREBEX : Constants.PRIVACY_POLICY)));
        userAgreementLL.setOnClickListener(v -> startActivity(new Intent(getActivity(), WebActivity.class)
                .putExtra("title", ResourcesManager.getString(R.string.user_agreement))
                .putExtra("url", Constants.USER_AGREEMENT)));
        // Clears the stored login, then redraws the page as logged out before the toast.
        logoutLL.setOnClickListener(v -> {
            LoginUtil.logout();
            loginState();
            ToastUtils.showShort(ResourcesManager.getString(R.string.logout_success));
        });
    }

    /**
     * Same request as the area page's banner except that no native ad type is set on the slot; the
     * size is screen width by width times 45/300 in dp, e.g. 360 by 54.
     */
    private void loadAd() {
        //获取穿山甲版本号
        Log.i("TAG", "loadAd: =======穿山甲版本号=======" + TTAdSdk.getAdManager().getSDKVersion());
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_MINE_BANNER_CODE_ID") //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(DensityUtil.getScreenWidthDp(), 45F * DensityUtil.getScreenWidthDp() / 300) //期望模板广告view的size,单位dp
                .setAdCount(3) //请求广告数量
                .build();

        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.i("TAG", "onError: ========code错误码======" + code + "=======message错误信息======" + message);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
                // A null or empty list is logged with its size (0) and nothing is rendered.
                if (list == null || list.size() == 0) {
                    Log.i("TAG", "onNativeExpressAdLoad: =============" + (list == null ? 0 : list.size()));
                    return;
                }
                // Only the first ad is used, with a 30 second slide interval; listeners are
                // attached before render so the rendered view can reach fl_ad.
                TTNativeExpressAd ad = mTTAd = list.get(0);
                ad.setSlideIntervalTime(30 * 1000);
                bindAdListener(ad);
                ad.render();
            }
        });
    }

    /**
     * Places the ad view in fl_ad on render success, clears it on a dislike choice, and adds an
     * empty download listener only for download-type ads.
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
                // Removing old views first keeps a single ad in the frame.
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
                fl_ad.removeAllViews();
            }

            @Override
            public void onCancel() {
            }
        });
        // 4: 下载类广告
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
            // Non-download ads stop here and get no download listener.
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

    /**
     * Shows a login prompt toast and returns false when no user is cached.
     */
    private boolean checkLogin() {
        if (person == null) {
            ToastUtils.showShort(ResourcesManager.getString(R.string.login_first));
            return false;
        } else {
            return true;
        }
    }

    /**
     * Only an isVip value of exactly 1 counts; it toasts and returns true, so the purchase dialog
     * is skipped.
     */
    private boolean checkIsVip() {
        if (person != null && person.getIsVip() == 1) {
            ToastUtils.showShort(ResourcesManager.getString(R.string.already_vip));
            return true;
        } else {
            return false;
        }
    }

    /**
     * Re-reads the user and the ad switch, then redraws avatar, name, badge, logout row and ad
     * frame to match.
     */
    public void loginState() {
        person = LoginUtil.getPerson();
        boolean isAdOpen = SPManager.readBoolean("calculate", "isAdOpen", false);
        if (person != null) {
            logoutLL.setVisibility(View.VISIBLE);
            // A null or empty avatar path falls back to the bundled default image.
            if (person.getHeadPortraitPath() == null || person.getHeadPortraitPath().equals("")) {
                ImageLoad.load(userHeadIv, R.drawable.user_head_default);
            } else {
                ImageLoad.load(userHeadIv, person.getHeadPortraitPath());
            }
            userNameTv.setText(person.getName());
            vipIv.setVisibility(person.isVip == 1 ? View.VISIBLE : View.GONE);
            // With the ad switch off the frame's visibility is left alone; with it on, VIP 1 hides
            // the ad, and any other value, or no user, shows it.
            if (isAdOpen) {
                fl_ad.setVisibility(person.isVip == 1 ? View.GONE : View.VISIBLE);
            }
        } else {
            logoutLL.setVisibility(View.GONE);
            ImageLoad.load(userHeadIv, R.drawable.user_head_default);
            userNameTv.setText(R.string.login);
            vipIv.setVisibility(View.GONE);
            if (isAdOpen) {
                fl_ad.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Acts only on message code 2: it asks for the payment response and, when the callback yields
     * 10002, reloads user info and redraws the page; other codes are ignored.
     */
    private final Handler wxPayHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 2) {
                WXPayEntryActivity.getResponseBody(integer -> {
                    if (integer == 10002) {
                        LoginUtil.getUserInfo(getActivity());
                        loginState();
                    }
                });
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Refreshes each time the page becomes visible to the user; becoming hidden changes
        // nothing.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loginState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 200 refreshes; other results, including a cancel,
        // leave the page as it was.
        if (requestCode == 100 && resultCode == 200) {
            loginState();
        }
    }
}
