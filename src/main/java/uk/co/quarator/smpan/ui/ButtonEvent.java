/*
 * Callback for a button press; ErrorMessage calls it when try again is pressed.
 */
package uk.co.quarator.smpan.ui;

public interface ButtonEvent {
    void clicked();
}
