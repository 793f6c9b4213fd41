/*
 * Robolectric tests of the screens around the photo flow: the splash timer, home online and
 * offline, the hub and policy links, the exit screen's prompt and buttons, the ad strips and
 * interstitial fallback, and the int preferences helper. Static helpers open a screen through its
 * lifecycle, read the class of the next started activity, set the active network and check a back
 * press. Tests begin online and call network(null) to go offline, and that change holds for the
 * rest of the method.
 */
package com.ixlelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;
import com.revmob.ads.banner.RevMobBanner;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Splash, home, hub, privacy policy, exit with its rate prompt, ads and the int preferences. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * The flag pair that every back press to a parent screen must carry.
     */
    static final int BACK_FLAGS = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;

    static <T extends Activity> T open(Class<T> screen) {
        // setup drives create, start, post-create, resume and visible, so layouts and click
        // listeners are in place on return.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /**
     * Pops the next recorded start and returns its short class name, such as
     * .StylishProfilePic_Start, or null when none was started. Each call consumes one intent.
     */
    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getShortClassName();
    }

    static void network(NetworkInfo active) {
        Context app = RuntimeEnvironment.getApplication();
        // A null NetworkInfo makes AppStatus.isOnline return false.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
    }

    static void assertBack(Activity activity, String screen) {
        activity.onBackPressed();
        Intent back = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen, back.getComponent().getShortClassName());
        // Masking lets other flags through while still failing if either flag is missing.
        assertEquals(BACK_FLAGS, back.getFlags() & BACK_FLAGS);
        // Each back handler must finish its screen after starting the parent.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void splashOpensExitThenStartAfterThreeSeconds() {
        ActivityController<StylishProfilePic_Splash> splash = Robolectric.buildActivity(StylishProfilePic_Splash.class).setup();
        // At 100 ms short of the three-second delay nothing has started, and the remaining 100 ms
        // must start two screens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(splash.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Robolectric hands back the newest start first.
        assertEquals(".StylishProfilePic_Start", next(splash.get()));
        // Exit was started before Start.
        assertEquals(".StylishProfilePic_Exit", next(splash.get()));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void homeShowsTheWallOnlineAndTheNoticeOffline() {
        StylishProfilePic_Start online = open(StylishProfilePic_Start.class);
        // Online, the app wall strip holds one child view.
        assertEquals(1, ((LinearLayout) online.findViewById(R.id.recyclerView_layout)).getChildCount());
        assertEquals(View.VISIBLE, online.findViewById(R.id.button_heading).getVisibility());
        assertEquals(View.INVISIBLE, online.findViewById(R.id.without_internet).getVisibility());

        network(null);
        StylishProfilePic_Start offline = open(StylishProfilePic_Start.class);
        assertEquals(View.GONE, offline.findViewById(R.id.recyclerView_layout).getVisibility());
        assertEquals(View.INVISIBLE, offline.findViewById(R.id.button_heading).getVisibility());
        assertEquals(View.VISIBLE, offline.findViewById(R.id.without_internet).getVisibility());

        // A Wi-Fi network that exists but is disconnected must also count as offline, which covers
        // the isConnected half of the check.
        network(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertFalse(AppStatus.getInstance(offline).isOnline());
    }

    @Test
    public void homeHubAndPrivacyPolicyLeadToEachOther() {
        StylishProfilePic_Start start = open(StylishProfilePic_Start.class);
        start.findViewById(R.id.start1).performClick();
        assertEquals(".StylishProfilePic_About", next(start));
        start.findViewById(R.id.photo).performClick();
        assertEquals(".StylishProfilePic_SavedPhotos", next(start));
        start.findViewById(R.id.photo1).performClick();
        assertEquals(".StylishProfilePic_SavedPhotos", next(start));
        // Back from home goes to Exit rather than out of the app.
        assertBack(start, ".StylishProfilePic_Exit");

        StylishProfilePic_About about = open(StylishProfilePic_About.class);
        about.findViewById(R.id.camera_gallery).performClick();
        assertEquals(".StylishProfilePic_CameraGallery", next(about));
        about.findViewById(R.id.privacy_policy).performClick();
        assertEquals(".StylishProfilePic_PrivacyPolicy", next(about));
        assertBack(about, ".StylishProfilePic_Start");

        StylishProfilePic_PrivacyPolicy policy = open(StylishProfilePic_PrivacyPolicy.class);
        WebView web = policy.findViewById(R.id.webview);
        assertEquals("https://privacy-policy.example/", shadowOf(web).getLastLoadedUrl());
        assertBack(policy, ".StylishProfilePic_About");
    }

    @Test
    public void exitAsksToRateUntilYesAndItsButtonsLeaveOrRate() {
        // The three Exit screens share stored state: after No the prompt returns on the next open,
        // and after Yes it does not.
        StylishProfilePic_Exit first = open(StylishProfilePic_Exit.class);
        assertEquals(1, ((LinearLayout) first.findViewById(R.id.Ad)).getChildCount());
        assertEquals(1, ((LinearLayout) first.findViewById(R.id.recyclerView_layout)).getChildCount());
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        prompt.findViewById(R.id.no_button_onnet).performClick();
        assertFalse(prompt.isShowing());
        assertNull(next(first));

        StylishProfilePic_Exit second = open(StylishProfilePic_Exit.class);
        Dialog again = ShadowDialog.getLatestDialog();
        // A different dialog object shows the prompt came back after No.
        assertNotSame(prompt, again);
        again.findViewById(R.id.yes_button_onnet).performClick();
        Intent store = shadowOf(second).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.ixlelia", store.getDataString());
        assertFalse(again.isShowing());

        network(null);
        StylishProfilePic_Exit third = open(StylishProfilePic_Exit.class);
        // The latest dialog is still the one answered Yes, so this open showed none.
        assertSame(again, ShadowDialog.getLatestDialog());
        assertEquals(View.GONE, third.findViewById(R.id.recyclerView_layout).getVisibility());
        third.findViewById(R.id.rate).performClick();
        assertTrue(shadowOf(third).getNextStartedActivity().getDataString().endsWith("id=com.ixlelia"));
        third.findViewById(R.id.no).performClick();
        assertEquals(".StylishProfilePic_Start", next(third));
        // Back on Exit neither finishes nor starts anything. Only the yes button leaves.
        third.onBackPressed();
        assertFalse(third.isFinishing());
        assertNull(next(third));
        third.findViewById(R.id.yes).performClick();
        assertTrue(third.isFinishing());
    }

    @Test
    public void adsFillTheirStripsAndTheInterstitialFallsBackToRevMob() {
        StylishProfilePic_CameraGallery screen = open(StylishProfilePic_CameraGallery.class);
        LinearLayout ad1 = screen.findViewById(R.id.ad1);
        LinearLayout ad2 = screen.findViewById(R.id.ad2);
        assertTrue(((LinearLayout) ad1.getChildAt(0)).getChildAt(0) instanceof AdView);
        // Strip ad1 must get an AdMob banner and ad2 a RevMob one, each wrapped in a LinearLayout.
        assertTrue(((LinearLayout) ad2.getChildAt(0)).getChildAt(0) instanceof RevMobBanner);

        StylishProfilePic_Start start = open(StylishProfilePic_Start.class);
        start.findViewById(R.id.start).performClick();
        assertEquals(".StylishProfilePic_About", next(start));
        // InterstitialAd reports its load failure in a post to the main looper, so the RevMob full
        // page fallback runs and logs only once the looper idles.
        assertTrue(ShadowLog.getLogsForTag("RevMob").isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ShadowLog.getLogsForTag("RevMob").size());
    }

    @Test
    public void intPreferencesReadBackWhatWasStoredAndZeroWhenAbsent() {
        Activity activity = open(StylishProfilePic_Exit.class);
        AdClass adClass = new AdClass();
        // A key that was never stored reads back as 0.
        assertEquals(0, adClass.sharedPreferenceReturning(activity, "count"));
        adClass.sharedPrefepenceAcepting(activity, 7, "count");
        assertEquals(7, adClass.sharedPreferenceReturning(activity, "count"));
    }
}
