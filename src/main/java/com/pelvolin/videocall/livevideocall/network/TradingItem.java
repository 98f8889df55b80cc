/*
 * Holds one trending app as four private strings set through setters, but only title, imageUrl and
 * link have getters. TrendingAdapter shows the title and loads the icon by appending imageUrl to
 * AdsConfig.baseUrl.
 */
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

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
