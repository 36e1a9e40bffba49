/*
 * Exercises login, registration, password reset, session restore, account deletion and logout
 * through the real activities under Robolectric, against the backend server that Backend starts.
 * Each test clears the static token first and reaches the server through the app's own requests.
 * It then waits with Backend.await, which pumps the main looper, until a toast, a finishing
 * activity or a closed loading dialog shows the answer has arrived. One test replaces
 * AsyncHttpClient.post with a shadow that answers with an HTML error page.
 */
package com.fenrebex.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrebex.area.activity.ChangePasswordActivity;
import com.fenrebex.area.activity.LoginActivity;
import com.fenrebex.area.activity.MainActivity;
import com.fenrebex.area.activity.RegisterActivity;
import com.fenrebex.area.activity.SettingActivity;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.dialog.DeleteAccountDialog;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.SPManager;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.ResponseHandlerInterface;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpEntity;
import cz.msebera.android.httpclient.client.HttpResponseException;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() throws Exception {
        // Starts the server only if nothing is listening yet, so later tests reuse it.
        Backend.ensureRunning();
        // Resets the static token so each test starts logged out, whatever an earlier test left
        // there.
        AreaApplication.token = null;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void tap(Activity activity, int id) {
        // performClick runs the listener at once on the calling thread.
        activity.findViewById(id).performClick();
    }

    /** Whether a loading dialog (DialogUtil's plain AlertDialog) is still up. */
    private static boolean loading() {
        // The exact class comparison leaves out AlertDialog subclasses. The list holds every
        // dialog shown so far, so isShowing filters out those already closed.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.getClass() == AlertDialog.class && d.isShowing());
    }

    /** A gateway in front of the backend that answers every request with its HTML error page. */
    @Implements(AsyncHttpClient.class)
    public static class ShadowGatewayErrorPage {
        @Implementation
        protected RequestHandle post(Context context, String url, HttpEntity entity, String contentType, ResponseHandlerInterface handler) {
            // Runs the handler's failure path at once with status 502, no headers and an HTML
            // body, without any network. No RequestHandle is returned.
            handler.sendFailureMessage(502, new Header[0], "<html><body><h1>502 Bad Gateway</h1></body></html>".getBytes(StandardCharsets.UTF_8),
                    new HttpResponseException(502, "Bad Gateway"));
            return null;
        }
    }

    @Test
    public void loginChecksItsInputThenStoresTokenAndUser() throws Exception {
        // A fresh random phone, so accounts from earlier runs on the same server do not interfere.
        String phone = Backend.newPhone();
        Backend.account(phone, "secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With the account empty, a local check toasts before any request is sent.
        tap(login, R.id.btn_login);
        assertEquals(ResourcesManager.getString(R.string.input_account), ShadowToast.getTextOfLatestToast());
        // "2345" fails the account format check, still before any request.
        type(login, R.id.et_account, "2345");
        tap(login, R.id.btn_login);
        assertEquals(ResourcesManager.getString(R.string.input_correct_account), ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_account, phone);
        type(login, R.id.et_password, "wrong");
        tap(login, R.id.btn_login);
        // Valid fields with the agreement unticked are still stopped locally.
        assertEquals(ResourcesManager.getString(R.string.agree_login), ShadowToast.getTextOfLatestToast());

        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        // Two taps send two requests. Waiting until no loading dialog is up shows that every
        // dialog they opened was closed, not just the last one.
        tap(login, R.id.btn_login);
        tap(login, R.id.btn_login);
        Backend.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()) && !loading());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(loading());

        type(login, R.id.et_password, "secret1");
        tap(login, R.id.btn_login);
        // On success the login screen finishes with result 200. The token is stored both in the
        // static field and in the "person" preferences, along with the returned person.
        Backend.await(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
        assertEquals(AreaApplication.token, SPManager.readString("person", "token"));
        assertEquals(phone, LoginUtil.getPerson().getPhone());
    }

    @Test
    public void registerWithTheTextedCodeOpensLoginFilledIn() throws Exception {
        String phone = Backend.newPhone();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_account, phone);
        tap(register, R.id.btn_verification_code);
        Backend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // The code button stays disabled once the code has been sent.
        assertFalse(register.findViewById(R.id.btn_verification_code).isEnabled());

        // Reads the code the server wrote to its log for this phone.
        type(register, R.id.et_verification_code, Backend.smsCode(phone));
        type(register, R.id.et_password, "secret2");
        tap(register, R.id.btn_register);
        Backend.await(register::isFinishing);
        // Registration finishes and starts LoginActivity. Building that activity from the same
        // intent shows it arrives with phone and password filled in.
        Intent next = shadowOf(register).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(phone, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        assertEquals("secret2", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
    }

    /**
     * instrumentedPackages lets Robolectric shadow the library class, so every post fails with the
     * HTML page. The loading dialog must still close and the code button must be enabled again.
     */
    @Test
    @Config(shadows = ShadowGatewayErrorPage.class, instrumentedPackages = "com.loopj.android.http")
    public void anErrorPageInsteadOfJsonClosesTheLoadingDialog() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(register, R.id.et_account, Backend.newPhone());
        tap(register, R.id.btn_verification_code);
        Backend.await(() -> !loading());
        assertFalse(loading());
        assertTrue(register.findViewById(R.id.btn_verification_code).isEnabled());

        // With a stored token, starting MainActivity sends a request too, and its failure must
        // also close its dialog.
        SPManager.save("person", "token", "any-token");
        Robolectric.buildActivity(MainActivity.class).setup();
        Backend.await(() -> !loading());
        assertFalse(loading());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() throws Exception {
        String phone = Backend.newPhone();
        Backend.account(phone, "old-secret");
        ChangePasswordActivity reset = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        type(reset, R.id.et_account, phone);
        tap(reset, R.id.btn_verification_code);
        Backend.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(reset, R.id.et_verification_code, Backend.smsCode(phone));
        type(reset, R.id.et_password, "new-secret");
        tap(reset, R.id.btn_forget);
        Backend.await(reset::isFinishing);

        // The login screen is built from the reset's next intent. Only the agreement is ticked, so
        // the phone and new password must come from that intent.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(reset).getNextStartedActivity()).setup().get();
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
        Backend.await(login::isFinishing);
        assertEquals(200, shadowOf(login).getResultCode());
    }

    @Test
    public void storedTokenRestoresTheSessionOnMainStart() throws Exception {
        String phone = Backend.newPhone();
        // The token comes from a direct login through Backend and is stored where the app reads it
        // at start.
        String token = Backend.account(phone, "secret3");
        SPManager.save("person", "token", token);
        Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity fetches the person with the stored token; the answer lands on the main
        // looper.
        Backend.await(() -> LoginUtil.getPerson() != null);
        assertEquals(token, AreaApplication.token);
        assertEquals(phone, LoginUtil.getPerson().getPhone());
    }

    @Test
    public void logOffNeedsTheAgreeTickThenRemovesTheAccount() throws Exception {
        String phone = Backend.newPhone();
        // Logs in through the server directly and sets the token, skipping the login screen.
        AreaApplication.token = Backend.account(phone, "secret4");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        tap(setting, R.id.ll_log_off);
        DeleteAccountDialog dialog = (DeleteAccountDialog) ShadowDialog.getLatestDialog();
        // Confirming without the agreement ticked only toasts, and the screen stays open.
        dialog.findViewById(R.id.delete_account_sure).performClick();
        assertEquals("请阅读并同意", ShadowToast.getTextOfLatestToast());
        assertFalse(setting.isFinishing());

        // Ticks the agreement through its image, then confirms again.
        dialog.findViewById(R.id.delete_account_img).performClick();
        dialog.findViewById(R.id.delete_account_sure).performClick();
        Backend.await(setting::isFinishing);
        assertEquals(200, shadowOf(setting).getResultCode());
        // Deletion leaves the token empty rather than null.
        assertEquals("", AreaApplication.token);
        // The same credentials no longer log in: the server's message reports the account missing.
        JSONObject login = Backend.post(Constants.LOGIN, new JSONObject().put("phone", phone).put("password", "secret4"), null);
        assertEquals("账号不存在", login.getString("msg"));
    }

    @Test
    public void logoutOnTheProfilePageForgetsTheUser() {
        // A local person only; logging out needs no server call.
        PersonBean person = new PersonBean();
        person.setPhone("13800000000");
        person.setName("用户0000");
        LoginUtil.setPerson(person);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ll3 switches MainActivity to the profile page, where logout is shown for a logged-in
        // user.
        tap(main, R.id.ll3);
        View logout = main.findViewById(R.id.ll_logout);
        assertTrue(logout.isShown());
        logout.performClick();
        assertNull(LoginUtil.getPerson());
        // Logout clears the person, toasts, puts the login label back in place of the name, and
        // hides itself.
        assertEquals(ResourcesManager.getString(R.string.logout_success), ShadowToast.getTextOfLatestToast());
        assertEquals(ResourcesManager.getString(R.string.login), ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
        assertEquals(View.GONE, logout.getVisibility());
    }
}
