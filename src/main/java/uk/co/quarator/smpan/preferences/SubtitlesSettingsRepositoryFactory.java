/*
 * Builds a subtitles repository from a context and an initial subtitles state.
 */
package uk.co.quarator.smpan.preferences;

import android.content.Context;

public interface SubtitlesSettingsRepositoryFactory {
    SubtitlesSettingsRepository create(Context context, boolean initialSubtitlesState);
}
