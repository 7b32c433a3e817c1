/*
 * Read through UiConfigOptionsFactory, which can hand out a different implementation in full
 * screen.
 */
package uk.co.quarator.smpan.ui.config;

import uk.co.quarator.smpan.playercontroller.media.TimeStamp;

/**
 * Which parts of the player UI are shown.
 */
public interface UiConfigOptions {
    boolean displayVolumeIcon();

    boolean hideTitles();

    /**
     * How far behind the live edge playback may be and still count as live.
     */
    TimeStamp getLiveIndicatorEdgeTolerance();
}
