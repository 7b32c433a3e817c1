/*
 * Inflates the video-and-subtitles layout and adds the result to the given parent, returning it
 * typed as the playout window.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowComposer;

public class VideoAndSubsOnlyPlayoutWindowBuilder implements PlayoutWindowComposer.ViewFactory<VideoAndSubsOnlyPlayoutWindow> {
    @Override
    public VideoAndSubsOnlyPlayoutWindow createView(ViewGroup parent) {
        // Passing false for attachToRoot makes inflate return the inflated root itself, which the
        // cast needs; the view is then added to the parent on the next line.
        VideoAndSubsOnlyPlayoutWindow playoutWindow = (VideoAndSubsOnlyPlayoutWindow) LayoutInflater.from(parent.getContext()).inflate(R.layout.smp_video_and_subs_playout_window, parent, false);
        parent.addView(playoutWindow);

        return playoutWindow;
    }
}
