/*
 * Picks between two fixed option sets on every call by asking the navigation controller. Callers
 * that keep one result across a switch into or out of full screen hold the wrong set.
 */
package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.ui.fullscreen.AndroidUINavigationController;

/**
 * The full-screen options while the player is full screen, else the embedded ones.
 */
public final class NavigationControlledUiConfigOptionsFactory implements UiConfigOptionsFactory {
    private final AndroidUINavigationController navigationController;
    private final UiConfigOptions fullScreenUiConfigOptions;
    private final UiConfigOptions embeddedUiConfigOptions;

    public NavigationControlledUiConfigOptionsFactory(AndroidUINavigationController navigationController,
                                                      UiConfigOptions fullScreenUiConfigOptions,
                                                      UiConfigOptions embeddedUiConfigOptions) {
        this.navigationController = navigationController;
        this.fullScreenUiConfigOptions = fullScreenUiConfigOptions;
        this.embeddedUiConfigOptions = embeddedUiConfigOptions;
    }

    @Override
    public UiConfigOptions getUiConfigOptions() {
        // isInFullScreen is already true from the start of a switch and is also true in
        // full-screen-only mode, so both get the full-screen options.
        return navigationController.isInFullScreen() ? fullScreenUiConfigOptions : embeddedUiConfigOptions;
    }
}
