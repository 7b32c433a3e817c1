package axis.android.sdk.client.base.network;

import java.io.IOException;

/**
 * An IOException whose message is always the same fixed request to check the WiFi or data
 * connection.
 */
public class NoConnectivityException extends IOException {

    public NoConnectivityException() {
        super();
    }

    @Override
    public String getMessage() {
        return "No connection, please check your WiFi or Data connection";
    }
}
