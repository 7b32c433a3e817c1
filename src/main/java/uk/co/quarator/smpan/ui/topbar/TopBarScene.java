package uk.co.quarator.smpan.ui.topbar;

/**
 * Every method has an empty default body, so an implementation overrides only the top bar changes
 * it cares about, and the rest do nothing.
 */
public interface TopBarScene {
    default void hide() {
    }

    default void hideTitle() {
    }

    default void hideSecondaryTitle() {
        ;
    }

    default void show() {
    }

    default void showTitle(final String titleText) {
    }

    default void showSecondaryTitle(final String subtitleText) {
    }
}
