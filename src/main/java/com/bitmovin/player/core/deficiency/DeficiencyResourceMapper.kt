/*
 * Turns a deficiency code into a user-facing message in two steps. First, getErrorMessageResId or
 * getWarningMessageResId dispatches on the code's concrete type to a private extension for its
 * family, which returns the resource ID. Then formatMessage loads that template and fills its
 * placeholders. The two steps share no state, so callers must look up the ID first and handle a
 * null result before formatting. Error families resolve exhaustively, while warning families can
 * fall back to null.
 */
package com.bitmovin.player.core.deficiency

import android.content.Context
import com.bitmovin.player.api.deficiency.ErrorCode
import com.bitmovin.player.api.deficiency.OfflineErrorCode
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.PlayerErrorCode
import com.bitmovin.player.api.deficiency.PlayerWarningCode
import com.bitmovin.player.api.deficiency.SourceErrorCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.deficiency.WarningCode
import com.bitmovin.player.core.R

// Maps deficiency codes to their localized string resource IDs and formats the resolved messages.
// Warning codes without a resource here map to null.

/**
 * Gets the localized message using the direct resource ID lookup.
 */
fun formatMessage(context: Context, messageResId: Int, replacements: List<String>): String {
    return applyReplacements(context, messageResId, replacements)
}

/**
 * Applies placeholder replacements to the resource template.
 * Placeholders use {{0}}, {{1}}, etc. format.
 */
private fun applyReplacements(context: Context, resId: Int, replacements: List<String>): String {
    // Context.getString throws Resources.NotFoundException for an ID with no string resource, so
    // only IDs from the lookups below should be passed in.
    var message = context.getString(resId)
    // Each pass replaces every occurrence of one indexed placeholder, so "Fetch {{0}} from {{1}}"
    // with ["manifest", "cdn"] gives "Fetch manifest from cdn"; surplus values are ignored and
    // placeholders without a value stay literal. Passes run in index order over the growing
    // result, so text inserted for {{0}} is itself scanned for {{1}} and later placeholders.
    replacements.forEachIndexed { index, value ->
        message = message.replace("{{$index}}", value)
    }
    return message
}

/**
 * Gets the string resource ID for an error code. Returns null for unmapped codes.
 */
fun getErrorMessageResId(code: ErrorCode): Int? = code.errorResId()

/**
 * Gets the string resource ID for a warning code. Returns null for unmapped codes.
 */
fun getWarningMessageResId(code: WarningCode): Int? = code.warningResId()

// region Error Messages

private fun PlayerErrorCode.errorResId(): Int = when (this) {
    // There is no else branch because the when is an expression returning Int, so adding a
    // PlayerErrorCode constant fails compilation until it gets a resource here; the same holds for
    // the source and offline error mappings below.
    PlayerErrorCode.General -> R.string.player_general_error
    PlayerErrorCode.LicenseKeyNotFound -> R.string.license_key_not_found
    PlayerErrorCode.LicenseAuthenticationFailed -> R.string.license_authentication_failed
    PlayerErrorCode.DecoderGeneral -> R.string.player_decoding_general_error
    PlayerErrorCode.DecoderInitialization -> R.string.player_decoding_initialization_error
    PlayerErrorCode.DecodingFailed -> R.string.player_decoding_failed_error
    PlayerErrorCode.DecodingUnsupported -> R.string.player_decoding_unsupported_error
    PlayerErrorCode.DecodingExceedsCapabilities -> R.string.player_decoding_capabilities_error
}

private fun SourceErrorCode.errorResId(): Int = when (this) {
    SourceErrorCode.General -> R.string.source_general_error
    SourceErrorCode.DrmGeneral -> R.string.drm_general
    SourceErrorCode.DrmUnsupported -> R.string.drm_unsupported
    SourceErrorCode.DrmRequestFailed -> R.string.drm_request_failed
    SourceErrorCode.DrmKeyExpired -> R.string.drm_key_expired
    SourceErrorCode.Io -> R.string.source_io_general_error
    SourceErrorCode.ConnectionFailed -> R.string.source_io_connection_error
    SourceErrorCode.ConnectionTimeout -> R.string.source_io_timeout_error
    SourceErrorCode.HttpStatusCode -> R.string.source_io_http_status_error
    SourceErrorCode.ClearTextConnection -> R.string.source_io_clear_text_error
}

private fun OfflineErrorCode.errorResId(): Int = when (this) {
    OfflineErrorCode.General -> R.string.offline_general_error
    OfflineErrorCode.DownloadFailed -> R.string.offline_download_failed
    OfflineErrorCode.InsufficientStorage -> R.string.offline_insufficient_storage
    OfflineErrorCode.FileAccessDenied -> R.string.file_access_denied
    OfflineErrorCode.FolderLocked -> R.string.folder_locked
    OfflineErrorCode.DeadLock -> R.string.dead_lock
    OfflineErrorCode.NoOptionsAvailable -> R.string.no_options_available
    // Offline DRM errors reuse the source DRM resources, so editing drm_general or drm_unsupported
    // changes the messages for both families.
    OfflineErrorCode.DrmGeneral -> R.string.drm_general
    OfflineErrorCode.DrmUnsupported -> R.string.drm_unsupported
}

/**
 * Smart casts route each known family to its own extension above; any other ErrorCode
 * implementation yields null.
 */
private fun ErrorCode.errorResId(): Int? = when (this) {
    is PlayerErrorCode -> errorResId()
    is SourceErrorCode -> errorResId()
    is OfflineErrorCode -> errorResId()
    else -> null
}

// endregion

// region Warning Messages

private fun PlayerWarningCode.warningResId(): Int? = when (this) {
    // Only General has a resource; every other player warning maps to null.
    PlayerWarningCode.General -> R.string.player_general_warning
    else -> null
}

private fun SourceWarningCode.warningResId(): Int? = when (this) {
    SourceWarningCode.UnsupportedCodecOrFormat -> R.string.unsupported_codec_or_format
    SourceWarningCode.ThumbnailLoadingFailed -> R.string.thumbnail_loading_failed
    SourceWarningCode.ThumbnailParsingFailed -> R.string.thumbnail_parsing_failed
    SourceWarningCode.SubtitleLoadingFailed -> R.string.subtitle_loading_failed
    SourceWarningCode.SubtitleParsingFailed -> R.string.subtitle_parsing_failed
    SourceWarningCode.MetadataParsingFailed -> R.string.metadata_parsing_failed
    SourceWarningCode.DrmSecurityLevelEnforcementFailed -> R.string.drm_security_level_enforcement_failed
    else -> null
}

private fun OfflineWarningCode.warningResId(): Int? = when (this) {
    OfflineWarningCode.General -> R.string.offline_general_warning
    else -> null
}

/**
 * Dispatches the same way as the error lookup, but here null also covers unmapped constants within
 * a known family.
 */
private fun WarningCode.warningResId(): Int? = when (this) {
    is PlayerWarningCode -> warningResId()
    is SourceWarningCode -> warningResId()
    is OfflineWarningCode -> warningResId()
    else -> null
}

// endregion
