package com.pelvolin.videocall.livevideocall.network;

public class AdsSequenceFlag {
    private String summary;
    private String value;

    public void setSummary(String summary2) {
        this.summary = summary2;
    }

    public void setValue(String value2) {
        this.value = value2;
    }

    public String getValue() {
        return this.value;
    }
}
