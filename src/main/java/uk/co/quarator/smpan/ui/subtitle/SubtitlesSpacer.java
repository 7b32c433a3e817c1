/*
 * Provides a plain View that implements SubtitlesSpacerScene by switching between VISIBLE and
 * GONE, so its space in the layout appears or disappears.
 */
package uk.co.quarator.smpan.ui.subtitle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public final class SubtitlesSpacer extends View implements SubtitlesSpacerScene {

    public SubtitlesSpacer(final Context context) {
        super(context);
    }

    public SubtitlesSpacer(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public SubtitlesSpacer(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void hide() {
        // GONE rather than INVISIBLE, so the spacer stops taking up layout space.
        setVisibility(View.GONE);
    }
}
