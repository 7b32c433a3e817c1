/*
 * Stand-in for androidx.tvprovider (not served by any registry here): a Watch Next row as the
 * ContentValues of the platform's TvContract.WatchNextPrograms columns, read back from a cursor.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.media.tv.TvContract.WatchNextPrograms;
import android.net.Uri;

import java.net.URISyntaxException;

public final class WatchNextProgram {
    /**
     * Only some of the columns in the library's PROJECTION. fromCursor here ignores this array and
     * copies every column the cursor has, so a query with a wider projection still keeps all its
     * columns.
     */
    public static final String[] PROJECTION = {
            WatchNextPrograms._ID,
            WatchNextPrograms.COLUMN_TYPE,
            WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE,
            WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS,
            WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS,
            WatchNextPrograms.COLUMN_DURATION_MILLIS,
            WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID,
            WatchNextPrograms.COLUMN_CONTENT_ID,
            WatchNextPrograms.COLUMN_LIVE,
            WatchNextPrograms.COLUMN_BROWSABLE,
            WatchNextPrograms.COLUMN_SEARCHABLE,
            WatchNextPrograms.COLUMN_AVAILABILITY,
            WatchNextPrograms.COLUMN_CANONICAL_GENRE,
            WatchNextPrograms.COLUMN_TITLE,
            WatchNextPrograms.COLUMN_SHORT_DESCRIPTION,
            WatchNextPrograms.COLUMN_LONG_DESCRIPTION,
            WatchNextPrograms.COLUMN_EPISODE_TITLE,
            WatchNextPrograms.COLUMN_SERIES_ID,
            WatchNextPrograms.COLUMN_SEASON_TITLE,
            WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER,
            WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER,
            WatchNextPrograms.COLUMN_POSTER_ART_URI,
            WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO,
            WatchNextPrograms.COLUMN_INTENT_URI,
    };

    private final ContentValues values;

    private WatchNextProgram(ContentValues values) {
        this.values = values;
    }

    public static WatchNextProgram fromCursor(Cursor cursor) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            String column = cursor.getColumnName(i);
            switch (cursor.getType(i)) {
                case Cursor.FIELD_TYPE_INTEGER:
                    values.put(column, cursor.getLong(i));
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    values.put(column, cursor.getString(i));
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    values.put(column, cursor.getDouble(i));
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    values.put(column, cursor.getBlob(i));
                    break;
                default:
                    values.putNull(column);
                    break;
            }
        }
        return new WatchNextProgram(values);
    }

    /** The row's columns, without its id, for an insert or an update. */
    public ContentValues toContentValues() {
        ContentValues copy = new ContentValues(values);
        copy.remove(WatchNextPrograms._ID);
        return copy;
    }

    public long getId() {
        Long id = values.getAsLong(WatchNextPrograms._ID);
        return id == null ? -1 : id;
    }

    public String getTitle() {
        return values.getAsString(WatchNextPrograms.COLUMN_TITLE);
    }

    public String getInternalProviderId() {
        return values.getAsString(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID);
    }

    public String getSeriesId() {
        return values.getAsString(WatchNextPrograms.COLUMN_SERIES_ID);
    }

    public boolean isBrowsable() {
        Integer browsable = values.getAsInteger(WatchNextPrograms.COLUMN_BROWSABLE);
        return browsable == null || browsable == 1;
    }

    /**
     * The library declares getIntent as throwing URISyntaxException; this stub catches it and
     * returns null, as it does for a missing intent URI.
     */
    public Intent getIntent() {
        String uri = values.getAsString(WatchNextPrograms.COLUMN_INTENT_URI);
        try {
            return uri == null ? null : Intent.parseUri(uri, Intent.URI_INTENT_SCHEME);
        } catch (URISyntaxException e) {
            return null;
        }
    }

    public static final class Builder {
        private final ContentValues values;

        public Builder() {
            values = new ContentValues();
        }

        public Builder(WatchNextProgram other) {
            values = new ContentValues(other.values);
        }

        public Builder setType(int type) {
            values.put(WatchNextPrograms.COLUMN_TYPE, type);
            return this;
        }

        public Builder setWatchNextType(int watchNextType) {
            values.put(WatchNextPrograms.COLUMN_WATCH_NEXT_TYPE, watchNextType);
            return this;
        }

        public Builder setLastPlaybackPositionMillis(int position) {
            values.put(WatchNextPrograms.COLUMN_LAST_PLAYBACK_POSITION_MILLIS, position);
            return this;
        }

        public Builder setLastEngagementTimeUtcMillis(long time) {
            values.put(WatchNextPrograms.COLUMN_LAST_ENGAGEMENT_TIME_UTC_MILLIS, time);
            return this;
        }

        public Builder setDurationMillis(int duration) {
            values.put(WatchNextPrograms.COLUMN_DURATION_MILLIS, duration);
            return this;
        }

        public Builder setInternalProviderId(String id) {
            values.put(WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID, id);
            return this;
        }

        public Builder setContentId(String contentId) {
            values.put(WatchNextPrograms.COLUMN_CONTENT_ID, contentId);
            return this;
        }

        public Builder setLive(boolean live) {
            values.put(WatchNextPrograms.COLUMN_LIVE, live ? 1 : 0);
            return this;
        }

        public Builder setBrowsable(boolean browsable) {
            values.put(WatchNextPrograms.COLUMN_BROWSABLE, browsable ? 1 : 0);
            return this;
        }

        public Builder setSearchable(boolean searchable) {
            values.put(WatchNextPrograms.COLUMN_SEARCHABLE, searchable ? 1 : 0);
            return this;
        }

        public Builder setAvailability(int availability) {
            values.put(WatchNextPrograms.COLUMN_AVAILABILITY, availability);
            return this;
        }

        public Builder setGenre(String genre) {
            values.put(WatchNextPrograms.COLUMN_CANONICAL_GENRE, genre);
            return this;
        }

        public Builder setTitle(String title) {
            values.put(WatchNextPrograms.COLUMN_TITLE, title);
            return this;
        }

        public Builder setDescription(String description) {
            values.put(WatchNextPrograms.COLUMN_SHORT_DESCRIPTION, description);
            return this;
        }

        public Builder setLongDescription(String description) {
            values.put(WatchNextPrograms.COLUMN_LONG_DESCRIPTION, description);
            return this;
        }

        public Builder setEpisodeTitle(String title) {
            values.put(WatchNextPrograms.COLUMN_EPISODE_TITLE, title);
            return this;
        }

        public Builder setSeriesId(String seriesId) {
            values.put(WatchNextPrograms.COLUMN_SERIES_ID, seriesId);
            return this;
        }

        public Builder setSeasonTitle(String title) {
            values.put(WatchNextPrograms.COLUMN_SEASON_TITLE, title);
            return this;
        }

        public Builder setSeasonNumber(int number) {
            values.put(WatchNextPrograms.COLUMN_SEASON_DISPLAY_NUMBER, String.valueOf(number));
            return this;
        }

        public Builder setEpisodeNumber(int number) {
            values.put(WatchNextPrograms.COLUMN_EPISODE_DISPLAY_NUMBER, String.valueOf(number));
            return this;
        }

        public Builder setPosterArtUri(Uri uri) {
            values.put(WatchNextPrograms.COLUMN_POSTER_ART_URI, uri == null ? null : uri.toString());
            return this;
        }

        public Builder setPosterArtAspectRatio(int ratio) {
            values.put(WatchNextPrograms.COLUMN_POSTER_ART_ASPECT_RATIO, ratio);
            return this;
        }

        public Builder setIntent(Intent intent) {
            values.put(WatchNextPrograms.COLUMN_INTENT_URI, intent.toUri(Intent.URI_INTENT_SCHEME));
            return this;
        }

        public WatchNextProgram build() {
            return new WatchNextProgram(new ContentValues(values));
        }
    }
}
