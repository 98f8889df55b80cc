package com.pelvolin.videocall.livevideocall.network;

public class ShowRateFlag {
    private String summary;
    private int value;

    public void setSummary(String summary2) {
        this.summary = summary2;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value2) {
        this.value = value2;
    }
}
