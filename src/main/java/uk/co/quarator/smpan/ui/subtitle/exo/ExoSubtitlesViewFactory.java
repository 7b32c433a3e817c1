/*
 * Single-method factory that builds a subtitle view for a given Android context.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;

public interface ExoSubtitlesViewFactory {
    ExoSubtitlesView createView(Context context);
}
