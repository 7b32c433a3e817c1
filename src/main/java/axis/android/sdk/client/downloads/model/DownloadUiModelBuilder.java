/*
 * Collects url, title, id, state and progress one setter at a time, and build() turns them into a
 * DownloadUiModel. Each setter returns the builder, so calls can be chained. Any value that was
 * never set reaches the model as null, or as 0 for progress.
 */
package axis.android.sdk.client.downloads.model;

import axis.android.sdk.downloads.model.DownloadStatus;

/**
 * A class for building {@link DownloadUiModel} objects.
 */
public class DownloadUiModelBuilder {
    private String url;

    private String title;

    private String id;

    private DownloadStatus.State state;

    private int progressPercentage;

    public DownloadUiModelBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public DownloadUiModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public DownloadUiModelBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public DownloadUiModelBuilder setState(DownloadStatus.State state) {
        this.state = state;
        return this;
    }

    public DownloadUiModelBuilder setProgressPercentage(int progressPercentage) {
        this.progressPercentage = progressPercentage;
        return this;
    }

    /**
     * Passes url, id and title in the constructor's parameter order, then applies state and
     * progress through setters because the constructor does not take them. Each call makes a new
     * model from the current values.
     */
    public DownloadUiModel build(){
        DownloadUiModel downloadUiModel = new DownloadUiModel(url, id, title);
        downloadUiModel.setState(state);
        downloadUiModel.setProgressPercentage(progressPercentage);
        return downloadUiModel;
    }
}
