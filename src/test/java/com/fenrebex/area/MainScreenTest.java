/*
 * Robolectric tests of the main, splash, login and web screens; each builds its activity with
 * setup() and drives it by clicking views found by id. The helpers store a logged-in person with a
 * chosen VIP flag, fetch a page view from the main ViewPager, and follow the last started intent
 * into a WebActivity to check its title and loaded address. The consent dialog is found with
 * ServerJobsTest.shown. The notification test reuses one activity across pause and resume cycles
 * so that it can watch a single prompt come and go.
 */
package com.fenrebex.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenrebex.area.activity.LoginActivity;
import com.fenrebex.area.activity.MainActivity;
import com.fenrebex.area.activity.SplashActivity;
import com.fenrebex.area.activity.WebActivity;
import com.fenrebex.area.base.Constants;
import com.fenrebex.area.bean.PersonBean;
import com.fenrebex.area.dialog.AreaDialog;
import com.fenrebex.area.dialog.SplashDialog;
import com.fenrebex.area.utils.LoginUtil;
import com.fenrebex.area.utils.ResourcesManager;
import com.fenrebex.area.utils.SPManager;
import com.fenrebex.area.utils.advertisement.TTAdManagerHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Saves a person through LoginUtil with isVip set to the argument; the tests pass 1 for a VIP
     * and 0 for an ordinary member, and call it before building the activity they check.
     */
    static void storePerson(int isVip) {
        PersonBean person = new PersonBean();
        person.setPhone("13800000000");
        person.setName("用户0000");
        person.setIsVip(isVip);
        LoginUtil.setPerson(person);
    }

    /**
     * Reads the pager's child views, which are the pages it has created, so an index past those
     * returns null.
     */
    static View page(MainActivity main, int index) {
        return ((ViewPager) main.findViewById(R.id.vpMain)).getChildAt(index);
    }

    /** The page opened by the last start, checked against its title and address, and loaded. */
    static void assertWebPage(Activity from, int title, String url) {
        // getNextStartedActivity removes the intent it returns, so two calls in a row check two
        // successive starts in order, as the consent and link tests rely on.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is replayed into a real WebActivity so its title view can be read; the shadow
        // WebView records the last URL passed to loadUrl.
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals(ResourcesManager.getString(title), ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void tabsShowTheirPageAndTintTheirIconGold() {
        // Each tab click must move the pager to the matching index; afterwards the pager is moved
        // directly to page 1 to show that the icon tints follow any page change, not only tab
        // clicks.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager pager = main.findViewById(R.id.vpMain);
        int[] tabs = {R.id.ll1, R.id.ll2, R.id.ll3};
        int[] icons = {R.id.iv_area, R.id.iv_volume, R.id.iv_mine};
        for (int tab = 0; tab < 3; tab++) {
            main.findViewById(tabs[tab]).performClick();
            assertEquals(tab, pager.getCurrentItem());
            assertTints(main, icons, tab);
        }
        pager.setCurrentItem(1);
        assertTints(main, icons, 1);
    }

    /**
     * Only the icon at index gold expects the gold filter and every other icon expects darkGray;
     * an icon with no filter fails the equality check.
     */
    private static void assertTints(Activity main, int[] icons, int gold) {
        for (int i = 0; i < icons.length; i++) {
            int color = main.getResources().getColor(i == gold ? R.color.gold : R.color.darkGray);
            assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP), ((ImageView) main.findViewById(icons[i])).getColorFilter());
        }
    }

    @Test
    public void notificationsOffPromptsToOpenTheirSettingsUntilTheyAreOn() {
        Context context = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));
        // Notifications are turned off before setup so the activity sees them disabled while it
        // starts.
        notifications.setNotificationsEnabled(false);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // onlyShowingPrompt fails unless exactly one AreaDialog is showing, so this also proves
        // the prompt is not stacked twice.
        AreaDialog prompt = onlyShowingPrompt();
        assertEquals(ResourcesManager.getString(R.string.set_notice_permission), ((TextView) prompt.findViewById(R.id.tv_body)).getText().toString());
        // The left button dismisses the prompt without opening anything.
        prompt.findViewById(R.id.tv_left).performClick();
        assertFalse(prompt.isShowing());

        // With notifications still off, a pause and resume must show the prompt again.
        controller.pause().resume();
        prompt = onlyShowingPrompt();
        // The right button starts the system notification settings screen for this package.
        prompt.findViewById(R.id.tv_right).performClick();
        Intent settings = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(context.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Returning from settings with notifications still off must show the same dialog instance
        // again rather than a new one.
        controller.pause().resume();
        assertEquals(prompt, onlyShowingPrompt());

        // Once notifications are on, the next resume must hide the prompt.
        notifications.setNotificationsEnabled(true);
        controller.pause().resume();
        assertFalse(prompt.isShowing());
    }

    /**
     * Keeps only AreaDialog instances that are still showing, because getShownDialogs also returns
     * dialogs dismissed earlier in the test.
     */
    private static AreaDialog onlyShowingPrompt() {
        List<AreaDialog> showing = ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof AreaDialog && dialog.isShowing()).map(AreaDialog.class::cast).collect(Collectors.toList());
        assertEquals(1, showing.size());
        return showing.get(0);
    }

    @Test
    public void profilePageShowsTheVersionName() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The expected text is the version label followed by the version name 1.0.0.
        assertEquals("当前版本:1.0.0", ((TextView) main.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void consentLinksOpenTheLegalPages() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        SplashDialog consent = ServerJobsTest.shown(SplashDialog.class);
        TextView body = consent.findViewById(R.id.tv_body);
        // The test expects getSpans to give the privacy policy link first and the user agreement
        // second; swapping them in the consent text would fail both checks.
        ClickableSpan[] links = ((Spanned) body.getText()).getSpans(0, body.length(), ClickableSpan.class);
        links[0].onClick(body);
        assertWebPage(splash, R.string.privacy_policy, Constants.PRIVACY_POLICY);
        links[1].onClick(body);
        assertWebPage(splash, R.string.user_agreement, Constants.USER_AGREEMENT);
    }

    @Test
    public void loginAndProfileLinksOpenTheLegalPages() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_user_agreement).performClick();
        assertWebPage(login, R.string.user_agreement, Constants.USER_AGREEMENT);
        login.findViewById(R.id.tv_privacy_policy).performClick();
        assertWebPage(login, R.string.privacy_policy, Constants.PRIVACY_POLICY);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ll_privacy_policy).performClick();
        assertWebPage(main, R.string.privacy_policy, Constants.PRIVACY_POLICY);
        main.findViewById(R.id.ll_user_agreement).performClick();
        assertWebPage(main, R.string.user_agreement, Constants.USER_AGREEMENT);
    }

    @Test
    public void refusingConsentClosesTheApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is the consent dialog shown at start; disagreeing must finish the
        // splash and leave isShowed false.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SPManager.readBoolean("splash", "isShowed", false));
    }

    @Test
    public void aVipGoesStraightToTheMainScreen() {
        // With consent already recorded and a VIP stored, the splash must finish at once, start
        // MainActivity and put nothing in its ad container.
        SPManager.save("splash", "isShowed", true);
        storePerson(1);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_ad)).getChildCount());
    }

    @Test
    public void bannersLandOnTheThreeTabs() {
        // The ad SDK is initialised before setup, and the main looper is idled afterwards so that
        // queued work can add the banners before each page's fl_ad is checked.
        TTAdManagerHolder.init(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 3; i++) {
            ViewGroup ad = page(main, i).findViewById(R.id.fl_ad);
            assertEquals(1, ad.getChildCount());
            assertTrue(ad.isShown());
        }
    }

    @Test
    public void withTheAdSwitchOnBannersAreHiddenForAVipOnly() {
        // With the ad switch on, a VIP's three pages must hide fl_ad while an ordinary member's
        // stay visible; each activity is built after its own storePerson call.
        SPManager.save("calculate", "isAdOpen", true);
        storePerson(1);
        MainActivity vip = Robolectric.buildActivity(MainActivity.class).setup().get();
        vip.findViewById(R.id.ll3).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page(vip, i).findViewById(R.id.fl_ad).getVisibility());
        }
        storePerson(0);
        MainActivity member = Robolectric.buildActivity(MainActivity.class).setup().get();
        member.findViewById(R.id.ll3).performClick();
        for (int i = 0; i < 3; i++) {
            assertEquals(View.VISIBLE, page(member, i).findViewById(R.id.fl_ad).getVisibility());
        }
    }
}
