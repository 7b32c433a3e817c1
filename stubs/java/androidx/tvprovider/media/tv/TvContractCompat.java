/*
 * Stand-in for androidx.tvprovider (not served by any registry here): the TV provider contract
 * members the app uses, taken from the platform's android.media.tv.TvContract.
 */
package androidx.tvprovider.media.tv;

import android.media.tv.TvContract;
import android.net.Uri;

public final class TvContractCompat {
    public static final String AUTHORITY = TvContract.AUTHORITY;

    private TvContractCompat() {
    }

    public static Uri buildWatchNextProgramUri(long watchNextProgramId) {
        return TvContract.buildWatchNextProgramUri(watchNextProgramId);
    }

    public static final class PreviewProgramColumns {
        public static final int TYPE_MOVIE = TvContract.PreviewPrograms.TYPE_MOVIE;
        public static final int TYPE_TV_EPISODE = TvContract.PreviewPrograms.TYPE_TV_EPISODE;
        public static final int AVAILABILITY_FREE_WITH_SUBSCRIPTION =
                TvContract.PreviewPrograms.AVAILABILITY_FREE_WITH_SUBSCRIPTION;
        public static final int ASPECT_RATIO_16_9 = TvContract.PreviewPrograms.ASPECT_RATIO_16_9;

        private PreviewProgramColumns() {
        }
    }

    public static final class WatchNextPrograms {
        /**
         * Read from the platform's TvContract, which has WatchNextPrograms only from API 26; the
         * library builds this Uri itself.
         */
        public static final Uri CONTENT_URI = TvContract.WatchNextPrograms.CONTENT_URI;
        public static final String COLUMN_INTERNAL_PROVIDER_ID =
                TvContract.WatchNextPrograms.COLUMN_INTERNAL_PROVIDER_ID;
        public static final int WATCH_NEXT_TYPE_CONTINUE = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE;
        public static final int WATCH_NEXT_TYPE_NEXT = TvContract.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT;

        private WatchNextPrograms() {
        }
    }
}
