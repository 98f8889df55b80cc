/*
 * One parsed ad-server response: app details, flags, popup ads and trending apps, built by
 * FetchAdsTask and kept in AdsConfig.responses. Flags and app details stay null when their JSON
 * section is absent. App details can be set but not read back.
 */
package com.pelvolin.videocall.livevideocall.network;

import java.util.ArrayList;

public class AdsResponse {
    private AppDetails appDetails;
    private AdsFlags flags;
    private ArrayList<PopupAd> popupAds;
    private ArrayList<TradingItem> trendingApps;

    public void setAppDetails(AppDetails appDetails) {
        this.appDetails = appDetails;
    }

    public ArrayList<PopupAd> getPopupAds() {
        return this.popupAds;
    }

    public ArrayList<TradingItem> getTrendingApps() {
        return this.trendingApps;
    }

    public void setPopupAds(ArrayList<PopupAd> popupAds) {
        this.popupAds = popupAds;
    }

    public void setTrendingApps(ArrayList<TradingItem> trendingApps) {
        this.trendingApps = trendingApps;
    }

    public AdsFlags getFlags() {
        return this.flags;
    }

    public void setFlags(AdsFlags flags) {
        this.flags = flags;
    }
}
