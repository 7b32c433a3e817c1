/*
 * Records and looks up, per renderer index, the media period id that renderer is reading; the
 * lookup may return null.
 */
package androidx.media3.exoplayer.analytics;

import androidx.annotation.Nullable;
import androidx.media3.exoplayer.source.MediaSource;

public interface ReadingPeriodTracker {

    @Nullable
    MediaSource.MediaPeriodId getReadingPeriodIdForRenderer(int rendererIndex);

    void updateReadingPeriodIdForRenderer(int rendererIndex, MediaSource.MediaPeriodId mediaPeriodId);
}
