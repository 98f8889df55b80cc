package com.pelvolin.videocall.livevideocall.network;

public class PopupAd {
    private String appId;
    private String description;
    private String icon;
    private String image;
    private int redirect;
    private String title;

    public String getImage() {
        return this.image;
    }

    public String getDescription() {
        return this.description;
    }

    public String getIcon() {
        return this.icon;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getTitle() {
        return this.title;
    }

    public int getRedirect() {
        return this.redirect;
    }

    public void setImage(String image2) {
        this.image = image2;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public void setIcon(String icon2) {
        this.icon = icon2;
    }

    public void setAppId(String appId2) {
        this.appId = appId2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }

    public void setRedirect(int redirect2) {
        this.redirect = redirect2;
    }
}
