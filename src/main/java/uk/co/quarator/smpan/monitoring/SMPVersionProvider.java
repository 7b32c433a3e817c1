/*
 * Supplies the player's own version string.
 */
package uk.co.quarator.smpan.monitoring;

public interface SMPVersionProvider {
    public String getVersion();
}
