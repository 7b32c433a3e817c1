/*
 * Converts player subtitle tracks into Cast text MediaTracks of subtitle subtype, carrying label,
 * URL, language, roles and MIME type. Roles are mapped to Cast role strings, and a forced track
 * gains the forced-subtitle role when it lacks one.
 */
package com.bitmovin.player.core.chromecast

import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.core.injection.MediaUtils
import com.bitmovin.player.core.track.MediaRole
import com.google.android.gms.cast.MediaTrack

/**
 * Ids are list positions, so the first track gets id 0, the second 1, and so on.
 */
fun List<SubtitleTrack>.toCastTracks(): List<MediaTrack> = mapIndexed { index, track -> track.toCastTrack(index.toLong()) }

fun SubtitleTrack.toCastTrack(id: Long): MediaTrack {
    val builder = MediaTrack.Builder(id, MediaTrack.TYPE_TEXT)
    builder.setName(label)
    builder.setSubtype(MediaTrack.SUBTYPE_SUBTITLES)
    builder.setContentId(url)
    builder.setLanguage(language)
    builder.setRoles(getRoleStrings())
    // When the track has no MIME type, MediaUtils derives one from the URL.
    builder.setContentType(mimeType ?: MediaUtils.getSubtitleMimeType(url))
    return builder.build()
}

private fun SubtitleTrack.getRoleStrings() : List<String> {
    // A forced track whose roles lack the ForcedSubtitle value gets one extra role with that
    // value, so forced_subtitle appears exactly once.
    val allRoles = if (isForced && roles.none { it.value == MediaRole.ForcedSubtitle.value }) {
        roles.plus(
            MediaTrackRole("", MediaRole.ForcedSubtitle.value),
        )
    } else {
        roles
    }
    val roleStrings = mutableListOf<String>()

    allRoles.forEach { role ->
        val roleString = when(role.value) {
            MediaRole.Main.value -> "main"
            MediaRole.Alternate.value -> "alternate"
            MediaRole.Supplementary.value -> "supplementary"
            MediaRole.Commentary.value -> "commentary"
            MediaRole.Dub.value -> "dub"
            MediaRole.Emergency.value -> "emergency"
            MediaRole.Caption.value -> "caption"
            MediaRole.Subtitle.value -> "subtitle"
            MediaRole.Sign.value -> "sign"
            MediaRole.Description.value -> "description"
            MediaRole.ForcedSubtitle.value -> "forced_subtitle"
            else -> null
        }

        roleString?.let { roleStrings.add(it) }
    }

    return roleStrings
}
