/*
 * Event that wraps the SMPError raised while loading.
 */
package uk.co.quarator.smpan.playercontroller;

import uk.co.quarator.smpan.media.errors.SMPError;

public class LoadingErrorEvent {
    public LoadingErrorEvent(SMPError error) {
        this.error = error;
    }

    private SMPError error;

    public SMPError getError() {
        return error;
    }
}
