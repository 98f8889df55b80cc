package com.pelvolin.videocall.livevideocall.network;

/**
 * A flag's summary and value, read as a title and a url.
 */
public class LinkInfo {
    private String title;
    private String url;

    public void setTitle(String title2) {
        this.title = title2;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url2) {
        this.url = url2;
    }
}
