package com.pelvolin.videocall.livevideocall.network;

/**
 * A flag's summary and value, read as a title and a url.
 */
public class LinkInfo {
    private String title;
    private String url;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
