/*
 * Combines the window's own scene, chrome observation, and the plugin trays and layers into one
 * type. Each sub-scene comes from its own accessor, so presenters can be wired to the parts they
 * drive. ErrorMessage implements both the error scene and the holding image scene, so those two
 * accessors can return the same object.
 */
package uk.co.quarator.smpan.ui.playoutwindow;

import uk.co.quarator.smpan.ui.AttachmentDetachmentListener;
import uk.co.quarator.smpan.ui.subtitle.SubtitleControlsScene;
import uk.co.quarator.smpan.ui.subtitle.SubtitlesSpacerScene;
import uk.co.quarator.smpan.ui.systemui.SMPChromeObservable;
import uk.co.quarator.smpan.ui.systemui.SMPChromeScene;
import uk.co.quarator.smpan.ui.topbar.TopBarScene;
import uk.co.quarator.smpan.ui.transportcontrols.TransportControlsScene;

/**
 * The full playout window: its own scene, the scenes of its parts, the plugin trays and layers,
 * and the chrome's shown/hidden events.
 */
public interface LegacyPlayoutWindowInterface extends PlayoutWindowScene, SMPChromeObservable,
        PlayoutWindow.IconTrays, PlayoutWindow.ViewLayers {

    ErrorMessageScene errorMessageScene();

    HoldingImageScene holdingImageScene();

    TransportControlsScene transportControlsScene();

    TopBarScene topbarScene();

    SubtitlesSpacerScene subtitleSpacerScene();

    SubtitleControlsScene subtitlesControlScene();

    SMPChromeScene smpChromeScene();

    /**
     * Listeners added here are told when the window is attached to and detached from the screen.
     */
    void addWindowAttachmentStateListeners(AttachmentDetachmentListener listener);
}
