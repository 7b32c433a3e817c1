/*
 * Lists the device screen orientations, with UNKNOWN as a third value when the orientation is not
 * known.
 */
package uk.co.quarator.echo.enumerations;

/**
 * The orientation of the device screen.
 */
public enum Orientation {
    PORTRAIT,
    LANDSCAPE,
    UNKNOWN
}
