/*
 * Drives a first launch end to end under Robolectric: the launcher intent has to resolve to
 * SplashActivity, and tapping agree in the consent dialog has to put one ad view into the splash
 * container. Once the ad's display time has passed, the splash has to start MainActivity and
 * finish itself. MainActivity is then built from the intent the splash recorded, and its pager and
 * calculator grid are checked for their item counts. The main looper is driven by hand throughout,
 * because the ad and the switch between activities run as posted work.
 */
package com.fenrebex.area;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.fenrebex.area.activity.MainActivity;
import com.fenrebex.area.activity.SplashActivity;
import com.fenrebex.area.dialog.SplashDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void firstStartGoesFromConsentThroughSplashAdToTheAreaGrid() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();

        Dialog consent = ServerJobsTest.shown(SplashDialog.class);
        consent.findViewById(R.id.btn_agree).performClick();
        // Runs everything queued on the main looper, so work posted after the tap has happened
        // before the child count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((ViewGroup) splash.findViewById(R.id.splash_ad)).getChildCount());

        // Moves the clock on by the ad's display time, so the delayed close that the ad view posts
        // when attached fires, and that close is what moves the splash on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CSJSplashAd.SHOW_MILLIS));
        // getNextStartedActivity takes the recorded intent without launching anything;
        // MainActivity is then built from it by hand.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vpMain)).getAdapter().getCount());
        RecyclerView grid = main.findViewById(R.id.rv_calculator);
        assertEquals(19, grid.getAdapter().getItemCount());
    }
}
