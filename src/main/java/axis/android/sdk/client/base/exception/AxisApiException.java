/*
 * A checked exception that carries an AxisServiceError alongside the usual message and cause, so
 * callers can read the service's error details through getAxisServiceError.
 */
package axis.android.sdk.client.base.exception;

import axis.android.sdk.client.base.network.AxisServiceError;

public class AxisApiException extends Exception {

    private final AxisServiceError axisServiceError;

    public AxisApiException(String message, AxisServiceError axisServiceError) {
        super(message);
        this.axisServiceError = axisServiceError;
    }

    public AxisApiException(String message, Throwable cause, AxisServiceError axisServiceError) {
        super(message, cause);
        this.axisServiceError = axisServiceError;
    }

    public AxisServiceError getAxisServiceError() {
        return axisServiceError;
    }

    /**
     * This package-private form leaves the message, the cause and the service error all null.
     */
    AxisApiException() {
        axisServiceError = null;
    }
}
