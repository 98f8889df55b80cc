/*
 * Checks the start-up path and the main screen's dialogs against the stub servers. setUp runs the
 * splash screen, expects it to open MainTranding, builds that screen from the captured intent and
 * idles the main looper so that pending work is done. Each test then reads the trending grid, the
 * stored ad flags or a dialog. Dialogs are found with ShadowDialog.getLatestDialog, so each show
 * call is followed by reading the newest dialog. Store pages that get opened are read off the
 * screen's started intents.
 */
package com.pelvolin.videocall.livevideocall.network;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.pelvolin.videocall.livevideocall.TestSupport;
import com.pelvolin.videocall.livevideocall.UserNameActivity;

import io.agora.livevideochat.R;
import lib.common.util.PrefsHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartupAndAdDialogsTest {
    private ActivityController<MainTranding> controller;
    private MainTranding screen;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetApp();
        Intent next = TestSupport.startApp();
        assertEquals(MainTranding.class.getName(), next.getComponent().getClassName());
        controller = Robolectric.buildActivity(MainTranding.class, next).setup();
        screen = controller.get();
        // Runs the main-looper work that is still pending from setup before any test reads the
        // screen.
        shadowOf(getMainLooper()).idle();
    }

    private String openedPage() {
        Intent intent = shadowOf(screen).getNextStartedActivity();
        return intent.getAction() + " " + intent.getData();
    }

    /** A finger down and up on the middle of the view, dispatched through the dialog's window. */
    private static void touch(Dialog dialog, View view) {
        // Run first so that the dialog is laid out and the view's location and size are real.
        shadowOf(getMainLooper()).idle();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The middle of the view in window coordinates: a view at (40, 100) sized 200 by 60 gives
        // (140, 130).
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        View window = dialog.getWindow().getDecorView();
        long now = SystemClock.uptimeMillis();
        // Down and up share the down time and the point, with the up 50 ms later, so the view sees
        // a single tap.
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // A view posts the click it performs on ACTION_UP, so the looper runs it before the caller
        // checks the result.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void startupShowsTrendingAppsAndStoresTheFlags() {
        GridView grid = screen.findViewById(R.id.grid_trending);
        assertEquals(3, grid.getChildCount());
        assertEquals("Weather Now", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_app_title)).getText().toString());
        // The values that the ads reply left in preferences; getNextAds reads the list and
        // position in the sequence test.
        PrefsHelper prefs = new PrefsHelper(screen);
        assertEquals(1, prefs.getInt(AdsConfig.priorityKey, -1));
        assertEquals(1, prefs.getInt(AdsConfig.adsTypeKey, -1));
        assertEquals("f,u", prefs.getString("AdsType"));
        assertEquals(0, prefs.getInt("AdsPosition", -1));
        assertEquals(2, prefs.getInt("AdsTotalPosition", -1));
        assertEquals("1000-5000", prefs.getString(AdsConfig.liveUserRangeKey));
        assertEquals("1", AdsConfig.adInterval);
        assertEquals(2, AdsConfig.responses.get(0).getPopupAds().size());
    }

    @Test
    public void aLateAdsReplyFillsTheGrid() {
        GridView grid = screen.findViewById(R.id.grid_trending);
        // The adapter is removed first so that only the broadcast's handling can restore the three
        // apps.
        grid.setAdapter(null);
        // The action is the package name plus .response.
        screen.sendBroadcast(new Intent(screen.getPackageName() + ".response"));
        shadowOf(getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void tappingAnAppOpensItsStorePageAndStartOpensTheNameScreen() {
        GridView grid = screen.findViewById(R.id.grid_trending);
        // The second app: its store page opens by its package id, and Start then opens the name
        // screen and finishes this one.
        grid.getChildAt(1).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=com.example.recipes", openedPage());
        screen.findViewById(R.id.btn_start).performClick();
        assertEquals(UserNameActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void adsSequenceTakesEachNetworkInTurn() {
        // The stored list is "f,u" at position 0 of 2, so successive calls give f, then u, then
        // wrap back to f.
        assertEquals("f", AdsConfig.getNextAds(screen));
        assertEquals("u", AdsConfig.getNextAds(screen));
        assertEquals("f", AdsConfig.getNextAds(screen));
        // An emptied list in preferences still yields f.
        new PrefsHelper(screen).putString("AdsType", "");
        assertEquals("f", AdsConfig.getNextAds(screen));
    }

    @Test
    public void popupAdOpensTheAdvertisedAppAndCloses() {
        PopupAd ad = AdsConfig.responses.get(0).getPopupAds().get(0);
        screen.showAdDialog(ad);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(ad.getTitle(), ((TextView) dialog.findViewById(R.id.txtTitle)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.img_close).getVisibility());
        // The free button, the whole card and the install button each open the ad's store page and
        // dismiss the dialog.
        dialog.findViewById(R.id.btnFree).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + ad.getAppId(), openedPage());
        assertFalse(dialog.isShowing());

        screen.showAdDialog(ad);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mainView).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=" + ad.getAppId(), openedPage());
        assertFalse(dialog.isShowing());

        screen.showAdDialog(ad);
        dialog = ShadowDialog.getLatestDialog();
        // btnInstall alone is pressed through touch(), as a down and an up dispatched through the
        // dialog window instead of performClick.
        touch(dialog, dialog.findViewById(R.id.btnInstall));
        assertEquals("android.intent.action.VIEW market://details?id=" + ad.getAppId(), openedPage());
        assertFalse(dialog.isShowing());

        screen.showAdDialog(ad);
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void redirectingPopupAdHasNoCloseIcon() {
        // The reply's second popup ad is the redirecting kind, whose close icon is hidden.
        screen.showAdDialog(AdsConfig.responses.get(0).getPopupAds().get(1));
        assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.img_close).getVisibility());
    }

    @Test
    public void exitDialogRatesClosesTheAppOrContinues() {
        screen.showExitDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Rate opens the app's own store page; Continue then dismisses the dialog and keeps the
        // screen.
        dialog.findViewById(R.id.btnRate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=io.agora.livevideochat", openedPage());
        dialog.findViewById(R.id.btnContinue).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(screen.isFinishing());

        screen.showExitDialog();
        dialog = ShadowDialog.getLatestDialog();
        // closeApp dismisses the dialog and finishes the screen.
        dialog.findViewById(R.id.closeApp).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void privacyAndRateDialogsClose() {
        screen.showPrivacyDialog();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_accept).performClick();
        assertFalse(dialog.isShowing());

        screen.showRateDialog();
        dialog = ShadowDialog.getLatestDialog();
        // The five-star button opens the store page and dismisses the dialog.
        dialog.findViewById(R.id.btn5StareRate).performClick();
        assertEquals("android.intent.action.VIEW market://details?id=io.agora.livevideochat", openedPage());
        assertFalse(dialog.isShowing());

        screen.showRateDialog();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
