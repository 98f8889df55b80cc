/*
 * One popup ad as parsed from Popup_Ads. icon and image are paths relative to AdsConfig.baseUrl,
 * and showAdDialog prefers the icon. A redirect value of 1 makes that dialog hide its close icon.
 */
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

    public void setImage(String image) {
        this.image = image;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setRedirect(int redirect) {
        this.redirect = redirect;
    }
}
