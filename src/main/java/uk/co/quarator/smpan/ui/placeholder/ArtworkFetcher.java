/*
 * Contract for getting a default image at once and fetching artwork from a URL, with the result
 * delivered later through a callback.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;

public interface ArtworkFetcher {

    /**
     * Returns the image that the fetcher offers before any artwork has been fetched.
     */
    Bitmap getDefaultImage();

    void fetchArtworkImage(String imageUrl, Callback value);

    interface Callback {
        void onImageFetched(Bitmap bitmap);
    }

    interface DefaultArtworkFetcher {
        /**
         * Shared fallback whose default image is always null, used when no default source is
         * supplied.
         */
        DefaultArtworkFetcher NULL = new DefaultArtworkFetcher() {
            @Override
            public Bitmap getDefaultImage() {
                return null;
            }
        };
        Bitmap getDefaultImage();
    }
}
