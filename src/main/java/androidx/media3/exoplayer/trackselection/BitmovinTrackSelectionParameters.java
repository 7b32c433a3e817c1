/*
 * Bundles a timeline, a media period id and a flag for suppressing callbacks with a source id,
 * which is derived once at construction from the media item behind that period.
 */
package androidx.media3.exoplayer.trackselection;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

public class BitmovinTrackSelectionParameters {

    private final Timeline timeline;
    private final MediaSource.MediaPeriodId mediaPeriodId;
    private final String sourceId;

    private final boolean preventCallbacks;

    public BitmovinTrackSelectionParameters(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId, boolean preventCallbacks) {
        this.timeline = timeline;
        this.mediaPeriodId = mediaPeriodId;
        this.preventCallbacks = preventCallbacks;
        // The source id is computed eagerly from the arguments, so later reads never consult the
        // timeline; it is null when the item carries no tag.
        this.sourceId = extractSourceId(timeline, mediaPeriodId);
    }

    public Timeline getTimeline() {
        return timeline;
    }

    public MediaSource.MediaPeriodId getMediaPeriodId() {
        return mediaPeriodId;
    }

    public boolean getPreventCallbacks() {
        return preventCallbacks;
    }

    public String getSourceId() {
        return sourceId;
    }

    private String extractSourceId(Timeline timeline, MediaSource.MediaPeriodId mediaPeriodId) {
        // Resolves the period by its uid and then its window, to reach that window's media item
        // and local configuration.
        Timeline.Period period = timeline.getPeriodByUid(mediaPeriodId.periodUid, new Timeline.Period());
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(period.windowIndex, window);
        MediaItem.LocalConfiguration localConfiguration = window.mediaItem.localConfiguration;
        // A non-null tag must be a String, or the cast below throws ClassCastException.
        if (localConfiguration != null && localConfiguration.tag != null) {
            return (String)localConfiguration.tag;
        }
        return null;
    }
}
