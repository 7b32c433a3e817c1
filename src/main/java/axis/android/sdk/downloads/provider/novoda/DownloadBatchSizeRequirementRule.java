/*
 * Download-manager requirement rule that flags a batch whose total byte size is above a limit
 * taken from the provider.
 */
package axis.android.sdk.downloads.provider.novoda;

import com.novoda.downloadmanager.DownloadBatchRequirementRule;
import com.novoda.downloadmanager.DownloadBatchStatus;

/**
 * Refuses a download batch larger than the maximum batch size.
 */
public class DownloadBatchSizeRequirementRule implements DownloadBatchRequirementRule {

    private final BatchSizeProvider batchSizeProvider;

    public DownloadBatchSizeRequirementRule(BatchSizeProvider batchSizeProvider) {
        this.batchSizeProvider = batchSizeProvider;
    }

    @Override
    public boolean hasViolatedRule(DownloadBatchStatus downloadBatchStatus) {
        // The comparison is strict, so a batch exactly at the maximum passes. The limit is read
        // again on every check, so a changed limit applies to the next one.
        return downloadBatchStatus.bytesTotalSize() > batchSizeProvider.getMaxSizeOfBatch();
    }
}
