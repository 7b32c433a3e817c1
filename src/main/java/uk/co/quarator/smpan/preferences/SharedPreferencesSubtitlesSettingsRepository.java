/*
 * Stores the user's subtitles on/off choice as one boolean in the app-private "SMP-AN"
 * SharedPreferences file. When nothing has been stored yet, it falls back to a default chosen at
 * construction.
 */
package uk.co.quarator.smpan.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesSubtitlesSettingsRepository implements SubtitlesSettingsRepository {
    private static final String SUBTITLES = "subtitles";
    private SharedPreferences sharedPreferences;
    private boolean defaultSubtitleSetting;

    public SharedPreferencesSubtitlesSettingsRepository(Context context) {
        this(context, false);
    }

    public SharedPreferencesSubtitlesSettingsRepository(Context context, boolean defaultSubtitleSetting) {
        sharedPreferences = context.getSharedPreferences("SMP-AN", Context.MODE_PRIVATE);
        this.defaultSubtitleSetting = defaultSubtitleSetting;
    }

    @Override
    public void setUserIsRequestingSubtitles(boolean subtitlesEnabled) {
        sharedPreferences.edit().putBoolean(SUBTITLES, subtitlesEnabled).apply();
    }

    @Override
    public boolean isUserRequestingSubtitles() {
        // Returns the constructor default (false for the one-argument constructor) until a value
        // has been written.
        return sharedPreferences.getBoolean(SUBTITLES, defaultSubtitleSetting);
    }

    /**
     * Erases every key in the "SMP-AN" file, not only the subtitles flag.
     */
    public void clear() {
        sharedPreferences.edit().clear().apply();
    }
}
