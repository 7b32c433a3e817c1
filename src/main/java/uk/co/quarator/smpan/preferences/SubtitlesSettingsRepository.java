/*
 * Reads and writes whether the user wants subtitles; NULL is a no-op implementation that drops
 * writes and always reads false.
 */
package uk.co.quarator.smpan.preferences;

public interface SubtitlesSettingsRepository {
    void setUserIsRequestingSubtitles(boolean subtitlesEnabled);

    boolean isUserRequestingSubtitles();

    SubtitlesSettingsRepository NULL = new SubtitlesSettingsRepository() {
        @Override
        public void setUserIsRequestingSubtitles(boolean subtitlesEnabled) {
        }

        @Override
        public boolean isUserRequestingSubtitles() {
            return false;
        }
    };
}
