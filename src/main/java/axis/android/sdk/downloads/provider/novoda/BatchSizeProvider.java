/*
 * Holds a maximum batch size that is fixed at construction and readable only within its package.
 */
package axis.android.sdk.downloads.provider.novoda;

public class BatchSizeProvider {
    private long maxSizeOfBatch;

    public BatchSizeProvider(long maxSizeOfBatch) {
        this.maxSizeOfBatch = maxSizeOfBatch;
    }

    /* package */ long getMaxSizeOfBatch() {
        return maxSizeOfBatch;
    }
}
