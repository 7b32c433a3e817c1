/*
 * Declares show and hide with empty defaults, so implementers override only what they need.
 */
package uk.co.quarator.smpan.ui.subtitle;

public interface SubtitlesSpacerScene {
    default void show() {

    }

    default void hide() {

    }
}
