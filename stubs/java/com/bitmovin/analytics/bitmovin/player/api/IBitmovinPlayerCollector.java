/*
 * Stand-in for the player vendor's analytics collector library (not in the tree, not served):
 * the collector keeps its configuration, default metadata, the attached player and what it is
 * handed for each source; it sends nothing.
 */
package com.bitmovin.analytics.bitmovin.player.api;

import android.content.Context;

import com.bitmovin.analytics.api.AnalyticsConfig;
import com.bitmovin.analytics.api.CustomData;
import com.bitmovin.analytics.api.DefaultMetadata;
import com.bitmovin.analytics.api.SourceMetadata;
import com.bitmovin.analytics.api.ssai.SsaiApi;
import com.bitmovin.player.api.Player;
import com.bitmovin.player.api.source.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public interface IBitmovinPlayerCollector {
    void attachPlayer(Player player);

    void detachPlayer();

    String getImpressionId();

    SsaiApi getSsai();

    String getUserId();

    void sendCustomDataEvent(CustomData customData);

    void setCustomData(Source source, CustomData customData);

    void setSourceMetadata(Source source, SourceMetadata sourceMetadata);

    static IBitmovinPlayerCollector create(Context context, AnalyticsConfig config, DefaultMetadata defaultMetadata) {
        return new Collector(context, config, defaultMetadata);
    }

    final class Collector implements IBitmovinPlayerCollector {
        private final Context context;
        private final AnalyticsConfig config;
        private final DefaultMetadata defaultMetadata;
        private final String userId = UUID.randomUUID().toString();
        private final SsaiApi ssai = new SsaiApi() { };
        private final Map<Source, SourceMetadata> sourceMetadata = new HashMap<>();
        private final Map<Source, CustomData> customData = new HashMap<>();
        private final List<CustomData> customDataEvents = new ArrayList<>();
        private final String impressionId = UUID.randomUUID().toString();
        private Player player;

        Collector(Context context, AnalyticsConfig config, DefaultMetadata defaultMetadata) {
            this.context = context;
            this.config = config;
            this.defaultMetadata = defaultMetadata;
        }

        @Override
        public void attachPlayer(Player player) {
            this.player = player;
        }

        @Override
        public void detachPlayer() {
            this.player = null;
        }

        @Override
        public String getImpressionId() {
            return impressionId;
        }

        @Override
        public SsaiApi getSsai() {
            return ssai;
        }

        @Override
        public String getUserId() {
            return userId;
        }

        @Override
        public void sendCustomDataEvent(CustomData customData) {
            customDataEvents.add(customData);
        }

        @Override
        public void setCustomData(Source source, CustomData customData) {
            this.customData.put(source, customData);
        }

        @Override
        public void setSourceMetadata(Source source, SourceMetadata sourceMetadata) {
            this.sourceMetadata.put(source, sourceMetadata);
            this.customData.put(source, sourceMetadata.getCustomData());
        }
    }
}
