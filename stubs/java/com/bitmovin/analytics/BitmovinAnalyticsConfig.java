/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the collector configuration with the members the app sets.
 */
package com.bitmovin.analytics;

public class BitmovinAnalyticsConfig {
    private final String key;
    private final String playerKey;
    private String videoId;
    private String title;
    private String cdnProvider;
    private String customUserId;
    private String customData1;
    private String customData2;
    private String customData4;
    private Boolean isLive;

    public BitmovinAnalyticsConfig(String key, String playerKey) {
        this.key = key;
        this.playerKey = playerKey;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCdnProvider(String cdnProvider) {
        this.cdnProvider = cdnProvider;
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }

    public void setCustomData1(String customData1) {
        this.customData1 = customData1;
    }

    public void setCustomData2(String customData2) {
        this.customData2 = customData2;
    }

    public void setCustomData4(String customData4) {
        this.customData4 = customData4;
    }

    public void setIsLive(Boolean isLive) {
        this.isLive = isLive;
    }
}
