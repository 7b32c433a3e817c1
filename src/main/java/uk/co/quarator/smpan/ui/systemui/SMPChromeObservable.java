/*
 * Lets listeners hear when the player chrome has been shown or hidden.
 */
package uk.co.quarator.smpan.ui.systemui;

public interface SMPChromeObservable {

    public interface ChromeEventListener {
        void shown();
        void hidden();
    }

    void addUIListener(ChromeEventListener listener);

}
