/*
 * Holds the parsed Flags section of one ad response. FetchAdsTask fills it through setters, and of
 * its six flags only showRate can be read back, through getShowRate.
 */
package com.pelvolin.videocall.livevideocall.network;

public class AdsFlags {
    private AdsSequenceFlag adsSequenceFlag;
    private LinkInfo liveUserRange;
    private LinkInfo rateFlag;
    private ShowRateFlag showRate;
    private AdsPriorityFlag priority;
    private AdsTypeFlag adsType;

    public void setAdsSequence(AdsSequenceFlag adsSequence) {
        this.adsSequenceFlag = adsSequence;
    }

    public void setPriority(AdsPriorityFlag priorityFlag) {
        this.priority = priorityFlag;
    }

    public void setAdsType(AdsTypeFlag adsTypeFlag) {
        this.adsType = adsTypeFlag;
    }

    public ShowRateFlag getShowRate() {
        return this.showRate;
    }

    public void setShowRate(ShowRateFlag showRateFlag) {
        this.showRate = showRateFlag;
    }

    public void setRateFlag(LinkInfo rate) {
        this.rateFlag = rate;
    }

    public void setLiveUserRange(LinkInfo liveUserRange) {
        this.liveUserRange = liveUserRange;
    }
}
