/*
 * Chrome scene that can also turn its timed auto-hide off and on.
 */
package uk.co.quarator.smpan.ui.systemui;

public interface SMPChrome extends SMPChromeScene {
    void disableAutohide();
    void enableAutohide();
}
