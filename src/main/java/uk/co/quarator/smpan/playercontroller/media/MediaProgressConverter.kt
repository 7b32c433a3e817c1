/*
 * Converts playback progress between the player-controller model and the decoder model in both
 * directions. Start, position and end each pass through milliseconds, and the scrubbable-simulcast
 * flag is copied straight across.
 */
package uk.co.quarator.smpan.playercontroller.media

import uk.co.quarator.smpan.DecoderMediaEndTime
import uk.co.quarator.smpan.DecoderMediaPlayhead
import uk.co.quarator.smpan.DecoderMediaProgress
import uk.co.quarator.smpan.DecoderMediaStartTime

/**
 * The decoder's position becomes a MediaPosition here, while start and end map to types of
 * matching names.
 */
fun decoderMediaProgressToMediaProgress(decoderMediaProgress: DecoderMediaProgress): MediaProgress =
        MediaProgress(
                MediaStartTime.fromMilliseconds(decoderMediaProgress.startTimeInMilliseconds),
                MediaPosition.fromMilliseconds(decoderMediaProgress.positionInMilliseconds),
                MediaEndTime.fromMilliseconds(decoderMediaProgress.endTimeInMilliseconds),
                decoderMediaProgress.isScrubbableSimulcast)

/**
 * This is the reverse mapping, where the position is rebuilt as a decoder playhead.
 */
fun mediaProgressToDecoderMediaProgress(mediaProgress: MediaProgress): DecoderMediaProgress =
        DecoderMediaProgress(
                DecoderMediaStartTime.fromMilliseconds(mediaProgress.startTimeInMilliseconds),
                DecoderMediaPlayhead.fromMilliseconds(mediaProgress.positionInMilliseconds),
                DecoderMediaEndTime.fromMilliseconds(mediaProgress.endTimeInMilliseconds),
                mediaProgress.isScrubbableSimulcast)
