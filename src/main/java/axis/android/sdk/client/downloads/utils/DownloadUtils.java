/*
 * Converts between the stored DownloadEntity and the DownloadUiModel in both directions, using the
 * two builders. The round trip loses data: state and progress on the UI model are not carried back
 * into an entity.
 */
package axis.android.sdk.client.downloads.utils;

import axis.android.sdk.client.downloads.model.DownloadUiModel;
import axis.android.sdk.client.downloads.model.DownloadUiModelBuilder;
import axis.android.sdk.common.playback.model.PlaybackMediaMeta;
import axis.android.sdk.downloads.db.entity.DownloadEntity;
import axis.android.sdk.downloads.db.entity.DownloadEntityBuilder;
import axis.android.sdk.downloads.model.DownloadStatus;

/**
 * A class for {@link DownloadEntity} related utility methods.
 */
public final class DownloadUtils {

    private DownloadUtils() {
        // Prevents instantiation.
    }

    /**
     * Reads state and percentage from the entity's DownloadStatus, so the entity must carry a
     * non-null status or this throws a NullPointerException.
     */
    public static DownloadUiModel mapToDownloadUiModel(DownloadEntity downloadEntity) {
        return new DownloadUiModelBuilder().setId(downloadEntity.getId())
                .setTitle(downloadEntity.getTitle())
                .setUrl(downloadEntity.getRequestUrl())
                .setState(downloadEntity.getDownloadStatus().getState())
                .setProgressPercentage(downloadEntity.getDownloadStatus().getPercentageProgress())
                .build();
    }

    /**
     * Builds a fresh DownloadStatus and PlaybackMediaMeta from the id alone, with false as the
     * meta's second argument. The model's state and progress are discarded.
     */
    public static DownloadEntity mapToDownloadEntity(DownloadUiModel downloadUiModel) {
        return new DownloadEntityBuilder().setId(downloadUiModel.getId())
                .setTitle(downloadUiModel.getTitle())
                .setUrl(downloadUiModel.getRequestUrl())
                .setStatus(new DownloadStatus(downloadUiModel.getId()))
                .setPlaybackMediaMeta(new PlaybackMediaMeta(downloadUiModel.getId(), false))
                .build();
    }
}
