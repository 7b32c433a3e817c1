package axis.android.sdk.downloads.provider;

/**
 * Error reported by downloads providers when an operation fails
 */
public class DownloadProviderException extends RuntimeException {

    /**
     * Unchecked, so callers need not declare it.
     */
    public DownloadProviderException(String message) {
        super(message);
    }
}
