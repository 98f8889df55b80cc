/*
 * Summary and comma-separated ad-network codes from the ads_sequence flag, such as "f,u".
 * FetchAdsTask copies the value into the AdsType preference.
 */
package com.pelvolin.videocall.livevideocall.network;

public class AdsSequenceFlag {
    private String summary;
    private String value;

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValue() {
        return this.value;
    }
}
