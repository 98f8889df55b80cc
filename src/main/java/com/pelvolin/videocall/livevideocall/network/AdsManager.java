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
    public static InterstitialAd interstitialAd;

    public static void showAd(Activity activity) {
        PrefsHelper prefs = new PrefsHelper(activity);
        if (isNetworkAvailable(activity)) {
            int priority = prefs.getInt(AdsConfig.priorityKey, 3);
            if (priority <= 0) {
                sendAdsFinishBroadcast(activity);
                return;
            }
            int aInt = randomInt(priority);
            Log.e("Ads_Management", "Priority : " + aInt);
            if (aInt == 0) {
                String adsType = AdsConfig.getNextAds(activity);
                adsType = adsType.trim().toLowerCase();
                if (adsType.equals("f")) {
                    if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                        sendAdsFinishBroadcast(activity);
                        return;
                    } else {
                        interstitialAd.show();
                        return;
                    }
                } else if (adsType.equals("u")) {
                    showUnityAd(activity);
                } else {
                    sendAdsFinishBroadcast(activity);
                }
            } else {
                sendAdsFinishBroadcast(activity);
            }
        } else {
            sendAdsFinishBroadcast(activity);
        }
    }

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
        String string = activity.getResources().getString(R.string.placementId);
        Log.e("Ads_Management", "showUnityFullscreenAds: " + UnityAds.isReady(string));
        if (UnityAds.isReady(string)) {
            UnityAds.show(activity, string);
            UnityAdsImplementation.show(activity, string);
            return;
        }
        Log.e("Ads_Management", "onUnityAdsError: nooooo");
        sendAdsFinishBroadcast(activity);
    }

    public static void sendAdsFinishBroadcast(Activity activity) {
        if (AppConstants.currentScreen.equals("StartCallActivity")) {
            Intent iss = new Intent(activity.getPackageName() + ".Start_event");
            iss.putExtra(AppConstants.adsAboutKey, false);
            iss.putExtra(AppConstants.adsUserNameKey, false);
            iss.putExtra(AppConstants.adsAgeKey, false);
            iss.putExtra(AppConstants.startCallAdKey, true);
            activity.sendBroadcast(iss);
            Log.e("Ads_Management", "onUnityAdsFinish: 7");
        } else if (AppConstants.currentScreen.equals("VideoChatViewActivity")) {
            Intent intent = new Intent(activity.getPackageName() + ".USER_ACTION");
            intent.putExtra(AppConstants.broadcastExtra, false);
            intent.putExtra(AppConstants.callEndExtra, true);
            activity.sendBroadcast(intent);
            Log.e("Ads_Management", "onUnityAdsFinish: 8");
        } else if (AppConstants.currentScreen.equals("AboutActivity")) {
            Intent iss2 = new Intent(activity.getPackageName() + ".about_event");
            iss2.putExtra(AppConstants.startCallAdKey, false);
            iss2.putExtra(AppConstants.adsUserNameKey, false);
            iss2.putExtra(AppConstants.adsAgeKey, false);
            iss2.putExtra(AppConstants.adsAboutKey, true);
            activity.sendBroadcast(iss2);
        } else if (AppConstants.currentScreen.equals("UserNameActivity")) {
            Intent iss3 = new Intent(activity.getPackageName() + ".UserNamee_event");
            iss3.putExtra(AppConstants.startCallAdKey, false);
            iss3.putExtra(AppConstants.broadcastExtra, false);
            iss3.putExtra(AppConstants.adsAboutKey, false);
            iss3.putExtra(AppConstants.adsUserNameKey, true);
            activity.sendBroadcast(iss3);
        } else if (AppConstants.currentScreen.equals("UserAgeActivity")) {
            Intent iss4 = new Intent(activity.getPackageName() + ".UserAgee_event");
            iss4.putExtra(AppConstants.startCallAdKey, false);
            iss4.putExtra(AppConstants.broadcastExtra, false);
            iss4.putExtra(AppConstants.adsAboutKey, false);
            iss4.putExtra(AppConstants.adsUserNameKey, false);
            iss4.putExtra(AppConstants.adsAgeKey, true);
            activity.sendBroadcast(iss4);
        }
    }

    public static int randomInt(int initialValue) {
        return new Random().nextInt(initialValue);
    }

    public static boolean isNetworkAvailable(Activity activity) {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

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
            AdsManager.sendAdsFinishBroadcast(BaseActivity.currentActivity);
        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
            Log.e("Ads_Management", "onUnityAdsError: " + message);
            Log.e("Ads_Management", "onUnityAdsError: " + error.toString());
        }
    }
}
