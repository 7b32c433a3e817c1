/*
 * Loads artwork bitmaps over HTTP on a background task and hands each result to a callback. The
 * default image comes from a separately supplied fetcher, or from a null fetcher whose image is
 * null. Each fetch makes its own task. The task logs warnings, opens a GET connection, decodes the
 * body and passes the bitmap, or null on failure, back through the callback.
 */
package uk.co.quarator.smpan.ui.placeholder;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ASyncTaskArtworkFetcher implements ArtworkFetcher {

    private DefaultArtworkFetcher defaultArtworkFetcher;

    public ASyncTaskArtworkFetcher() {
        // With no default fetcher given, getDefaultImage returns null.
        this(DefaultArtworkFetcher.NULL);
    }

    public ASyncTaskArtworkFetcher(File defaultImageFile) {
        this(DefaultArtworkFetcher.NULL, defaultImageFile);
    }

    public ASyncTaskArtworkFetcher(ArtworkFetcher.DefaultArtworkFetcher defaultArtworkFetcher, File defaultImageFile) {
        this(defaultArtworkFetcher);
    }

    public ASyncTaskArtworkFetcher(ArtworkFetcher.DefaultArtworkFetcher defaultArtworkFetcher) {
        this.defaultArtworkFetcher = defaultArtworkFetcher;
    }

    @Override
    public Bitmap getDefaultImage() {
        return defaultArtworkFetcher.getDefaultImage();
    }

    @Override
    public void fetchArtworkImage(String imageUrl, Callback callback) {
        // Each call starts a new task carrying only this one URL, and the callback is called later
        // from the task.
        new LoaderTask(callback).execute(imageUrl);
    }

    /**
     * Decodes on a worker thread and delivers the result on the UI thread, as AsyncTask does.
     */
    private static class LoaderTask extends AsyncTask<String, Void, Bitmap> {
        private Callback callback;

        public LoaderTask(Callback callback) {
            this.callback = callback;
        }

        @Override
        protected Bitmap doInBackground(String... imageUrls) {
            // These warnings are written on every fetch, before any network work.
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ASyncTaskArtworkFetcher is a deprecated class, please implement your own method of fetching artwork");
            Log.w("SMP-AN", "*** WARNING ***");
            Log.w("SMP-AN", "*** WARNING ***");
            // Only the first argument is used, which matches the single URL passed by
            // fetchArtworkImage.
            String imageUrl = imageUrls[0];
            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = openHttpConnection(imageUrl);
                // The stream can be null when the response was not OK or the connection failed,
                // and the result is then left to BitmapFactory.
                bitmap = buildBitmapFromInputStream(in);
            } catch (IOException e1) {
                // A bad URL or a failure to open the connection is only printed, so the callback
                // still runs with a null bitmap.
                e1.printStackTrace();
            }
            finally {
                // The stream is closed whether or not decoding worked, and a failure to close is
                // ignored.
                if(in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        // Ignored
                    }
                }
            }
            return bitmap;
        }

        private Bitmap buildBitmapFromInputStream(InputStream in) {
            return new BitmapBuilderFromInputStream(in).invoke();
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Runs on the UI thread after doInBackground, so the callback may touch views.
            callback.onImageFetched(bitmap);
        }

        private InputStream openHttpConnection(String urlString) throws IOException {
            return new OpenHttpConnection(urlString).invoke();
        }

        private class OpenHttpConnection {
            private String urlString;

            public OpenHttpConnection(String urlString) {
                this.urlString = urlString;
            }

            /**
             * Returns the response body only for status 200, and returns null for any other status
             * or error caught inside.
             */
            public InputStream invoke() throws IOException {
                InputStream in = null;
                // A malformed URL or an openConnection failure throws out of this method to the
                // IOException handler in doInBackground.
                URL url = new URL(urlString);
                URLConnection urlConnection = url.openConnection();
                try {
                    // A URL that is not HTTP fails this cast, and the broad catch below turns that
                    // into a null stream.
                    HttpURLConnection httpConnection = (HttpURLConnection) urlConnection;
                    httpConnection.setRequestMethod("GET");
                    // The request may be served from the HTTP response cache if one is installed.
                    httpConnection.setUseCaches(true);
                    httpConnection.connect();

                    if (httpConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        in = httpConnection.getInputStream();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return in;
            }
        }

        public class BitmapBuilderFromInputStream {
            private InputStream in;

            public BitmapBuilderFromInputStream(InputStream in) {
                this.in = in;
            }

            public Bitmap invoke() {
                Bitmap bitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                // A sample size of 1 decodes the image at full resolution.
                options.inSampleSize = 1;

                // Decoding fails to a null bitmap rather than throwing when the data is not an
                // image.
                bitmap = BitmapFactory.decodeStream(in, null, options);
                return bitmap;
            }
        }
    }
}
