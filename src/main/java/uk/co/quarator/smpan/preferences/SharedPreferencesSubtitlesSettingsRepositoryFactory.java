/*
 * Creates the SharedPreferences-backed subtitles repository and passes the initial state through
 * as its default when no choice is stored.
 */
package uk.co.quarator.smpan.preferences;

import android.content.Context;

public class SharedPreferencesSubtitlesSettingsRepositoryFactory implements SubtitlesSettingsRepositoryFactory {
    @Override
    public SubtitlesSettingsRepository create(Context context, boolean initialSubtitlesState) {
        return new SharedPreferencesSubtitlesSettingsRepository(context, initialSubtitlesState);
    }
}
