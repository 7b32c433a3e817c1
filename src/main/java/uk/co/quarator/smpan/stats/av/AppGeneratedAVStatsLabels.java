/*
 * Wraps a string map of labels and hands back the same map reference it was given, without copying
 * or checking it.
 */
package uk.co.quarator.smpan.stats.av;

import java.util.Map;

/**
 * Labels the app attaches to a play request for its AV statistics.
 */
public final class AppGeneratedAVStatsLabels {
    private final Map<String, String> labels;

    public AppGeneratedAVStatsLabels(Map<String, String> labels) {
        this.labels = labels;
    }

    public Map<String, String> getLabels() {
        return labels;
    }
}
