/*
 * Reports whether subtitles can be shown for a set of track renderers, as a SubtitlesAvailability
 * result.
 */
package uk.co.quarator.smpan.playback.exo;

import uk.co.quarator.smpan.SubtitlesAvailability;
import uk.co.quarator.smpan.playercontroller.exo.TrackRenderers;

public final class ExoSubtitlesAvailabilityBuilder
{
    private final TrackRenderers trackRenderers;

    public ExoSubtitlesAvailabilityBuilder(TrackRenderers trackRenderers)
    {

        this.trackRenderers = trackRenderers;
    }

    public SubtitlesAvailability build()
    {
        SubtitlesAvailability subtitlesAvailability = new SubtitlesAvailability();
        // A null TrackRenderers counts as no subtitles, so build() can be called before any
        // renderers have been loaded.
        subtitlesAvailability.areSubtitlesAvailable = trackRenderers!=null && trackRenderers.hasSubtitles();
        return subtitlesAvailability;
    }
}
