/*
 * App id and name from the App_Details section, set by FetchAdsTask and never read back.
 */
package com.pelvolin.videocall.livevideocall.network;

public class AppDetails {
    private String appId;
    private String appName;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }
}
