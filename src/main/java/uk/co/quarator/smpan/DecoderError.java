/*
 * Passed to LoadingErrorListener when loading fails, carrying an identifier and a message.
 */
package uk.co.quarator.smpan;

/**
 * A failure while a decoder loads media.
 */
public interface DecoderError {
    String id();

    String message();
}
