/*
 * Wraps a single integer bitrate, with equality and hashing supplied by the data class.
 */
package uk.co.quarator.smpan.playercontroller.media

data class MediaBitrate(val bitrate: Int) {
}
