/*
 * Receives Audience Network interstitial events for one activity. Only dismissal has an effect: it
 * sends the ad-finished broadcast for the current screen and loads a fresh interstitial for the
 * next AdsManager.showAd. Every other event, including load errors, is only logged.
 */
package com.pelvolin.videocall.livevideocall.network;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

final class FacebookAdListener implements InterstitialAdListener {
    final Activity activity;

    FacebookAdListener(Activity activity) {
        this.activity = activity;
    }

      @Override 
    public void onAdLoaded(Ad ad) {
        Log.d("Ads_Management", "facebook Interstitial ad is loaded and ready to be displayed!");
    }

      @Override 
    public void onAdClicked(Ad ad) {
        Log.d("Ads_Management", "facebook Interstitial ad clicked!");
    }

      @Override 
    public void onLoggingImpression(Ad ad) {
        Log.d("Ads_Management", "facebook Interstitial ad impression logged!");
    }

      @Override 
    public void onInterstitialDismissed(Ad ad) {
        Log.e("Ads_Management", "facebook Interstitial ad dismissed.");
        // The broadcast goes first so the waiting screen can continue; then the shown ad is
        // replaced with a newly loading one.
        AdsManager.sendAdsFinishBroadcast(this.activity);
        AdsManager.loadFacebookAd(this.activity);
    }

      @Override 
    public void onError(Ad ad, AdError error) {
        // A failed load leaves the interstitial unloaded, so showAd skips it and sends the finish
        // broadcast instead.
        Log.e("Ads_Management", "facebook Interstitial ad failed to load: " + error.getErrorMessage());
    }

      @Override 
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("Ads_Management", "facebook Interstitial ad displayed.");
    }
}
