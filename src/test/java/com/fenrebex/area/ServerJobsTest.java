/*
 * Robolectric tests of screens whose content comes from a running server: feedback sending, the
 * customer-service contacts, the start-up announcement and update prompt, and the ad switch that
 * the splash stores. Before each test the backend is started if needed and the global token is
 * cleared, so each test starts logged out. Each test hands Backend.await a condition on the UI, a
 * toast or a stored flag, and checks results only after it holds. shown is shared with
 * MainScreenTest to pick a dialog by type.
 */
package com.fenrebex.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrebex.area.activity.FeedbackActivity;
import com.fenrebex.area.activity.MainActivity;
import com.fenrebex.area.activity.ServiceActivity;
import com.fenrebex.area.activity.SplashActivity;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.dialog.NoticeDialog;
import com.fenrebex.area.dialog.UpdateDialog;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.SPManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ServerJobsTest {

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning();
        // AreaApplication.token is static and outlives a single test, so it is reset here to keep
        // one test's login from leaking into the next.
        AreaApplication.token = null;
    }

    /**
     * Returns the first shown dialog of the given type, or null if there is none; it doesn't check
     * isShowing, so a dismissed dialog still counts.
     */
    static <T extends Dialog> T shown(Class<T> type) {
        return ShadowDialog.getShownDialogs().stream().filter(type::isInstance).map(type::cast).findFirst().orElse(null);
    }

    @Test
    public void feedbackNeedsABodyAndIsSentWithOrWithoutToken() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText body = feedback.findViewById(R.id.edit_body);
        // An empty body only shows a toast and sends nothing.
        feedback.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());

        body.setText("圆环的公式请再加一种");
        feedback.findViewById(R.id.btn_submit).performClick();
        // The cleared body marks a successful send, after which the thank-you toast is checked.
        Backend.await(() -> body.length() == 0);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());

        // With a token the body goes to the endpoint that checks it: a bad token leaves it unsent.
        AreaApplication.token = "not-a-token";
        body.setText("再来一条");
        feedback.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("再来一条", body.getText().toString());
        // A token from a newly created account with a fresh phone is accepted, so the same unsent
        // text goes through and the body clears.
        AreaApplication.token = Backend.account(Backend.newPhone(), "secret");
        feedback.findViewById(R.id.btn_submit).performClick();
        Backend.await(() -> body.length() == 0);
        assertEquals(0, body.length());
    }

    @Test
    public void customerServiceShowsTheServersContactsToCopyAndDial() throws Exception {
        ServiceActivity service = Robolectric.buildActivity(ServiceActivity.class).setup().get();
        TextView wechat = service.findViewById(R.id.tv_service_wechat);
        // The contact fields are filled from the server reply, so the test waits for the WeChat
        // field to become non-empty before reading both fields.
        Backend.await(() -> wechat.length() > 0);
        assertEquals("area_service", wechat.getText().toString());
        assertEquals("4001234567", ((TextView) service.findViewById(R.id.tv_service_phone)).getText().toString());

        // Copy puts the WeChat id on the clipboard; the call button opens the dialer with the
        // number rather than placing a call.
        service.findViewById(R.id.tv_copy_we_chat).performClick();
        ClipboardManager clipboard = (ClipboardManager) service.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("area_service", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(ResourcesManager.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());

        service.findViewById(R.id.tv_call_phone).performClick();
        Intent dial = shadowOf(service).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void mainScreenShowsTheAnnouncementAndTheUpdatePrompt() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both dialogs must be showing before either one is read.
        Backend.await(() -> shown(NoticeDialog.class) != null && shown(UpdateDialog.class) != null);
        TextView notice = shown(NoticeDialog.class).findViewById(R.id.tv_body);
        assertTrue(notice.getText().toString().startsWith("欢迎使用"));
        UpdateDialog update = shown(UpdateDialog.class);
        assertEquals("1.1.0", ((TextView) update.findViewById(R.id.tv_version)).getText().toString());

        // The update button opens the store page for this package id.
        update.findViewById(R.id.update_btn).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals("market://details?id=com.fenrebex.area", market.getDataString());
    }

    @Test
    public void splashStoresTheAdSwitch() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // The switch is read with a default of false, so the wait ends only once the splash has
        // stored true.
        Backend.await(() -> SPManager.readBoolean("calculate", "isAdOpen", false));
        assertTrue(SPManager.readBoolean("calculate", "isAdOpen", false));
    }
}
