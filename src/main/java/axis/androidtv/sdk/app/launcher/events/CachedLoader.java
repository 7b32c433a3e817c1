/*
 * Holds the last result across the start, stop and reset calls that the LoaderManager drives, so
 * subclasses only implement loadInBackground.
 */
package axis.androidtv.sdk.app.launcher.events;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.loader.content.AsyncTaskLoader;

/**
 * A loader that keeps its last result: a restart delivers it at once and loads again only when the
 * content changed or nothing was loaded yet; a reset drops it.
 */
abstract class CachedLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    CachedLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(@Nullable D data) {
        // The result is kept even while the loader is stopped, so the next start can hand it over
        // without loading again.
        this.data = data;
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // A null result counts as nothing loaded, so a loader that returned null loads again on
        // every start.
        if (takeContentChanged() || data == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        data = null;
    }
}
