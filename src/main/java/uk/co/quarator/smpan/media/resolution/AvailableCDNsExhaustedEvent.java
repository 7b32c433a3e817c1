/*
 * Event that carries the error announced when failover reports that no connection is left.
 */
package uk.co.quarator.smpan.media.resolution;

import uk.co.quarator.smpan.media.errors.SMPError;

public class AvailableCDNsExhaustedEvent {
    public SMPError smpError;

    public AvailableCDNsExhaustedEvent(SMPError smpError) {

        this.smpError = smpError;
    }
}
