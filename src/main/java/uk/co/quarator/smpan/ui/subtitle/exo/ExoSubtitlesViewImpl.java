/*
 * Concrete subtitle view that inflates a layout into itself, keeps the ExoPlayer SubtitleLayout
 * found inside it, and hands every cue list to that layout. Every constructor runs initView, so
 * the SubtitleLayout field is set before renderSubtitles can be called.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.exoplayer.text.Cue;
import com.google.android.exoplayer.text.SubtitleLayout;

import java.util.List;

import uk.co.quarator.avp_droid.R;

public final class ExoSubtitlesViewImpl extends ExoSubtitlesView {

    private SubtitleLayout subtitleLayout;

    public ExoSubtitlesViewImpl(Context context) {
        super(context);
        initView();
    }

    public ExoSubtitlesViewImpl(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExoSubtitlesViewImpl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates with this view as root, so the SubtitleLayout becomes a child. The cast throws
     * ClassCastException if the view with that id is of another type. Text size is fixed at 20 sp,
     * whatever the cues ask for.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.smp_subtitle_layout, this);
        View view = findViewById(R.id.smp_subtitles);
        subtitleLayout = (SubtitleLayout)view;
        subtitleLayout.setFixedTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
    }

    @Override
    public final void renderSubtitles(List<Cue> cuelist) {
        subtitleLayout.setCues(cuelist);
    }
}
