package com.pelvolin.videocall.livevideocall.network;

public class AppDetails {
    private String appId;
    private String appName;

    public void setAppId(String appId2) {
        this.appId = appId2;
    }

    public void setAppName(String appName2) {
        this.appName = appName2;
    }
}
