/*
 * Kotlin extension getters that read back the media id, title, display title and duration keys
 * that MediaSessionHelper writes. Missing string keys give null.
 */
@file:JvmName("MediaSessionHelperKt")

package axis.androidtv.sdk.app.player

import android.support.v4.media.MediaMetadataCompat

fun MediaMetadataCompat.getId(): String? = getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)

fun MediaMetadataCompat.getTitle(): String? = getString(MediaMetadataCompat.METADATA_KEY_TITLE)

fun MediaMetadataCompat.getDisplayTitle(): String? = getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)

fun MediaMetadataCompat.getDuration(): Long = getLong(MediaMetadataCompat.METADATA_KEY_DURATION)
