/*
 * Static ad settings shared across the app, plus the rotating ad-network cursor kept in
 * preferences. FetchAdsTask fills responses and the preference keys named here. getNextAds walks
 * the AdsType sequence using AdsPosition and AdsTotalPosition, which FetchAdsTask or
 * setDefaultAdsSettings write.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Activity;
import android.util.Log;

import lib.common.util.PrefsHelper;

import java.util.ArrayList;

public class AdsConfig {
    public static String adsTypeKey = "extraparameter";
    public static String baseUrl = "https://adserver.example/Ads/";
    public static boolean testMode = false;
    public static String liveUserRangeKey = "ratescreen";
    public static String priorityKey = "Priority";
    public static String rateFlagKey = "ratescreen";
    public static ArrayList<AdsResponse> responses = new ArrayList<>();
    public static String supportEmail = "contact@mail.example";
    public static String adInterval = "0";

    // Returns the next ad network code from the stored comma separated sequence
    public static String getNextAds(Activity activity) {
        PrefsHelper prefs = new PrefsHelper(activity);
        String adType = prefs.getString("AdsType");
        if (adType == null || adType.equals("")) {
            return "f";
        }
        String[] adsList = adType.split(",");
        if (adsList == null || adsList.length <= 0) {
            return "f";
        }
        // Below the total, it returns that entry and advances the position; otherwise it wraps to
        // entry 0 and stores 1. With "f,u,u" and a total of 3, calls return f, u, u, and then f
        // again with the position set to 1.
        if (prefs.getInt("AdsPosition", 0) < prefs.getInt("AdsTotalPosition", 0)) {
            String adsCode = adsList[prefs.getInt("AdsPosition", 0)];
            prefs.putInt("AdsPosition", prefs.getInt("AdsPosition", 0) + 1);
            Log.e("AppUtils", "getNextAds: " + adsCode);
            return adsCode;
        }
        String adsCode = adsList[0];
        prefs.putInt("AdsPosition", 1);
        Log.e("AppUtils", "getNextAds: " + adsCode);
        return adsCode;
    }
}
