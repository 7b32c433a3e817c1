/*
 * Represents one stored download as a Room row in the downloads table. It carries the Download
 * fields (id, request URL, title) plus a status and playback metadata that the Download interface
 * does not expose. DownloadEntityBuilder assembles complete instances.
 */
package axis.android.sdk.downloads.db.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import axis.android.sdk.downloads.db.DbConstants;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.model.Download;
import axis.android.sdk.downloads.model.DownloadStatus;

@Entity(tableName = DbConstants.DownloadsTable.TABLE_NAME)
public class DownloadEntity implements Download {

    /**
     * The id is the primary key, so each id identifies at most one row. It starts as an empty
     * string so that the non-null column has a value even before a setter runs.
     */
    @PrimaryKey
    @NonNull
    private String id = "";
    /**
     * With no ColumnInfo name, title is stored in a column named after the field.
     */
    private String title;
    @ColumnInfo(name = DbConstants.DownloadsTable.COLUMN_DOWNLOAD_STATUS)
    private DownloadStatus downloadStatus;
    @ColumnInfo(name = DbConstants.DownloadsTable.COLUMN_REQUEST_URL)
    private String requestUrl;
    @ColumnInfo(name = DbConstants.DownloadsTable.COLUMN_PLAYBACK_MEDIA_META)
    private PlaybackMediaMeta playbackMediaMeta;

    /**
     * Leaves every field except id unset, so all values have to come from the setters.
     */
    @SuppressWarnings("WeakerAccess")
    public DownloadEntity() {
    }

    /**
     * Sets only the three Download fields; status and playback metadata stay null until their
     * setters are called.
     */
    public DownloadEntity(String id, String requestUrl, String title) {
        this.id = id;
        this.requestUrl = requestUrl;
        this.title = title;
    }

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRequestUrl(String requestUrl) {
        this.requestUrl = requestUrl;
    }

    public DownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(DownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    public PlaybackMediaMeta getPlaybackMediaMeta() {
        return playbackMediaMeta;
    }

    public void setPlaybackMediaMeta(PlaybackMediaMeta playbackMediaMeta) {
        this.playbackMediaMeta = playbackMediaMeta;
    }
}
