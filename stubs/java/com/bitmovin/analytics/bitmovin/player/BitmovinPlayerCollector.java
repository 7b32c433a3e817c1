/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the collector keeps its configuration and the attached player; it sends nothing.
 */
package com.bitmovin.analytics.bitmovin.player;

import android.content.Context;

import com.bitmovin.analytics.BitmovinAnalyticsConfig;
import com.bitmovin.player.api.Player;

public class BitmovinPlayerCollector {
    private final BitmovinAnalyticsConfig config;
    private final Context context;
    private Player player;

    public BitmovinPlayerCollector(BitmovinAnalyticsConfig config, Context context) {
        this.config = config;
        this.context = context;
    }

    public void attachPlayer(Player player) {
        this.player = player;
    }

    public void detachPlayer() {
        this.player = null;
    }
}
