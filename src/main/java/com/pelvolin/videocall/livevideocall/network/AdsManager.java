/*
 * Decides whether and which interstitial to show, and tells the current screen when it may
 * continue. showAd needs a network, rolls against the stored priority, then takes the next code
 * from AdsConfig.getNextAds: "f" shows the preloaded Audience Network interstitial and "u" a Unity
 * ad. Any path that shows nothing sends the finish broadcast at once. After a shown ad,
 * FacebookAdListener sends it on dismissal and UnityAdsListener on finish. The interstitial field
 * is shared state that loadFacebookAd replaces.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.pelvolin.videocall.livevideocall.AppConstants;
import com.pelvolin.videocall.livevideocall.BaseActivity;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.UnityAdsImplementation;

import lib.common.util.PrefsHelper;

import io.agora.livevideochat.R;

import java.util.Random;

public class AdsManager {
    /**
     * Replaced on each loadFacebookAd call. It is null until the first call, and showAd treats
     * that the same as an unloaded ad.
     */
    public static InterstitialAd interstitialAd;

    public static void showAd(Activity activity) {
        PrefsHelper prefs = new PrefsHelper(activity);
        if (isNetworkAvailable(activity)) {
            // Defaults to 3 when no priority was stored, giving a one-in-three chance per call.
            int priority = prefs.getInt(AdsConfig.priorityKey, 3);
            // Checked first because randomInt passes the value to Random.nextInt, which throws for
            // a bound of zero or less; 0 therefore means no ads.
            if (priority <= 0) {
                sendAdsFinishBroadcast(activity);
                return;
            }
            int roll = randomInt(priority);
            Log.e("Ads_Management", "Priority : " + roll);
            // Only a roll of 0 shows an ad. With priority 4, rolls 1 to 3 skip it, so about one
            // call in four shows one.
            if (roll == 0) {
                String adsType = AdsConfig.getNextAds(activity);
                // Trimmed and lowercased so that entries such as " U" in the stored sequence still
                // match.
                adsType = adsType.trim().toLowerCase();
                if (adsType.equals("f")) {
                    // An ad that is missing or still loading is skipped rather than waited for.
                    if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                        sendAdsFinishBroadcast(activity);
                        return;
                    } else {
                        // No broadcast here; FacebookAdListener sends it when the ad is dismissed.
                        interstitialAd.show();
                        return;
                    }
                } else if (adsType.equals("u")) {
                    showUnityAd(activity);
                } else {
                    // Unknown codes show nothing and let the screen continue.
                    sendAdsFinishBroadcast(activity);
                }
            } else {
                sendAdsFinishBroadcast(activity);
            }
        } else {
            sendAdsFinishBroadcast(activity);
        }
    }

    /**
     * Initialises the Audience Network SDK on every call. Only when online does it replace the
     * shared interstitial and start loading it, with the ad id taken from string resources.
     */
    public static void loadFacebookAd(Activity activity) {
        AudienceNetworkAds.initialize(activity);
        if (isNetworkAvailable(activity)) {
            interstitialAd = new InterstitialAd(activity, activity.getResources().getString(R.string.faceboook_fullscreen_ads_id));
            AdSettings.addTestDevice(activity.getResources().getString(R.string.fb_test_id));
            interstitialAd.setAdListener(new FacebookAdListener(activity));
            interstitialAd.loadAd();
        }
    }

    public static void showUnityAd(Activity activity) {
        String placementId = activity.getResources().getString(R.string.placementId);
        Log.e("Ads_Management", "showUnityFullscreenAds: " + UnityAds.isReady(placementId));
        // If the placement is not ready, the finish broadcast goes out at once so the screen is
        // not left waiting.
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(activity, placementId);
            UnityAdsImplementation.show(activity, placementId);
            return;
        }
        Log.e("Ads_Management", "onUnityAdsError: nooooo");
        sendAdsFinishBroadcast(activity);
    }

    /**
     * Routes the ad-finished signal by AppConstants.currentScreen. Each known screen gets its own
     * action, the package name plus a suffix, with exactly one boolean extra set true to mark the
     * screen. Any other screen name gets no broadcast.
     */
    public static void sendAdsFinishBroadcast(Activity activity) {
        if (AppConstants.currentScreen.equals("StartCallActivity")) {
            Intent intent = new Intent(activity.getPackageName() + ".Start_event");
            intent.putExtra(AppConstants.adsAboutKey, false);
            intent.putExtra(AppConstants.adsUserNameKey, false);
            intent.putExtra(AppConstants.adsAgeKey, false);
            intent.putExtra(AppConstants.startCallAdKey, true);
            activity.sendBroadcast(intent);
            Log.e("Ads_Management", "onUnityAdsFinish: 7");
        } else if (AppConstants.currentScreen.equals("VideoChatViewActivity")) {
            Intent intent = new Intent(activity.getPackageName() + ".USER_ACTION");
            intent.putExtra(AppConstants.broadcastExtra, false);
            intent.putExtra(AppConstants.callEndExtra, true);
            activity.sendBroadcast(intent);
            Log.e("Ads_Management", "onUnityAdsFinish: 8");
        } else if (AppConstants.currentScreen.equals("AboutActivity")) {
            Intent intent = new Intent(activity.getPackageName() + ".about_event");
            intent.putExtra(AppConstants.startCallAdKey, false);
            intent.putExtra(AppConstants.adsUserNameKey, false);
            intent.putExtra(AppConstants.adsAgeKey, false);
            intent.putExtra(AppConstants.adsAboutKey, true);
            activity.sendBroadcast(intent);
        } else if (AppConstants.currentScreen.equals("UserNameActivity")) {
            Intent intent = new Intent(activity.getPackageName() + ".UserNamee_event");
            intent.putExtra(AppConstants.startCallAdKey, false);
            intent.putExtra(AppConstants.broadcastExtra, false);
            intent.putExtra(AppConstants.adsAboutKey, false);
            intent.putExtra(AppConstants.adsUserNameKey, true);
            activity.sendBroadcast(intent);
        } else if (AppConstants.currentScreen.equals("UserAgeActivity")) {
            Intent intent = new Intent(activity.getPackageName() + ".UserAgee_event");
            intent.putExtra(AppConstants.startCallAdKey, false);
            intent.putExtra(AppConstants.broadcastExtra, false);
            intent.putExtra(AppConstants.adsAboutKey, false);
            intent.putExtra(AppConstants.adsUserNameKey, false);
            intent.putExtra(AppConstants.adsAgeKey, true);
            activity.sendBroadcast(intent);
        }
    }

    /**
     * Returns a value from 0 to bound minus 1, using a new Random each call; bound must be
     * positive.
     */
    public static int randomInt(int bound) {
        return new Random().nextInt(bound);
    }

    /**
     * False when there is no active network or when it is not connected.
     */
    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    /**
     * Passed to UnityAds.initialize in AdsApiActivity.initAds. Only the finish callback affects
     * the app; the others just log.
     */
    public static class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String zoneId) {
            Log.e("Ads_Management", "onUnityAdsReady: " + zoneId);
            Log.e("Ads_Management", "onUnityAdsReady: " + UnityAds.isReady(zoneId));
        }

        @Override
        public void onUnityAdsStart(String zoneId) {
            Log.e("Ads_Management", "onUnityAdsStart: " + zoneId);
        }

        @Override
        public void onUnityAdsFinish(String zoneId, UnityAds.FinishState result) {
            Log.e("Ads_Management", "onUnityAdsFinish: " + zoneId);
            Log.e("Ads_Management", "onUnityAdsFinish: " + result);
            // The callback has no activity of its own, so BaseActivity.currentActivity is used to
            // send the broadcast.
            AdsManager.sendAdsFinishBroadcast(BaseActivity.currentActivity);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            // Errors are only logged; no finish broadcast is sent from here.
            Log.e("Ads_Management", "onUnityAdsError: " + message);
            Log.e("Ads_Management", "onUnityAdsError: " + error.toString());
        }
    }
}
