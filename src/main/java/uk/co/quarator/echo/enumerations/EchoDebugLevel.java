/*
 * Three severity levels that carry no extra data.
 */
package uk.co.quarator.echo.enumerations;

public enum EchoDebugLevel {
    INFO, WARN, ERROR
}
