/*
 * Grouped by hundreds: 2000–2004 are general and format issues, 2100–2104 subtitle, thumbnail and
 * metadata loading, and 2200 DRM; the values overlap SourceErrorCode's, so check the type as well
 * as the Int.
 */
package com.bitmovin.player.api.deficiency

/** Warnings of a source (2000–2999). */
enum class SourceWarningCode(override val value: Int) : WarningCode {
    General(2000),
    IncorrectApiUsage(2001),
    FeatureContextuallyUnsupported(2002),
    UnsupportedCodecOrFormat(2003),
    MediaFiltered(2004),
    SubtitleLoadingFailed(2100),
    SubtitleParsingFailed(2101),
    ThumbnailLoadingFailed(2102),
    ThumbnailParsingFailed(2103),
    MetadataParsingFailed(2104),
    DrmSecurityLevelEnforcementFailed(2200),
}
