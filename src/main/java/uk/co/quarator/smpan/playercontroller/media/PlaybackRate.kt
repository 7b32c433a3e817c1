/*
 * Holds a playback rate as a Float that callers can reassign in place.
 */
package uk.co.quarator.smpan.playercontroller.media

class PlaybackRate(var rate: Float)
