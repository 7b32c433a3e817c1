/*
 * Renews, re-fetches or removes the stored Widevine offline license of a downloaded content item.
 * run wraps updateLicense and reports the result or the exception to the optional callback.
 * updateLicense reads the stored track states and the stored key set id, then deletes the license
 * file, skips the update, renews the license, or releases and re-fetches it. A fetch resolves a
 * DRM-bearing Format from the Smooth or DASH manifest, or from a prepared HLS media source,
 * through a data source that reads from the content's download cache when one exists. It then
 * writes the new key set id to the license file.
 */
package com.bitmovin.player.core.offline3

import android.content.Context
import android.net.Uri
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.StreamKey
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.dash.DashUtil
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.hls.DefaultHlsDataSourceFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifest
import androidx.media3.exoplayer.smoothstreaming.manifest.SsManifestParser
import androidx.media3.exoplayer.upstream.ParsingLoadable
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.deficiency.OfflineWarningCode
import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.drm.DrmConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.offline.ResourceIdentifierCallback
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceType
import com.bitmovin.player.core.dash.DashManifestParserFactory
import com.bitmovin.player.core.network.UserAgentDataSourceFactory
import com.bitmovin.player.core.deficiency.MessageSink
import com.bitmovin.player.core.deficiency.OfflineWarningReporter
import com.bitmovin.player.core.deficiency.SourceWarningReporter
import com.bitmovin.player.core.download.MediaFetcherManager
import com.bitmovin.player.core.download.downloadedTrackStates
import com.bitmovin.player.core.download.getCacheLocation
import com.bitmovin.player.core.download.getDrmLicenseLocation
import com.bitmovin.player.core.download.getTrackStateLocation
import com.bitmovin.player.core.download.toCacheKeyFunction
import com.bitmovin.player.core.drm.DrmLicenseUtil
import com.bitmovin.player.core.files.FileStore
import com.bitmovin.player.core.files.create
import com.bitmovin.player.core.injection.OfflineInjector
import com.bitmovin.player.core.injection.buildMediaItem
import com.bitmovin.player.core.offline.CacheRegistry
import com.bitmovin.player.core.storage.FileStorageFactory
import com.bitmovin.player.offline.OfflineContent

/**
 * Updates the DRM license of the offline content.
 *
 * @param offlineContent The offline content which license should get updated.
 * @param userAgent The user agent used for the requests.
 * @param deleteKeyIfNoContentIsDownloaded
 *  If enabled, the license will be removed entirely from the device when no content is downloaded anymore (e.g. all downloads were removed)
 * @param streamKeys If not the complete content is downloaded it's referenced by stream keys.
 */
internal class OfflineLicenseUpdater(
    private val offlineContent: OfflineContent,
    private val userAgent: String,
    private val deleteKeyIfNoContentIsDownloaded: Boolean = true,
    private val streamKeys: List<StreamKey>? = null,
    private val sourceWarningCallback: SourceWarningReporter,
    private val sourceInfoCallback: MessageSink,
    private val offlineWarningCallback: OfflineWarningReporter,
    private val context: Context
) : Runnable {
    /**
     * Receives the outcome of run: whether the license changed, or the exception that stopped the
     * update.
     */
    interface LicenseUpdateCallback {
        fun onLicenseUpdated(contentId: String, updated: Boolean)
        fun onLicenseUpdateFailed(contentId: String, exception: Exception)
    }

    /**
     * This is optional; when it is null, run still performs the update but reports the result
     * nowhere.
     */
    var callback: LicenseUpdateCallback? = null

    /**
     * Any Exception thrown while updating is caught, printed and passed to onLicenseUpdateFailed,
     * so it does not reach the thread running this Runnable.
     */
    override fun run() {
        try {
            val updated = updateLicense()
            callback?.onLicenseUpdated(offlineContent.contentID, updated)
        } catch (exception: Exception) {
            exception.printStackTrace()
            callback?.onLicenseUpdateFailed(offlineContent.contentID, exception)
        }
    }

    /**
     * Returns true when an existing license was deleted, renewed, or released and re-fetched, or
     * when a first license was fetched and stored. Returns false otherwise.
     */
    fun updateLicense(): Boolean {
        // Skip license update for non-variant HLS tracks
        if (offlineContent.sourceConfig.type == SourceType.Hls && streamKeys?.count { it.groupIndex == 0 } == 0) {
            sourceInfoCallback.emitMessage("Skipping license update for non variant HLS track.")
            callback?.onLicenseUpdated(offlineContent.contentID, false)
            return false
        }

        // Only a Widevine DrmConfig is handled. Any other scheme, or no DRM config, returns false
        // before any file is read.
        val drmConfig = offlineContent.sourceConfig.drmConfig?.takeIf { it.uuid == WidevineConfig.UUID }
            ?: return false

        val drmStorage = FileStorageFactory.createStorage(offlineContent.getTrackStateLocation())
        // files lists the stored track states; an empty result means nothing of this content
        // remains downloaded.
        val files = drmStorage.read(*downloadedTrackStates)
        val fileStore = create(offlineContent.getDrmLicenseLocation())
        val exoKeySetId = fileStore.read()

        if (deleteKeyIfNoContentIsDownloaded && files!!.isEmpty()) {
            sourceInfoCallback.emitMessage("Removing offline license")
            fileStore.delete()
            // Returns true only if a key set id existed before deletion, since otherwise no
            // license was removed.
            return exoKeySetId != null
        }

        // The cache is lazy so that it is opened only on the fetch paths that build a data source;
        // the skip and renew paths never open it.
        val cache by lazy {
            CacheRegistry.getOrCreateCache(offlineContent.getCacheLocation(), context)
        }

        // An empty stored key set id is handled like a missing one and leads to a first fetch.
        return if (exoKeySetId != null && exoKeySetId.isNotEmpty()) {
            // The destructuring uses the nullable Pair operators, so a null result gives two nulls
            // and does not count as an active rental.
            val (licenseStartTime, licenseEndTime) =
                DrmLicenseUtil.getLicenseDurations(exoKeySetId, drmConfig.licenseUrl, userAgent)
            val isActiveRentalLicense =
                licenseStartTime == Long.MAX_VALUE && licenseEndTime == Long.MAX_VALUE

            if (isActiveRentalLicense) {
                sourceInfoCallback.emitMessage("Skip license update because of enough remaining license duration")
                false
            } else if (drmConfig.isLicenseRenewable) {
                sourceInfoCallback.emitMessage("Renew existing DRM license")
                DrmLicenseUtil.renewLicense(exoKeySetId, drmConfig, userAgent, sourceWarningCallback)
                true
            } else {
                // Release and refetch the license
                try {
                    sourceInfoCallback.emitMessage("Release DRM license")
                    DrmLicenseUtil.releaseLicense(exoKeySetId, drmConfig, userAgent, sourceWarningCallback)
                } catch (e: DrmSession.DrmSessionException) {
                    getLogger3().debug(DrmLicenseUtil.releaseFailedMessage, e)
                    offlineWarningCallback.reportWarning(
                        OfflineWarningCode.DrmLicenseReleaseFailed,
                        "${DrmLicenseUtil.releaseFailedMessage} Reason: ${e.message}"
                    )
                    e.printStackTrace()
                }

                sourceInfoCallback.emitMessage("Refetch DRM license")
                fetchAndStoreLicense(
                    drmConfig,
                    fileStore,
                    streamKeys,
                    createDataSourceFactory(cache, offlineContent.resourceIdentifierCallback),
                )
                // This branch does not use the return value of fetchAndStoreLicense; it returns
                // true once the fetch call completes.
                true
            }
        } else {
            // With no usable stored key set id, the result is whether a license was actually
            // fetched and written.
            fetchAndStoreLicense(
                drmConfig,
                fileStore,
                streamKeys,
                createDataSourceFactory(cache, offlineContent.resourceIdentifierCallback),
            )
        }
    }

    private fun fetchAndStoreLicense(
        drmConfig: DrmConfig,
        drmFile: FileStore,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
    ): Boolean {
        val sourceConfig = offlineContent.sourceConfig
        // Only the first stream key guides format resolution. A null format returns false and
        // leaves the license file as it was.
        val format = resolveFormat(sourceConfig, streamKeys?.firstOrNull(), dataSourceFactory)
            ?: return false // Couldn't resolve the DRM configuration from the given source url
        val keySetId = DrmLicenseUtil.downloadLicense(format, drmConfig, userAgent, sourceWarningCallback)
        // Later updates read this key set id back through fileStore.read.
        drmFile.write(keySetId)
        return true
    }

    // Creates a DownloadHelper object that makes heavy use of blocking IO. This means these tasks must be performed off the main thread.
    // An action lambda is used to allow us to close the helper automatically in all scenarios.
    private fun <T> doWithOffThreadDownloadHelper(
        sourceConfig: SourceConfig,
        streamKeys: List<StreamKey>?,
        dataSourceFactory: DataSource.Factory,
        action: (MediaFetcherManager) -> T,
    ): T {
        // PlayerConfig() is used as an empty player config.
        val mediaItem = buildMediaItem(sourceConfig, streamKeys, PlayerConfig())
        // use closes the manager whether prepare or action returns normally or throws.
        val mediaFetcherManager = OfflineInjector.get().createMediaFetcherManager()
        return mediaFetcherManager.use {
            // Chunkless preparation is turned off, so preparing the HLS source may load media
            // segments instead of relying only on the playlist.
            mediaFetcherManager.prepare(
                mediaItem,
                HlsMediaSource.Factory(DefaultHlsDataSourceFactory(dataSourceFactory))
                    .setAllowChunklessPreparation(false)
                    .createMediaSource(mediaItem)
            )
            action(mediaFetcherManager)
        }
    }

    // Resolves the DRM-protected format of the source synchronously
    private fun resolveFormat(
        sourceConfig: SourceConfig,
        streamKey: StreamKey?,
        dataSourceFactory: DataSource.Factory
    ): Format? = when (sourceConfig.type) {
        // Smooth and DASH manifests load synchronously on the calling thread through
        // ParsingLoadable.load. Source types other than Smooth, DASH and HLS resolve to null, so
        // no license is fetched for them.
        SourceType.Smooth -> {
            val manifest = loadSmoothManifest(sourceConfig, dataSourceFactory)
            manifest.getFirstFormatWithDrm()
        }
        SourceType.Dash -> {
            val manifest = loadDashManifest(sourceConfig, dataSourceFactory)
            loadDashFormat(manifest, streamKey, dataSourceFactory)
        }
        // The single stream key, if any, is wrapped in a list for the media item. The format is
        // then read from the prepared helper's track groups.
        SourceType.Hls -> {
            doWithOffThreadDownloadHelper(sourceConfig, streamKey?.let { listOf(it) }, dataSourceFactory)
            { downloadHelper ->
                if (downloadHelper.awaitPrepared(5.0)) {
                    // A null helper also yields no format.
                    downloadHelper.helper?.let { getFirstFormatWithDrm(it) }
                } else {
                    getLogger3().error("Failed to fetch asset data for DRM download")
                    sourceWarningCallback.reportWarning(SourceWarningCode.General, "Failed to fetch asset data for DRM download")
                    null
                }
            }
        }
        else -> null
    }

    private fun loadSmoothManifest(sourceConfig: SourceConfig, dataSourceFactory: DataSource.Factory): SsManifest {
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            SsManifestParser(),
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST
        )
    }

    private fun loadDashManifest(sourceConfig: SourceConfig, dataSourceFactory: DataSource.Factory): DashManifest {
        return ParsingLoadable.load(
            dataSourceFactory.createDataSource(),
            DashManifestParserFactory(sourceWarningCallback),
            Uri.parse(sourceConfig.url),
            C.DATA_TYPE_MANIFEST
        )
    }

    private fun loadDashFormat(manifest: DashManifest, streamKey: StreamKey?, dataSourceFactory: DataSource.Factory): Format? {
        // With a stream key, the format comes from that exact representation. Without one,
        // DashUtil searches the first period for a format carrying DRM init data.
        return if (streamKey != null) {
            resolveDashFormat(manifest, streamKey, dataSourceFactory)
        } else {
            DashUtil.loadFormatWithDrmInitData(dataSourceFactory.createDataSource(), manifest.getPeriod(0))
        }
    }

    private fun resolveDashFormat(
        manifest: DashManifest,
        streamKey: StreamKey,
        dataSourceFactory: DataSource.Factory
    ): Format? {
        val representation = manifest.getRepresentation(streamKey)
        // loadSampleFormat reads the representation's initialization data. The result is merged
        // with the manifest format, and the manifest format alone is used when nothing was loaded.
        val sampleFormat = DashUtil.loadSampleFormat(
            dataSourceFactory.createDataSource(),
            manifest.getAdaptationType(streamKey),
            representation
        )
        return sampleFormat?.withManifestFormatInfo(representation.format) ?: representation.format
    }

    private fun createDataSourceFactory(
        cache: Cache?,
        resourceIdentifierCallback: ResourceIdentifierCallback?,
    ): DataSource.Factory {
        // Every request carries userAgent; without a cache, this upstream factory is used
        // directly.
        var dataSourceFactory: DataSource.Factory = UserAgentDataSourceFactory(userAgent, null, sourceWarningCallback)
        if (cache != null) {
            // With a cache, reads come from the downloaded data first and fall back to the
            // user-agent upstream on a miss.
            val factory = CacheDataSource.Factory()
            factory.setCache(cache)
            factory.setUpstreamDataSourceFactory(dataSourceFactory)

            // Set resource identifier if registered
            if (resourceIdentifierCallback != null) {
                // The cache keys come from the same resource identifier callback as the content's,
                // so lookups can find entries stored under custom keys.
                val keyFactory = resourceIdentifierCallback.toCacheKeyFunction()
                factory.setCacheKeyFactory { dataSpec -> keyFactory(dataSpec) }
            }

            dataSourceFactory = factory
        }
        return dataSourceFactory
    }
}
