/*
 * Supplies a map of header names to values for monitoring reports.
 */
package uk.co.quarator.smpan.monitoring;

import java.util.Map;

public interface MonitoringHeaderProvider {
    Map<String, String> getHeaders();
}
