/*
 * A frame layout that, once inflated, finds its video surface and subtitles holder children by id
 * and makes the subtitles visible. Callers then reach those children through the interface
 * methods: the subtitles holder is returned directly, and a surface listener is passed on to the
 * video surface.
 */
package uk.co.quarator.smpan.VideoAndSubsOnlyUI;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import uk.co.quarator.avp_droid.R;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.playoutwindow.VideoSurface;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesHolder;

class VideoAndSubsOnlyPlayoutWindow extends FrameLayout implements VideoAndSubsOnlyPlayoutWindowInterface {

    private View videoFrame;
    private VideoSurface videoSurface;
    private SubtitlesHolder subtitlesParent;

    public VideoAndSubsOnlyPlayoutWindow(Context context) {
        super(context);
    }

    public VideoAndSubsOnlyPlayoutWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoAndSubsOnlyPlayoutWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VideoAndSubsOnlyPlayoutWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public SubtitlesHolder subtitlesHolder() {
        return subtitlesParent;
    }

    @Override
    public void setSurfaceStateListener(PlayoutWindowScene.SurfaceStateListener surfaceStateListener) {
        // Valid only after onFinishInflate has run; before that videoSurface is null and this call
        // throws a NullPointerException.
        videoSurface.addSurfaceStateListener(surfaceStateListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        videoFrame = this.findViewById(R.id.smp_video_frame);
        // The casts assume the layout declares views of these types under these ids; a view of
        // another type throws ClassCastException here.
        videoSurface = (VideoSurface) this.findViewById(R.id.smp_playback_surface_view);
        subtitlesParent = (SubtitlesHolder) findViewById(R.id.smp_subtitles_view);
        subtitlesParent.showSubtitles();
    }

}
