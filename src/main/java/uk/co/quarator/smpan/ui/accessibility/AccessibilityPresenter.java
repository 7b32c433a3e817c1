/*
 * Reacts to an accessibility service by pinning the chrome: when it turns on, the chrome is shown
 * and autohide is turned off; when it turns off, autohide is turned back on. It also gives the
 * transport controls a node info initializer chosen by the device's SDK level. The listener is
 * subscribed in the constructor through attached() and unsubscribed on detach.
 */
package uk.co.quarator.smpan.ui.accessibility;

import android.os.Build;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.playoutwindow.PlayoutWindowScene;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.transportcontrols.AccessibilityNodeInfoInitializerFactory;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * While an accessibility service is on, the controls stay shown rather than hiding themselves.
 */
public final class AccessibilityPresenter implements AttachmentDetachmentListener {
    private final Accessibility accessibility;
    private final Accessibility.AccessibilityListener accessibilityListener;

    public AccessibilityPresenter(SMPCommandable smpCommandable, SMPObservable smpObservable,
                                  Accessibility accessibility, final SMPChrome smpChrome,
                                  PlayoutWindowScene playoutWindowScene, TransportControlsScene transportControlsScene) {
        this.accessibility = accessibility;
        transportControlsScene.setAccessibilityNodeInfoInitializer(
                new AccessibilityNodeInfoInitializerFactory().createNodeInfoInitializer(Build.VERSION.SDK_INT));
        accessibilityListener = new Accessibility.AccessibilityListener() {
            @Override
            public void accessibilityTurnedOn() {
                smpChrome.showChrome();
                // The chrome is shown first and then pinned, so the controls are visible even if
                // they had already hidden.
                smpChrome.disableAutohide();
            }

            @Override
            public void accessibilityTurnedOff() {
                // Does not hide the chrome itself; it only turns autohide back on.
                smpChrome.enableAutohide();
            }
        };
        // Subscribes immediately, so the presenter works before any window attach callback.
        attached();
    }

    @Override
    public void attached() {
        accessibility.addListener(accessibilityListener);
        // Asks for the current state through the same listener, so a service that is already on
        // pins the chrome straight away rather than waiting for a change.
        accessibility.isAccessibilityOn(accessibilityListener);
    }

    @Override
    public void detached() {
        // Autohide is left in whatever state the last callback set.
        accessibility.removeListener(accessibilityListener);
    }
}
