/*
 * Rebuilds an OfflineContent from stored bytes by trying three formats in turn: a JSON surrogate
 * with parcelled callbacks, a whole-object parcel, and plain JSON. Each private decoder catches
 * its own failure and returns null so the next one can run, and the caller gets an exception only
 * when all three fail. The surrogate path also puts stored Widevine callbacks back onto the
 * decoded source config before building the content.
 */
package com.bitmovin.player.core.offline2

import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.core.parcel.ParcelableCreators
import com.bitmovin.player.core.persistence.OfflineContentCreators
import com.bitmovin.player.core.serialization.json.JsonConfig
import com.bitmovin.player.offline.OfflineContent
import com.bitmovin.player.util.ParcelUtil
import kotlinx.serialization.decodeFromString

// Tries the surrogate format first and falls back to parcel and plain JSON decoding.
internal fun ByteArray.deserialize(): OfflineContent {
    // The first non-null result wins, so bytes that fail as surrogate JSON but unmarshal as a
    // parcel never reach the JSON decoder.
    val offlineContent = tryDeserializeWithSurrogate()
        ?: deserializeFromParcel()
        ?: deserializeFromJson()

    // checkNotNull throws IllegalStateException with this message when every decoder returned
    // null.
    return checkNotNull(offlineContent) { "Could not recreated/deserialize OfflineContent from stored data" }
}

private fun ByteArray.tryDeserializeWithSurrogate(): OfflineContent? {
    return runCatching {
        deserializeWithOfflineContentSurrogate()
    }.getOrNull()
}

/**
 * Unlike the private wrappers, this throws on malformed input, so direct callers must handle the
 * failure themselves.
 */
internal fun ByteArray.deserializeWithOfflineContentSurrogate(): OfflineContent {
    val json = JsonConfig.surrogateJson()
    val surrogate = json.decodeFromString(OfflineContentSurrogate.serializer(), decodeToString())

    // The callbacks are stored as a parcel; if they cannot be restored the content is created without them.
    val offlineContentCallbacks = runCatching {
        // A failed unmarshal and a cast to the wrong type both end up as null here.
        ParcelUtil.unmarshall(
            surrogate.serializedCallbacks,
            ParcelableCreators.getOfflineContentCallbacksCreator(),
        ) as OfflineContentCallbacks
    }.getOrNull()

    val drmUri = surrogate.drmUri
    val origin = surrogate.origin
    val sourceConfig = surrogate.sourceConfig
    val drmCallbacks: WidevineCallbacks? = offlineContentCallbacks?.drmCallbacks?.widevineCallbacks

    // Only a WidevineConfig receives the stored callbacks, and with no callbacks or another DRM
    // type the decoded config stays as it is. The config is changed in place, so
    // OfflineContent.create sees the restored callbacks.
    if (drmCallbacks != null) {
        (sourceConfig.drmConfig as? WidevineConfig)?.let { widevineConfig ->
            widevineConfig.prepareMessageCallback = drmCallbacks.prepareMessageCallback
            widevineConfig.prepareLicenseCallback = drmCallbacks.prepareLicenseCallback
        }
    }

    // The resource identifier callback is also null whenever the callbacks parcel could not be
    // restored.
    return OfflineContent.create(
        drmUri,
        origin,
        sourceConfig,
        offlineContentCallbacks?.resourceIdentifierCallback,
    )
}

private fun ByteArray.deserializeFromParcel(): OfflineContent? {
    return runCatching {
        ParcelUtil.unmarshall(this, OfflineContentCreators.offlineContentCreator) as OfflineContent
    }.getOrNull()
}

private fun ByteArray.deserializeFromJson(): OfflineContent? {
    return runCatching {
        JsonConfig.offlineContentJson().decodeFromString<OfflineContent>(String(this, Charsets.UTF_8))
    }.getOrNull()
}
