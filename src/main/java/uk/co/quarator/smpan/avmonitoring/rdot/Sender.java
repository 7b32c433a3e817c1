package uk.co.quarator.smpan.avmonitoring.rdot;

import java.net.URL;

/**
 * Sends a report URL on to the report endpoint.
 */
public interface Sender {
    /**
     * Send the given URL to R.BBC.
     */
    void send(final URL url);
}
