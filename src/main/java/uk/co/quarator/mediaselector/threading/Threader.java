/*
 * Abstraction for handing a runnable off to run away from the caller's thread.
 */
package uk.co.quarator.mediaselector.threading;

public interface Threader {
    void inBackground(Runnable runnable);
}
