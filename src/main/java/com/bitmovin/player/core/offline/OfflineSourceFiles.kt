/*
 * Builds the path of the track state file inside a source's cache directory and lists the readers
 * for thumbnail and progressive tracks, so offline code can locate a download's stored tracks and
 * read each kind back.
 */
package com.bitmovin.player.core.offline

import com.bitmovin.player.api.offline.OfflineSourceConfig
import com.bitmovin.player.core.storage.ProgressiveSerializable
import com.bitmovin.player.core.storage.ThumbSerializable
import com.bitmovin.player.core.storage.TrackSerializable
import java.io.File

private const val TRACK_STATE_FILE_NAME = "track_state"

/** The file in the source's download folder that lists its downloaded tracks. */
internal val OfflineSourceConfig.sourceFolderName: File
    get() = File(cacheDirectory, TRACK_STATE_FILE_NAME)

/** The readers of the track kinds a download's track state file can hold. */
internal val trackStateDeserializers: Array<TrackSerializable.Deserializer> = arrayOf(
    ThumbSerializable.THUMB_DESERIALIZER,
    ProgressiveSerializable.PROGRESSIVE_DESERIALIZER,
)
