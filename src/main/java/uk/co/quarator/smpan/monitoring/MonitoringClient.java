/*
 * Declares what a monitoring back end receives: a parameter pair, errors with a status code,
 * counters, gauges that can be reset, and timer values carried as a TimeStamp.
 */
package uk.co.quarator.smpan.monitoring;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

public interface MonitoringClient {
    public void setParameter(String origin, String window);

    public void error(String errorStatus, int statusCode, String message);

    public void counter(String host, int port, String prefix);

    public void gaugeReset(String host);

    public void gauge(String host, String prefix);

    public void timer(String host, TimeStamp totalTimeInMilliseconds);
}
