/*
 * A checked exception that carries no message and no state beyond what Exception provides.
 */
package uk.co.quarator.mediaselector;

public class NoThumbnailsException extends Exception {
}
