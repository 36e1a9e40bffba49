/*
 * Checks the open-VIP flow from the profile row. A logged-out user or a stored person who is
 * already VIP gets a toast and no dialog. A logged-in non-VIP user gets the dialog with its
 * fetched price. The test toggles the two payment choices, and a purchase by either way comes back
 * unpaid: Alipay as a cancel toast, and WeChat through WXPayEntryActivity reporting PAY_FAIL. Each
 * test starts with the static token cleared, builds MainActivity through openVipRow, and waits on
 * background answers with Backend.await before asserting.
 */
package com.fenrebex.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenrebex.area.activity.MainActivity;
import com.fenrebex.area.base.AreaApplication;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.dialog.OpenVipDialog;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Before
    public void setUp() throws Exception {
        Backend.ensureRunning();
        // The static token is reset so each test sets its own login state, rather than finding one
        // left by another test.
        AreaApplication.token = null;
    }

    /**
     * Returns the activity so callers can check what it showed or started; whether a dialog or
     * only a toast follows depends on the token and stored person set beforehand.
     */
    private static MainActivity openVipRow() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll3).performClick();
        main.findViewById(R.id.ll_open_vip).performClick();
        return main;
    }

    private static int imageOf(Dialog dialog, int id) {
        // getCreatedFromResId gives the drawable resource the ImageView was set from, so selected
        // and unselected icons can be compared as R.drawable ids.
        return shadowOf(((ImageView) dialog.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void loggedOutOrAlreadyVipIsRefused() {
        openVipRow();
        assertEquals(ResourcesManager.getString(R.string.login_first), ShadowToast.getTextOfLatestToast());
        assertNull(ServerJobsTest.shown(OpenVipDialog.class));

        // The stored person now counts as VIP, so the same row answers already_vip and still opens
        // no dialog.
        MainScreenTest.storePerson(1);
        openVipRow();
        assertEquals(ResourcesManager.getString(R.string.already_vip), ShadowToast.getTextOfLatestToast());
        assertNull(ServerJobsTest.shown(OpenVipDialog.class));
    }

    @Test
    public void buyingWithAlipayOrWechatIsAnsweredUnpaid() throws Exception {
        String phone = Backend.newPhone();
        // A token for a new account is set and a non-VIP person stored before the row is tapped,
        // so the row opens the dialog instead of refusing.
        AreaApplication.token = Backend.account(phone, "secret");
        MainScreenTest.storePerson(0);
        MainActivity main = openVipRow();
        OpenVipDialog dialog = ServerJobsTest.shown(OpenVipDialog.class);
        TextView price = dialog.findViewById(R.id.tv_price);
        // The price is filled in later, so the test waits for the field to be non-empty before
        // comparing it.
        Backend.await(() -> price.length() > 0);
        assertEquals("18.00", price.getText().toString());
        assertEquals("(原价￥38.00元)", ((TextView) dialog.findViewById(R.id.tv_original_price)).getText().toString());

        dialog.findViewById(R.id.ll_wx).performClick();
        assertEquals(R.drawable.ic_selected, imageOf(dialog, R.id.iv_wx));
        assertEquals(R.drawable.ic_not_select, imageOf(dialog, R.id.iv_zfb));
        // Alipay is left selected, so the first purchase below goes that way.
        dialog.findViewById(R.id.ll_zfb).performClick();
        assertEquals(R.drawable.ic_selected, imageOf(dialog, R.id.iv_zfb));
        assertEquals(R.drawable.ic_not_select, imageOf(dialog, R.id.iv_wx));

        dialog.findViewById(R.id.tv_buy).performClick();
        Backend.await(() -> "购买取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("购买取消", ShadowToast.getTextOfLatestToast());

        dialog.findViewById(R.id.ll_wx).performClick();
        dialog.findViewById(R.id.tv_buy).performClick();
        // With WeChat chosen, the purchase ends in an activity start recorded on main; the test
        // waits until that start exists.
        Backend.await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent payResult = shadowOf(main).getNextStartedActivity();
        int[] code = new int[1];
        // The callback is registered before the entry activity is built, because the next
        // assertion reads the code straight after setup.
        WXPayEntryActivity.getResponseBody(c -> code[0] = c);
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, payResult).setup().get();
        assertEquals(WXPayEntryActivity.PAY_FAIL, code[0]);
        assertTrue(wx.isFinishing());

        dialog.findViewById(R.id.tv_vip_agreement).performClick();
        MainScreenTest.assertWebPage(main, R.string.vip_agreement, Constants.VIP_AGREEMENT);

        PersonBean person = LoginUtil.getPerson();
        // Neither purchase paid, so the stored person is still not VIP.
        assertEquals(0, person.getIsVip());
        // Closing redraws the profile page from the stored person.
        person.setName("新名字");
        LoginUtil.setPerson(person);
        dialog.findViewById(R.id.iv_close).performClick();
        // Lets work posted by the close run before the dialog state and the name are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals("新名字", ((TextView) main.findViewById(R.id.tv_user_name)).getText().toString());
    }
}
