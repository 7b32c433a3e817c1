/*
 * Gives a FrameLayout container for subtitles whose visibility is switched through two named
 * calls.
 */
package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SubtitlesHolder extends FrameLayout {

    public SubtitlesHolder(Context context) {
        super(context);
    }

    public SubtitlesHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitlesHolder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showSubtitles() {
        setVisibility(View.VISIBLE);
    }

    public void hideSubtitles() {
        // GONE removes the holder from layout as well as hiding it, so siblings reclaim its space.
        setVisibility(View.GONE);
    }
}
