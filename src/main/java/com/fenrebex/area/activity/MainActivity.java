/*
 * Hosts the app's main screen: a three-page ViewPager with a bottom bar of three LinearLayouts,
 * where the icon of the current page is tinted gold and the other two dark gray. Tab clicks and
 * page swipes both go through reset, so the icon tint always follows the selected page. On
 * creation it restores a saved token into AreaApplication and requests user info, then checks the
 * notification permission and sends two POST requests that may pop up a notice dialog and an
 * update dialog. The permission dialog is kept in a field so that onResume can dismiss it once
 * notifications have been enabled.
 */
package com.fenrebex.area.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.fenrebex.area.R;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.adapter.VPMainAdapter;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.bean.UpdateBean;
import com.fenrebex.area.dialog.AreaDialog;
import com.fenrebex.area.dialog.NoticeDialog;
import com.fenrebex.area.dialog.UpdateDialog;
import com.fenrebex.area.fragment.AreaFragment;
import com.fenrebex.area.fragment.MineFragment;
import com.fenrebex.area.fragment.VolumeFragment;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.SPManager;
import com.fenrebex.area.utils.SystemUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    @BindView(R.id.vpMain)
    ViewPager vpMain;
    @BindView(R.id.ll1)
    LinearLayout ll1;
    @BindView(R.id.ll2)
    LinearLayout ll2;
    @BindView(R.id.ll3)
    LinearLayout ll3;
    @BindView(R.id.iv_area)
    ImageView areaIv;
    @BindView(R.id.iv_volume)
    ImageView volumeIv;
    @BindView(R.id.iv_mine)
    ImageView mineIv;

    /**
     * Non-null only while the notification-permission prompt exists; checkPermission tests it so
     * the onCreate and onResume calls don't stack two prompts.
     */
    private AreaDialog areaDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must run after setContentView and before initViewData, because every @BindView field
        // stays null until the binding looks the views up in the inflated layout.
        ButterKnife.bind(this);
        initViewData();
    }

    public void initViewData() {

        // Tints the first icon up front to match the ViewPager's default page 0, since
        // onPageSelected does not fire for the initial page.
        reset(0);
        //准备fragment
        List<Fragment> listFragment = new LinkedList<>();
        listFragment.add(new AreaFragment());
        listFragment.add(new VolumeFragment());
        listFragment.add(new MineFragment());

        //ViewPager适配
        vpMain.setAdapter(new VPMainAdapter(getSupportFragmentManager(), listFragment));

        // Each tab calls reset itself as well; when the page actually changes, onPageSelected
        // calls it again, which is harmless because reset only sets tints.
        ll1.setOnClickListener(view -> {
            vpMain.setCurrentItem(0);
            reset(0);
        });

        ll2.setOnClickListener(view -> {
            vpMain.setCurrentItem(1);
            reset(1);
        });

        ll3.setOnClickListener(view -> {
            vpMain.setCurrentItem(2);
            reset(2);
        });

        // With three pages, a limit of 2 keeps every fragment alive from any position, so
        // switching tabs never recreates a page.
        vpMain.setOffscreenPageLimit(2);
        vpMain.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes reach the tint update only through this callback.
                reset(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // A null or empty stored token is treated as logged out, so no user info request is made.
        String personData = SPManager.readString("person", "token");
        if (!TextUtils.isEmpty(personData)) {
            AreaApplication.token = personData;
            LoginUtil.getUserInfo(this);
        }

        checkPermission();
        notice();
        update();
    }

    /**
     * Type is a page index 0 to 2 and gold marks that page's icon; any other value matches no case
     * and leaves all tints unchanged.
     */
    private void reset(int type) {
        switch (type) {
            case 0:
                areaIv.setColorFilter(getResources().getColor(R.color.gold));
                volumeIv.setColorFilter(getResources().getColor(R.color.darkGray));
                mineIv.setColorFilter(getResources().getColor(R.color.darkGray));
                break;
            case 1:
                areaIv.setColorFilter(getResources().getColor(R.color.darkGray));
                volumeIv.setColorFilter(getResources().getColor(R.color.gold));
                mineIv.setColorFilter(getResources().getColor(R.color.darkGray));
                break;
            case 2:
                areaIv.setColorFilter(getResources().getColor(R.color.darkGray));
                volumeIv.setColorFilter(getResources().getColor(R.color.darkGray));
                mineIv.setColorFilter(getResources().getColor(R.color.gold));
                break;
        }
    }

    private void notice() {
        //获取公告
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(3000);
        asyncHttpClient.post(MainActivity.this, Constants.NOTICE, null, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The notice is shown only when code equals Constants.SUCCESS and
                    // data.isEnable is 1; a missing field throws JSONException, which is printed,
                    // and no dialog appears.
                    if (Constants.SUCCESS == response.getInt("code")) {
                        if (response.getJSONObject("data").getInt("isEnable") == 1) {
                            NoticeDialog noticeDialog = new NoticeDialog(MainActivity.this, response.getJSONObject("data").getString("noticeContent"));
                            noticeDialog.show();
                            // Clearing the window background after show leaves only the dialog's
                            // own layout visible.
                            noticeDialog.getWindow().setBackgroundDrawable(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // Failures show nothing; the notice is simply skipped.
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void update() {
        //通知版本更新
        AsyncHttpClient asyncHttpClient = new AsyncHttpClient();
        asyncHttpClient.setTimeout(3000);
        asyncHttpClient.post(MainActivity.this, Constants.VERSION, null, null, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    UpdateBean updateBean = new Gson().fromJson(response.toString(), UpdateBean.class);
                    if (Constants.SUCCESS == response.getInt("code")) {
                        int thisVersion = AppUtils.getAppVersionCode();
                        // Compares the server's versionNum with the installed version code, e.g.
                        // server 12 against installed 11 shows the dialog, while 11 against 11
                        // does not.
                        if (response.getJSONObject("data").getInt("versionNum") > thisVersion) {
                            UpdateDialog updateDialog = new UpdateDialog(MainActivity.this, response.getJSONObject("data").getString("updateContent"), response.getJSONObject("data").getString("version"));
                            // Outside touches can't dismiss the update prompt.
                            updateDialog.setCanceledOnTouchOutside(false);
                            updateDialog.show();
                            updateDialog.getWindow().setBackgroundDrawable(null);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
            }
        });
    }

    private void checkPermission() {
        NotificationManagerCompat notification = NotificationManagerCompat.from(this);
        boolean isOpened = notification.areNotificationsEnabled();
        if (!isOpened) {
            if (areaDialog==null){
                areaDialog = new AreaDialog(this,1,getString(R.string.tips),getString(R.string.set_notice_permission),getString(R.string.cancel),getString(R.string.go_set));
                // Going to settings leaves the prompt open; when the user returns, onResume runs
                // checkPermission again and dismisses it if notifications are now enabled.
                areaDialog.setOnRightClickListener(i -> SystemUtil.openNotificationSettingsForApp(MainActivity.this));
                areaDialog.setOnLeftClickListener(()-> {
                    // Nulling the field lets a later onResume show a fresh prompt if notifications
                    // are still off.
                    areaDialog.dismiss();
                    areaDialog = null;
                });
                areaDialog.setCancelable(false);
                areaDialog.setCanceledOnTouchOutside(false);
                areaDialog.show();
            }
        }else {
            // Notifications are enabled, so any prompt still on screen is closed.
            if (areaDialog!=null&&areaDialog.isShowing()){
                areaDialog.dismiss();
                areaDialog = null;
            }
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks each time the activity returns to the foreground, e.g. after the system
        // settings screen.
        checkPermission();
    }
}
