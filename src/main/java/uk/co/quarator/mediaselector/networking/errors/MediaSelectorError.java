/*
 * A checked base error. Its subclasses add nothing but their type and pass the message straight
 * through.
 */
package uk.co.quarator.mediaselector.networking.errors;

/**
 * Why a media selection failed.
 */
public class MediaSelectorError extends Exception {
    public MediaSelectorError(String message) {
        super(message);
    }
}
