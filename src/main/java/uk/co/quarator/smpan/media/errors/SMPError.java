/*
 * Contract for error values: a code string plus a human-readable message.
 */
package uk.co.quarator.smpan.media.errors;

public interface SMPError {
    String id();

    String message();
}
