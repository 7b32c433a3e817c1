/*
 * Translates Media3 Format flags into player track metadata. It gives whether a track is forced,
 * its list of DASH roles, and whether it is a trick-play track. It also decides whether a
 * renderer's format support level passes a MediaFilter.
 */
package com.bitmovin.player.core.tracks2

import androidx.media3.common.C
import androidx.media3.common.Format
import com.bitmovin.player.api.media.MediaFilter
import com.bitmovin.player.api.media.MediaTrackRole
import com.bitmovin.player.core.injection.hasFlag
import com.bitmovin.player.core.track.MediaRole

/**
 * True when either roleFlags carries the bit 0x100000 or selectionFlags carries the forced
 * selection flag.
 */
internal val Format.isForced: Boolean
    get() = hasFlag(roleFlags, 0x100000) || hasFlag(selectionFlags, C.SELECTION_FLAG_FORCED)

/**
 * Each set role bit adds one entry under the DASH role scheme, in this fixed order. For example,
 * MAIN and SUBTITLE bits give [Main, Subtitle], and zero flags give an empty list. Forcing through
 * selectionFlags alone adds no ForcedSubtitle entry.
 */
internal val Format.roles: List<MediaTrackRole>
    get() = mutableListOf<MediaTrackRole>().apply {
        if ((roleFlags and C.ROLE_FLAG_MAIN) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Main.value))
        if ((roleFlags and C.ROLE_FLAG_ALTERNATE) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Alternate.value))
        if ((roleFlags and C.ROLE_FLAG_SUPPLEMENTARY) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Supplementary.value))
        if ((roleFlags and C.ROLE_FLAG_COMMENTARY) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Commentary.value))
        if ((roleFlags and C.ROLE_FLAG_DUB) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Dub.value))
        if ((roleFlags and C.ROLE_FLAG_EMERGENCY) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Emergency.value))
        if ((roleFlags and C.ROLE_FLAG_CAPTION) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Caption.value))
        if ((roleFlags and C.ROLE_FLAG_SUBTITLE) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Subtitle.value))
        if ((roleFlags and C.ROLE_FLAG_SIGN) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Sign.value))
        if ((roleFlags and C.ROLE_FLAG_DESCRIBES_VIDEO) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.Description.value))
        if ((roleFlags and 0x100000) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.ForcedSubtitle.value))
        if ((roleFlags and C.ROLE_FLAG_ENHANCED_DIALOG_INTELLIGIBILITY) != 0)
            add(MediaTrackRole("urn:mpeg:dash:role:2011", MediaRole.EnhancedAudioIntelligibility.value))
    }.toList()

internal val Format.isTrickPlay: Boolean
    get() = hasFlag(roleFlags, C.ROLE_FLAG_TRICK_PLAY)

/**
 * Relies on the ordering of Media3's format support constants. Strict needs FORMAT_HANDLED, while
 * Loose also accepts FORMAT_EXCEEDS_CAPABILITIES, so a format that exceeds capabilities passes
 * Loose but fails Strict. None accepts any value.
 */
internal fun MediaFilter.includes(formatSupport: Int) = when (this) {
    MediaFilter.Strict -> formatSupport >= C.FORMAT_HANDLED
    MediaFilter.Loose -> formatSupport >= C.FORMAT_EXCEEDS_CAPABILITIES
    MediaFilter.None -> true
}
