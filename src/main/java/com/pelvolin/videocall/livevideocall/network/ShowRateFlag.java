/*
 * Summary and integer value of the show_rate flag. Unlike the other flags, it is kept only on
 * AdsFlags and never written to preferences.
 */
package com.pelvolin.videocall.livevideocall.network;

public class ShowRateFlag {
    private String summary;
    private int value;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
