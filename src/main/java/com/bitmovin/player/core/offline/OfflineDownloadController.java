/*
 * Declares operations that turn OfflineContentOptions into selected track IDs and media3
 * DownloadRequest lists. Implementations also report whether they are downloading or paused,
 * register listeners, expose the current options and release.
 */
package com.bitmovin.player.core.offline;

import androidx.media3.exoplayer.offline.DownloadRequest;

import com.bitmovin.player.api.offline.options.OfflineContentOptions;

import java.util.List;

public interface OfflineDownloadController {
    List<String> getSelectedTrackIds(OfflineContentOptions offlineOptions);

    void release();

    void addListener(DownloadListener listener);

    boolean isDownloading();

    boolean isPaused();

    List<DownloadRequest> createDownloadRequests(OfflineContentOptions offlineOptions);

    OfflineContentOptions getOptions();
}
