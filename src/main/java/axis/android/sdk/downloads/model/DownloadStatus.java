/*
 * Mutable progress record for one download. The download id is fixed at construction, while state,
 * percentage, byte count, timestamp, file URL and error are each set on their own. Only the id,
 * state and percentage can be read back. The class carries no logic of its own.
 */
package axis.android.sdk.downloads.model;

/**
 * The progress of one download, keyed by its download id. Stored as JSON in the downloads table.
 */
public class DownloadStatus {

    /**
     * The states a download goes through.
     */
    public enum State {
        QUEUED,
        IN_PROGRESS,
        PAUSED,
        RESUMED,
        CANCELLED,
        COMPLETED,
        ERROR,
        UNKNOWN
    }

    /**
     * Why a download failed.
     */
    public enum Error {
        FILE_CURRENT_AND_TOTAL_SIZE_MISMATCH,
        FILE_TOTAL_SIZE_REQUEST_FAILED,
        FILE_CANNOT_BE_CREATED_LOCALLY_INSUFFICIENT_FREE_SPACE,
        FILE_CANNOT_BE_WRITTEN,
        NETWORK_ERROR_CANNOT_DOWNLOAD_FILE,
        REQUIREMENT_RULE_VIOLATED,
        UNKNOWN
    }

    /**
     * This is the only final field. All the others stay null or zero until their setter is called.
     */
    private final String downloadId;
    /**
     * The state is null until set, which is different from State.UNKNOWN.
     */
    private State state;
    private int percentageProgress;
    private long bytesDownloaded;
    private long timestamp;
    private String fileUrl;
    private Error error;

    public DownloadStatus(String downloadId) {
        this.downloadId = downloadId;
    }

    public String getDownloadId() {
        return downloadId;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public int getPercentageProgress() {
        return percentageProgress;
    }

    public void setPercentageProgress(int percentageProgress) {
        // The value is stored as given. Nothing checks that it lies between 0 and 100.
        this.percentageProgress = percentageProgress;
    }

    public void setBytesDownloaded(long bytesDownloaded) {
        this.bytesDownloaded = bytesDownloaded;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setError(Error error) {
        this.error = error;
    }
}
