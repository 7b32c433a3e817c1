/*
 * Fans out each batch of subtitle cues from the player's text renderer to every registered
 * subtitles listener, in the order they were added.
 */
package uk.co.quarator.smpan.playback.exo;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.TextRenderer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import uk.co.quarator.smpan.ui.subtitle.exo.ExoSubtitlesSource;

public final class ExoTextRenderer implements TextRenderer, ExoSubtitlesSource
{
    /**
     * A listener added twice is held twice and gets each batch of cues twice; null listeners are
     * never stored.
     */
    private List<ExoSubtitlesListener> exoSubtitlesListenerList = new ArrayList<ExoSubtitlesListener>();

    @Override
    public final void onCues(List<Cue> cues)
    {
        for(ExoSubtitlesListener exoSubtitlesListener : exoSubtitlesListenerList)
        {
            exoSubtitlesListener.subtitles(cues);
        }
    }

    @Override
    public final void addSubtitlesListener(ExoSubtitlesListener exoSubtitlesListener) {
        if(exoSubtitlesListener != null){
            exoSubtitlesListenerList.add(exoSubtitlesListener);
        }
    }

    @Override
    public final void removeSubtitlesListener(ExoSubtitlesListener exoSubtitlesListener) {
        if(exoSubtitlesListener != null){
            // Removes every copy of the listener, not just the first, so one remove undoes any
            // number of adds.
            exoSubtitlesListenerList.removeAll(Collections.singleton(exoSubtitlesListener));
        }
    }
}
