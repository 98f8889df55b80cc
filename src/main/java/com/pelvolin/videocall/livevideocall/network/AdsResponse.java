package com.pelvolin.videocall.livevideocall.network;

import java.util.ArrayList;

public class AdsResponse {
    private AppDetails appDetails;
    private AdsFlags flags;
    private ArrayList<PopupAd> popupAds;
    private ArrayList<TradingItem> trendingApps;

    public void setAppDetails(AppDetails appDetails2) {
        this.appDetails = appDetails2;
    }

    public ArrayList<PopupAd> getPopupAds() {
        return this.popupAds;
    }

    public ArrayList<TradingItem> getTrendingApps() {
        return this.trendingApps;
    }

    public void setPopupAds(ArrayList<PopupAd> popupAds2) {
        this.popupAds = popupAds2;
    }

    public void setTrendingApps(ArrayList<TradingItem> trendingApps2) {
        this.trendingApps = trendingApps2;
    }

    public AdsFlags getFlags() {
        return this.flags;
    }

    public void setFlags(AdsFlags flags2) {
        this.flags = flags2;
    }
}
