/*
 * Default factory: each call returns a fresh ExoSubtitlesViewImpl for the given context.
 */
package uk.co.quarator.smpan.ui.subtitle.exo;

import android.content.Context;

public class ExoSubtitlesViewFactoryImpl implements ExoSubtitlesViewFactory {
    @Override
    public ExoSubtitlesView createView(Context context) {
        return new ExoSubtitlesViewImpl(context);
    }
}
