/*
 * Supplies the Android SDK version as a string.
 */
package uk.co.quarator.smpan.monitoring;

public interface AndroidSDKVersionProvider {
    public String getVersion();
}
