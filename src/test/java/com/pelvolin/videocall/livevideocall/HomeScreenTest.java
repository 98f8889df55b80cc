/*
 * Robolectric tests for StartCallActivity (the home screen) and for the about, privacy and terms
 * screens. Each test begins with TestSupport.resetApp and a user-count range of "10-20" in
 * preferences, builds the screen through start, then drives clicks and back presses. Checks cover
 * toasts, dialogs, drawer state and started intents. next turns the next queued intent into a
 * class name or into an action plus data. settle runs looper frames and draws so the drawer's
 * animation finishes.
 */
package com.pelvolin.videocall.livevideocall;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvolin.videocall.livevideocall.network.AdsConfig;
import com.pelvolin.videocall.livevideocall.network.MainTranding;

import io.agora.livevideochat.R;
import lib.common.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * One result that equals PackageManager.PERMISSION_GRANTED, which is 0.
     */
    private static final int[] GRANTED = {0};
    private ActivityController<StartCallActivity> controller;
    private StartCallActivity home;

    @Before
    public void setUp() {
        TestSupport.resetApp();
        // Written after the reset so every start finds a range. Tests that need none overwrite it.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putString(AdsConfig.liveUserRangeKey, "10-20");
    }

    private void start() {
        // setup runs create, start and resume. Idling the main looper afterwards runs any work the
        // activity posted.
        controller = Robolectric.buildActivity(StartCallActivity.class).setup();
        home = controller.get();
        shadowOf(getMainLooper()).idle();
    }

    private String next() {
        Intent i = shadowOf(home).getNextStartedActivity();
        // Explicit intents give the target class name and implicit ones give the action and data,
        // such as a VIEW action with a market URI. Throws if nothing was queued.
        return i.getComponent() != null ? i.getComponent().getClassName() : i.getAction() + " " + i.getData();
    }

    private void settle() {
        View decor = home.getWindow().getDecorView();
        // Sixty frames of 16 ms, about one second, each drawn into an offscreen bitmap, let the
        // drawer's slide run to its end.
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        for (int i = 0; i < 60; i++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            decor.draw(new Canvas(bitmap));
        }
    }

    @Test
    public void createDecodesAppIdAndAsksForThePhoneState() {
        // Cleared first, so the assertion below shows that onCreate set the API url itself.
        AppConstants.apiUrl = "";
        start();
        assertEquals("http://app-host.example/LiveVideoCallAPI/api.php", AppConstants.apiUrl);
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        String[] perms = {Manifest.permission.READ_PHONE_STATE};
        // The results array says granted, but the permission is not really held and there is no
        // device id. deviceId stays empty and no toast appears.
        home.onRequestPermissionsResult(200, perms, GRANTED);
        assertEquals("", AppConstants.deviceId);
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(home.getSystemService(TelephonyManager.class)).setDeviceId("356938035643809");
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // After a real grant and a device id from TelephonyManager, the same call stores that id.
        home.onRequestPermissionsResult(200, perms, GRANTED);
        assertEquals("356938035643809", AppConstants.deviceId);

        // An explicit denial and an empty results array, which Android delivers when a request is
        // interrupted, both count as denied.
        home.onRequestPermissionsResult(200, perms, new int[] {-1});
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        home.onRequestPermissionsResult(200, perms, new int[0]);
        assertEquals("Permission Denied!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void welcomeDialogShowsOnlyOnTheFirstCreate() {
        start();
        Dialog welcome = ShadowDialog.getLatestDialog();
        assertTrue(welcome.isShowing());
        welcome.findViewById(R.id.btn_accept).performClick();
        assertFalse(welcome.isShowing());
        // A second start must not add a dialog, so accepting the welcome is remembered across
        // instances.
        start();
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void popupAdAndUserCountFromTheAdsReply() throws Exception {
        // Run before start, so the home screen is created after whatever startApp sets up. The
        // popup ad title and the user count come from that.
        TestSupport.startApp();
        start();
        Dialog ad = ShadowDialog.getLatestDialog();
        String title = ((TextView) ad.findViewById(R.id.txtTitle)).getText().toString();
        // The title is also the failure message, so a mismatch shows which title appeared.
        assertTrue(title, AdsConfig.responses.get(0).getPopupAds().stream().anyMatch(p -> p.getTitle().equals(title)));
        int count = Integer.parseInt(((TextView) home.findViewById(R.id.txt_user_cnt)).getText().toString());
        // The count falls between 1000 and 5000, so the "10-20" range from setUp is no longer the
        // one used.
        assertTrue(count >= 1000 && count <= 5000);
        new PrefsHelper(home).putString(AdsConfig.liveUserRangeKey, "7-7");
        // A range of "7-7" allows exactly one value, and a pause and resume is enough to redraw
        // the count from preferences.
        controller.pause().resume();
        assertEquals("7", ((TextView) home.findViewById(R.id.txt_user_cnt)).getText().toString());
    }

    @Test
    public void withNoAdsReplyYetTheHomeScreenOpensWithoutACount() {
        // An empty range string leaves the count label empty rather than failing to parse.
        new PrefsHelper(RuntimeEnvironment.getApplication()).putString(AdsConfig.liveUserRangeKey, "");
        start();
        assertEquals("", ((TextView) home.findViewById(R.id.txt_user_cnt)).getText().toString());
    }

    @Test
    public void refusedCallShowsTheBlockMessageOnce() {
        // Set before start to represent a refused call request. onCreate shows the message and
        // clears success.
        AgoraConfig.success = "0";
        AgoraConfig.message = "You are blocked";
        start();
        Dialog block = ShadowDialog.getLatestDialog();
        assertEquals("You are blocked", ((TextView) block.findViewById(R.id.txtMessage)).getText().toString());
        assertEquals("", AgoraConfig.success);
        int shown = ShadowDialog.getShownDialogs().size();
        // Because success was cleared, resuming must not show the block dialog again.
        controller.pause().resume();
        assertEquals(shown, ShadowDialog.getShownDialogs().size());
        block.findViewById(R.id.btnok).performClick();
        assertFalse(block.isShowing());
    }

    @Test
    public void privacyLinkAndCallButtonOpenTheirScreens() {
        start();
        home.findViewById(R.id.txt_privacy_policy).performClick();
        assertEquals(Privacypolicy.class.getName(), next());
        // The call button's activity starts through posted work, hence the idle before next.
        home.findViewById(R.id.img_call_start).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(VideoChatViewActivity.class.getName(), next());
    }

    @Test
    public void menuOpensTheDrawerAndBackClosesItOrLeaves() throws Exception {
        start();
        Dialog welcome = ShadowDialog.getLatestDialog();
        home.findViewById(R.id.img_menu).performClick();
        // The drawer reports open only after its animation has run, so settle is used instead of a
        // plain idle.
        settle();
        assertTrue(StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START));
        home.onBackPressed();
        settle();
        assertFalse(StartCallActivity.drawerLayout.isDrawerOpen(Gravity.START));
        // Back while the drawer is open only closes it. No new dialog appears, so the welcome is
        // still the latest.
        assertSame(welcome, ShadowDialog.getLatestDialog());

        home.onBackPressed();
        // With the drawer closed, back shows a new dialog that holds a closeApp view.
        assertNotSame(welcome, ShadowDialog.getLatestDialog());
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.closeApp));

        // The phone-state request is queued as a started activity; clear it so startApp waits for the splash.
        shadowOf(home).clearNextStartedActivities();
        TestSupport.startApp();
        // This back press comes after startApp and must start MainTranding carrying the home
        // category.
        home.onBackPressed();
        Intent trending = shadowOf(home).getNextStartedActivity();
        assertEquals(MainTranding.class.getName(), trending.getComponent().getClassName());
        assertTrue(trending.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void drawerItemsRunTheirActions() {
        start();
        ListView list = home.findViewById(R.id.lv_drawer);
        String[] titles = {"Gender", "Age", "Share App", "Feedback", "Privacy Policy", "Rate Us", "More App",
            "About"};
        // Eight rows in a fixed order. Each is built with a null convertView and clicked directly,
        // so its click listener is the one getView set.
        assertEquals(8, list.getAdapter().getCount());
        View[] rows = new View[8];
        for (int i = 0; i < 8; i++) {
            rows[i] = list.getAdapter().getView(i, null, list);
            assertEquals(titles[i], ((TextView) rows[i].findViewById(R.id.tv_title)).getText().toString());
        }
        rows[0].performClick();
        assertEquals(UserNameActivity.class.getName(), next());
        // Opening from the menu sets openedFromMenu to 1. It is put back to 0 so the Age row's own
        // write is checked.
        assertEquals(1, AppConstants.openedFromMenu);
        AppConstants.openedFromMenu = 0;
        rows[1].performClick();
        assertEquals(UserAgeActivity.class.getName(), next());
        assertEquals(1, AppConstants.openedFromMenu);

        rows[2].performClick();
        // Share wraps an ACTION_SEND inside a chooser, and the inner intent is read back from
        // EXTRA_INTENT.
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Meet new people in live video calls. Get the app: "
                + "https://play.google.com/store/apps/details?id=io.agora.livevideochat",
                share.getStringExtra(Intent.EXTRA_TEXT));

        rows[3].performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[] {AdsConfig.supportEmail}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The feedback body carries the app version, the same 1.0 that the about screen shows.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(" App Version:1.0"));

        Dialog welcome = ShadowDialog.getLatestDialog();
        rows[4].performClick();
        Dialog privacy = ShadowDialog.getLatestDialog();
        // Privacy Policy in the drawer opens a dialog, not the Privacypolicy screen that the home
        // link starts.
        assertNotSame(welcome, privacy);
        privacy.findViewById(R.id.btn_accept).performClick();
        assertFalse(privacy.isShowing());

        rows[5].performClick();
        // Rate Us asks for the market scheme, while More App goes to a web developer page.
        assertEquals("android.intent.action.VIEW market://details?id=io.agora.livevideochat", next());
        rows[6].performClick();
        assertEquals("android.intent.action.VIEW https://play.google.com/store/apps/developer?id=Example+Developer", next());
        rows[7].performClick();
        // The About row's start is queued through the looper, so the looper is idled first.
        shadowOf(getMainLooper()).idle();
        assertEquals(AboutActivity.class.getName(), next());
    }

    @Test
    public void aboutPrivacyAndTermsScreensShowTheirPageAndClose() {
        // Each of the three screens is built on its own, without going through the home screen.
        Activity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Activity privacy = Robolectric.buildActivity(Privacypolicy.class).setup().get();
        Activity terms = Robolectric.buildActivity(TermsAndCondition.class).setup().get();
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.txt_version)).getText().toString());
        // The privacy and terms pages load from one host path and differ only in file name.
        String host = "http://app-host.example/LiveVideoCallAPI/";
        assertEquals(host + "privacypolicy.html", shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals(host + "termsofservice.html", shadowOf((WebView) terms.findViewById(R.id.webview)).getLastLoadedUrl());
        for (Activity screen : new Activity[] {about, privacy, terms}) {
            // Each screen's img_back view must finish its activity.
            screen.findViewById(R.id.img_back).performClick();
            assertTrue(screen.isFinishing());
        }
    }
}
