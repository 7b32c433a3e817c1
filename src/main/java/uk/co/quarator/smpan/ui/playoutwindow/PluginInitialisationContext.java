/*
 * Bundles everything a plugin gets for a single playout window. This is the player's command and
 * observer interfaces, its user interface, the window's icon trays and view layers, and two system
 * UI objects. All seven references are set once in the constructor and only read back through
 * getters, so a plugin cannot swap any of them.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.SMPCommandable;
import uk.co.quarator.smpan.SMPObservable;
import uk.co.quarator.smpan.SMPUserInterface;
import uk.co.quarator.smpan.ui.systemui.SMPChrome;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;

/**
 * What a plugin is given to work with in one playout window.
 */
public final class PluginInitialisationContext {
    private final SMPCommandable smpCommandable;
    private final SMPObservable smpObservable;
    private final SMPUserInterface smpUserInterface;
    private final PlayoutWindow.IconTrays iconTrays;
    private final PlayoutWindow.ViewLayers viewLayers;
    private final SMPChrome smpChrome;
    /**
     * This field is typed SMPChromeObservable, while smpChrome beside it is typed SMPChrome.
     */
    private final SMPChromeObservable systemUIControl;

    /**
     * Each argument is stored exactly as passed, with no null check, so a null comes back out of
     * its getter.
     */
    public PluginInitialisationContext(SMPCommandable smpCommandable, SMPObservable smpObservable,
                                       SMPUserInterface smpUserInterface, PlayoutWindow.IconTrays iconTrays,
                                       PlayoutWindow.ViewLayers viewLayers, SMPChrome smpChrome,
                                       SMPChromeObservable systemUIControl) {
        this.smpCommandable = smpCommandable;
        this.smpObservable = smpObservable;
        this.smpUserInterface = smpUserInterface;
        this.iconTrays = iconTrays;
        this.viewLayers = viewLayers;
        this.smpChrome = smpChrome;
        this.systemUIControl = systemUIControl;
    }

    public SMPCommandable getSmpCommandable() {
        return smpCommandable;
    }

    public SMPObservable getSmpObservable() {
        return smpObservable;
    }

    public SMPUserInterface getSmpUserInterface() {
        return smpUserInterface;
    }

    public PlayoutWindow.IconTrays getIconTrays() {
        return iconTrays;
    }

    public PlayoutWindow.ViewLayers getViewLayers() {
        return viewLayers;
    }

    public SMPChrome getSmpChrome() {
        return smpChrome;
    }

    public SMPChromeObservable getSystemUIControl() {
        return systemUIControl;
    }
}
