/*
 * Receives the result of an asynchronous HTTP request, either a body or an error code. Schedule
 * routes both error forms to the same handling.
 */
package uk.co.quarator.echo.interfaces;

import uk.co.quarator.echo.delegate.bbc.eventmodel.ActivityMessage;

/**
 * Receives the outcome of an AsyncHttpClient request: the body on success, or the status code
 * ("timeout" for a timeout), with the posted message for POST requests.
 */
public interface AsyncHttpClientCallback {
    void onDataReceived(String data);

    void onError(String responseCode);

    void onError(String responseCode, ActivityMessage activitySent);
}
