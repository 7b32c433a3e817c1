/*
 * Builds a spoken seek announcement from a media progress object by formatting its position and
 * end time as words.
 */
package uk.co.quarator.smpan.accessibility;

import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.ui.FormattedTime;

public class SeekAnnouncementMessage implements AnnouncementMessage {

    private MediaProgress mediaProgress;

    public SeekAnnouncementMessage(MediaProgress mediaProgress) {
        this.mediaProgress = mediaProgress;
    }

    @Override
    public String getMessage() {
        // Both times are read from the progress object each time getMessage is called, not at
        // construction.
        FormattedTime formattedPosition = FormattedTime.fromMilliseconds(mediaProgress.getPositionInMilliseconds());
        FormattedTime formattedRuntime = FormattedTime.fromMilliseconds(mediaProgress.getEndTimeInMilliseconds());

        return String.format("Seeking to %s of %s", formattedPosition.toWords(), formattedRuntime.toWords());
    }
}
