/*
 * Holds one download's request URL, id and title, which are fixed at construction, plus a state
 * and a progress percentage that callers may change later through setters. It implements Download
 * so it can go wherever that interface is expected. DownloadUiModelBuilder and DownloadUtils
 * create instances from stored download entities.
 */
package axis.android.sdk.client.downloads.model;

import axis.android.sdk.downloads.model.Download;
import axis.android.sdk.downloads.model.DownloadStatus;

/**
 * A class for download UI model.
 */
public class DownloadUiModel implements Download {

    private String requestUrl;

    private String title;

    private String id;

    private DownloadStatus.State state;

    private int progressPercentage;

    /**
     * Parameters come in the order url, id, title; state stays null and progress stays 0 until the
     * setters run.
     */
    public DownloadUiModel(String requestUrl, String id, String title) {
        this.requestUrl = requestUrl;
        this.title = title;
        this.id = id;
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

    public DownloadStatus.State getState() {
        return state;
    }

    public void setState(DownloadStatus.State state) {
        this.state = state;
    }



    public int getProgressPercentage() {
        return progressPercentage;
    }

    public void setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
    }
}
