/*
 * Contract for a source that pushes lists of ExoPlayer cues to listeners, which can be added and
 * removed.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import com.google.android.exoplayer.text.Cue;

import java.util.List;

public interface ExoSubtitlesSource {

    interface ExoSubtitlesListener {
        void subtitles(List<Cue> cuelist);
    }

    void addSubtitlesListener(ExoSubtitlesListener listener);
    void removeSubtitlesListener(ExoSubtitlesListener listener);
}
