/*
 * Stand-in for androidx.tvprovider (not served by any registry here): publishes and updates Watch
 * Next rows through the app's ContentResolver.
 */
package androidx.tvprovider.media.tv;

import android.content.ContentUris;
import android.content.Context;
import android.net.Uri;

public class PreviewChannelHelper {
    private final Context context;

    public PreviewChannelHelper(Context context) {
        this.context = context;
    }

    /** Inserts the row; returns its id, or -1 when the provider did not insert it. */
    public long publishWatchNextProgram(WatchNextProgram program) {
        Uri uri = context.getContentResolver().insert(
                TvContractCompat.WatchNextPrograms.CONTENT_URI, program.toContentValues());
        return uri == null ? -1 : ContentUris.parseId(uri);
    }

    public void updateWatchNextProgram(WatchNextProgram program, long programId) {
        context.getContentResolver().update(
                TvContractCompat.buildWatchNextProgramUri(programId), program.toContentValues(), null, null);
    }
}
