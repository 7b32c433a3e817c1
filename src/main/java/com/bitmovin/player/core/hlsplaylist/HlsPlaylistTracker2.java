/*
 * Customizes media3's DefaultHlsPlaylistTracker in two ways. Media playlist bundles are built with
 * a data source factory separate from the one given to the superclass. Playlist load failures that
 * NetworkErrors.isConnectionError recognizes are retried with the error count reset, both in the
 * tracker and in each bundle. All other errors fall back to the superclass behavior.
 */
package com.bitmovin.player.core.hlsplaylist;

import android.net.Uri;

import androidx.media3.exoplayer.hls.HlsDataSourceFactory;
import androidx.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylist;
import androidx.media3.exoplayer.hls.playlist.HlsPlaylistParserFactory;
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy;
import androidx.media3.exoplayer.upstream.Loader;
import androidx.media3.exoplayer.upstream.ParsingLoadable;

import com.bitmovin.player.core.deficiency.NetworkErrors;

import java.io.IOException;
import java.util.List;

public class HlsPlaylistTracker2 extends DefaultHlsPlaylistTracker {
    /**
     * Used only for the media playlist bundles built in createBundles. The constructor's first
     * factory argument goes to the superclass instead.
     */
    private final HlsDataSourceFactory dataSourceFactory;

    public HlsPlaylistTracker2(HlsDataSourceFactory playlistDataSourceFactory, HlsDataSourceFactory mediaPlaylistDataSourceFactory, LoadErrorHandlingPolicy loadErrorHandlingPolicy, HlsPlaylistParserFactory playlistParserFactory) {
        super(playlistDataSourceFactory, loadErrorHandlingPolicy, playlistParserFactory);
        this.dataSourceFactory = mediaPlaylistDataSourceFactory;
    }

    @Override
    protected void createBundles(List<Uri> urls) {
        int listSize = urls.size();

        // Creates one PlaylistBundle per URL and stores it in the superclass's playlistBundles map
        // under that URL. An empty list adds nothing, and a URL listed twice replaces the earlier
        // bundle with a new one.
        for (int i = 0; i < listSize; i++) {
            Uri url = urls.get(i);
            HlsPlaylistTracker2.PlaylistBundle bundle = new HlsPlaylistTracker2.PlaylistBundle(url, dataSourceFactory);
            playlistBundles.put(url, bundle);
        }
    }

    /**
     * Tracker-level handler for playlist loads. Connection errors are retried with a reset count
     * and never reach the superclass, and all other errors keep their usual handling.
     */
    @Override
    public Loader.LoadErrorAction onLoadError(
            ParsingLoadable<HlsPlaylist> loadable,
            long loadDurationMs,
            long loadDurationElapsedMs,
            IOException error,
            int errorCount) {
        if (NetworkErrors.isConnectionError(error)) {
            return Loader.RETRY_RESET_ERROR_COUNT;
        }
        return super.onLoadError(loadable, loadDurationMs, loadDurationElapsedMs, error, errorCount);
    }

    /**
     * Inner class, so it can only be built from a tracker instance, as createBundles does. It
     * handles bundle-level load errors the same way, so a media playlist load that hits a
     * connection error keeps retrying instead of being passed to the superclass logic.
     */
    protected class PlaylistBundle extends DefaultHlsPlaylistTracker.MediaPlaylistBundle {
        public PlaylistBundle(Uri playlistUrl, HlsDataSourceFactory dataSourceFactory) {
            super(playlistUrl, dataSourceFactory);
        }

        @Override
        public Loader.LoadErrorAction onLoadError(
                ParsingLoadable<HlsPlaylist> loadable,
                long loadDurationMs,
                long loadDurationElapsedMs,
                IOException error,
                int errorCount) {
            if (NetworkErrors.isConnectionError(error)) {
                return Loader.RETRY_RESET_ERROR_COUNT;
            }
            return super.onLoadError(loadable, loadDurationMs, loadDurationElapsedMs, error, errorCount);
        }
    }
}
