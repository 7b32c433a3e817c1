/*
 * Checked exception that carries a message for download database errors.
 */
package axis.android.sdk.downloads.db;

public class DownloadDbException extends Exception {

    public DownloadDbException(String message) {
        super(message);
    }
}
