package axis.androidtv.sdk.app.player

import axis.androidtv.sdk.app.player.bitmovin.BitmovinPlayerEvents
import axis.androidtv.sdk.app.player.listener.ClosedCaptionVisibilityListener
import axis.androidtv.sdk.app.player.listener.ControlsVisibilityListener
import axis.androidtv.sdk.app.player.listener.PlaybackEventListener

/**
 * Listener for reacting on interaction with the player UI
 */
interface PlayerEvents : ControlsVisibilityListener,
        ClosedCaptionVisibilityListener, PlaybackEventListener, BitmovinPlayerEvents
