package com.pelvolin.videocall.livevideocall.network;

/**
 * A trending app: link is its app id, imageUrl its icon path under AdsConfig.baseUrl.
 */
public class TradingItem {
    private String description;
    private String imageUrl;
    private String link;
    private String title;

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getLink() {
        return this.link;
    }

    public String getTitle() {
        return this.title;
    }

    public void setDescription(String description2) {
        this.description = description2;
    }

    public void setImageUrl(String imageUrl2) {
        this.imageUrl = imageUrl2;
    }

    public void setLink(String link2) {
        this.link = link2;
    }

    public void setTitle(String title2) {
        this.title = title2;
    }
}
