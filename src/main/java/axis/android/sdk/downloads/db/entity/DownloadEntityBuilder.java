/*
 * Collects download fields through chained setters and turns them into a DownloadEntity. Each
 * setter returns the same builder. build() passes id, URL and title to the entity constructor,
 * then sets status and playback metadata.
 */
package axis.android.sdk.downloads.db.entity;

import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.model.DownloadStatus;

public class DownloadEntityBuilder {
    private String id;
    private String title;
    private DownloadStatus downloadStatus;
    private String url;
    private PlaybackMediaMeta playbackMediaMeta;

    public DownloadEntityBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public DownloadEntityBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadEntityBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DownloadEntityBuilder setStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
        return this;
    }

    public DownloadEntityBuilder setPlaybackMediaMeta(PlaybackMediaMeta playbackMediaMeta) {
        this.playbackMediaMeta = playbackMediaMeta;
        return this;
    }

    /**
     * Any field that was never set is passed on as null, including id, because the builder's id
     * has no empty-string default as the entity's does.
     */
    public DownloadEntity build() {
        DownloadEntity entity = new DownloadEntity(id, url, title);
        entity.setDownloadStatus(downloadStatus);
        entity.setPlaybackMediaMeta(playbackMediaMeta);
        return entity;
    }
}
