/*
 * An immutable value passed from the networking to its callback. The body is null when the HTTP
 * response had none.
 */
package uk.co.quarator.mediaselector.networking;

/**
 * Status code and body of an HTTP response, whatever the status.
 */
public final class NetworkResponse {
    private final int httpCode;
    private final String body;

    public NetworkResponse(int httpCode, String body) {
        this.httpCode = httpCode;
        this.body = body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getBody() {
        return body;
    }
}
