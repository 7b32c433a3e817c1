/*
 * Checked exception for failures in the page layer, with the four usual constructors that pass an
 * optional message and cause up to Exception.
 */
package axis.android.sdk.client.page;

public class AxisPageException extends Exception {
    public AxisPageException() {
    }

    public AxisPageException(String message) {
        super(message);
    }

    public AxisPageException(String message, Throwable cause) {
        super(message, cause);
    }

    public AxisPageException(Throwable cause) {
        super(cause);
    }
}
