/*
 * Keeps the list of selectable qualities of one track type in step with the player's selected
 * track group, and turns quality requests into Media3 track-selection overrides. Once attached,
 * track-change and playlist-transition callbacks both go through equality checks on the group and
 * then rebuild the quality list with populateQualities. selectQuality writes overrides into the
 * shared PlayerTrackSelector parameters and reports changes through setCurrentQuality. The
 * adaptive track selection can consult overrideSelector to jump to a track whose id resolveLabel
 * maps to. After dispose, every callback and the selector return early or give -1.
 */
package com.bitmovin.player.core.track

import android.os.Handler
import android.util.Pair
import androidx.media3.common.Format
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.common.Tracks
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.MappingTrackSelector
import com.bitmovin.player.api.event.EventListener
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.media.Quality
import com.bitmovin.player.base.internal.Disposable
import com.bitmovin.player.core.cast.ConfigService
import com.bitmovin.player.core.cast.InternalSource
import com.bitmovin.player.core.cast.SourceProvider
import com.bitmovin.player.core.events.PlayerEventEmitter
import com.bitmovin.player.core.factory.cache.ExoPlayerWrapper
import com.bitmovin.player.core.label.resolveQualityLabel
import com.bitmovin.player.core.tracks.ConfigurableAdaptiveTrackSelection
import com.bitmovin.player.core.tracks.PlayerTrackSelector
import com.bitmovin.player.core.util.areEqualNullable
import java.util.UUID

internal abstract class AbstractQualityTrackSelector<E : Quality>(
    private val trackType: Int,
    private val defaultQuality: E,
    protected val eventListenerRegistry: PlayerEventEmitter,
    protected val sourceProvider: SourceProvider,
    protected val configService: ConfigService,
    protected val analyticsListenerHost: ExoPlayerWrapper,
    protected val trackSelector: PlayerTrackSelector,
    protected val trackSelectionFactory: ExoTrackSelection.Factory,
    private val handler: Handler?,
) : Disposable {

    /**
     * The media group whose formats last built qualities; only a different group triggers a
     * rebuild.
     */
    protected var currentTrackGroup:TrackGroup? = null
    protected var currentQuality:E?=null
    private var disposed = false

    protected abstract val isEnabled: Boolean

    // Redirects the selection to the track whose format id the resolved id points to, -1 otherwise.
    protected var overrideSelector = object : ConfigurableAdaptiveTrackSelection.TrackIndexSelector {
        override fun selectTrack(
            group: TrackGroup,
            groupIndex: Int,
            trackIndex: Int
        ): Int {
            // Example: if the track at trackIndex has id "a" and resolveLabel("a") gives "b", the
            // result is the index of the track with id "b" in the same group, or -1 if there is
            // none.
            return when {
                disposed -> -1
                !isEnabled -> -1
                else -> {
                    val format = group.getFormat(trackIndex)
                    if (findQuality(format.id) == null) {
                        return -1
                    }

                    val overrideId = resolveLabel(format.id)
                    if (overrideId != null && overrideId != format.id) {
                        indexOfFormatId(group, overrideId)
                    } else {
                        -1
                    }
                }
            }
        }
    }

    /**
     * On playlist transitions, reads the wrapper's current tracks again, because the selected
     * group may have changed without a fresh onTracksChanged.
     */
    private val playlistTransitionListener = EventListener<PlayerEvent.PlaylistTransition> { event: PlayerEvent.PlaylistTransition ->
        val tracks = analyticsListenerHost.currentTracks
        val selectedGroup = findSelectedGroup(tracks)

        if (selectedGroup?.isSelected == true) {
            onTracksUpdated(tracks)
        }
    }

    /**
     * Matches the group by track type only, while findSelectedGroup also requires a selected track
     * with a supported MIME type.
     */
    private val analyticsListener = object:AnalyticsListener{
        override fun onTracksChanged(eventTime: AnalyticsListener.EventTime, tracks: Tracks) {
            val newTrackSupport = tracks.groups.firstOrNull { group ->
                group.type == trackType && group.isSelected
            }?.mediaTrackGroup

            if (!areEqualNullable(currentTrackGroup, newTrackSupport)) {
                currentTrackGroup = newTrackSupport
                populateQualities(newTrackSupport)
            }
        }
    }

    /**
     * Declared above init so that reset, which runs in init, can clear it.
     */
    protected var qualities = mutableListOf<E>()

    /**
     * Runs inside the base-class constructor, so subclass overrides of reset and onInitialized
     * execute before the subclass's own properties are initialized.
     */
    init {
        reset()
        onInitialized()
    }

    protected open fun reset() {
        currentTrackGroup = null
        currentQuality = defaultQuality
        qualities.clear()
    }

    /**
     * Additional class-specific initialization handling. To be overriden by subclasses.
     */
    protected open fun onInitialized() {}

    /**
     * A null id, an id not in qualities, or the id of the current quality are all ignored without
     * touching the selector.
     */
    protected open fun selectQuality(qualityId: String?) {
        if (qualityId == null) return

        // "auto", in any case, clears every override of this track type, then reports the
        // default quality.
        if (qualityId.equals("auto", ignoreCase = true)) {
            var params = trackSelector.parameters
            val paramsBuilder = params.buildUpon()
            // Copied to a list first because the builder clears entries while the loop runs;
            // overrides of other track types stay in place.
            params.overrides.values.toList().forEach { groupOverride ->
                if (groupOverride.type==trackType) {
                    paramsBuilder.clearOverride(groupOverride.mediaTrackGroup)
                }
            }
            params = paramsBuilder.build()

            trackSelector.parameters = params

            setCurrentQuality(defaultQuality)
        } else {
            val quality = findQuality(qualityId) ?: return

            if (quality.id == currentQuality?.id) {
                return
            }

            // Without mapped track info, or without a track carrying this id, nothing changes and
            // currentQuality keeps its old value.
            val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
            val trackOverride = findTrackOverride(
                mappedTrackInfo,
                qualityId,
            ) ?: return

            // setOverrideForType replaces any existing override for the same track type, so only
            // one quality override of this type stays active.
            var params = trackSelector.parameters.buildUpon()
                .setOverrideForType(
                    TrackSelectionOverride(
                        trackOverride.first,
                        listOf(trackOverride.second)
                    )
                )
                .build()

            trackSelector.parameters = params

            setCurrentQuality(quality)
        }
    }

    /**
     * Removes the previously-added listeners and resets the state.
     */
    override fun dispose() {
        // Listeners are removed before reset and before the flag is set, so callbacks arriving
        // after this point only see the disposed state.
        analyticsListenerHost.removeAnalyticsListener(analyticsListener)
        eventListenerRegistry.off(playlistTransitionListener)
        reset()
        disposed = true
    }

    /**
     * Until this runs, the selector gets no track or playlist events and qualities stays empty.
     */
    protected open fun attach() {
        analyticsListenerHost.addAnalyticsListener(analyticsListener)
        eventListenerRegistry.on(PlayerEvent.PlaylistTransition::class.java, playlistTransitionListener)
        reset()
    }

    private fun onTracksUpdated(tracks: Tracks) {
        if (disposed) {
            return
        }

        val selectedGroup = findSelectedGroup(tracks)?.mediaTrackGroup

        if (!areEqualNullable(currentTrackGroup, selectedGroup)) {
            currentTrackGroup = selectedGroup
            populateQualities(selectedGroup)
        }
    }

    /**
     * The list is replaced rather than changed in place, so a reference to the previous list keeps
     * its old contents. A null group empties it. If no mapped track info is available yet, the
     * previous list is kept.
     */
    protected open fun populateQualities(group: TrackGroup?) {
        // Build new set of supported qualities for this track group.
        val newSupportedQualitiesSnapshot = mutableListOf<E>()

        if (group == null) {
            qualities = newSupportedQualitiesSnapshot
            return
        }

        val mappedTrackInfo = trackSelector.currentMappedTrackInfo ?: return
        for (trackIndex in 0 until group.length) {
            val format = group.getFormat(trackIndex)
            if (isTrackUnsupported(
                    configService = configService,
                    mappedTrackInfo = mappedTrackInfo,
                    tracks = group,
                    trackIndex = trackIndex,
                )
            ) {
                // Unsupported formats are passed to the subclass together with the active source
                // and are left out of the list.
                handleUnsupportedFormat(this.sourceProvider.getActiveSource(), format)
            } else {
                newSupportedQualitiesSnapshot.add(createQualityFor(format))
            }
        }

        this.qualities = newSupportedQualitiesSnapshot
    }


    protected open fun findQuality(id: String?): E? = qualities.firstOrNull {
        it.id == id
    }

    protected abstract fun withLabel(quality: E, label: String?): E

    protected abstract fun resolveLabel(id: String?): String?

    protected abstract fun onQualityChanged(oldQuality: E?, newQuality: E?)

    protected abstract fun handleUnsupportedFormat(source: InternalSource?, format: Format)

    protected abstract fun createQuality(format: Format): E

    protected abstract fun isSupportedMimeType(mimeType: String?): Boolean

    /**
     * The quality is copied through withLabel only when the resolved label differs from the one
     * createQuality set, including the case where one of them is null.
     */
    protected open fun createQualityFor(format: Format): E {
        val quality = createQuality(format)
        val source = this.sourceProvider.getActiveSource()
        val label = resolveQualityLabel(source?.config, quality)
        return if (!areEqualNullable(label, quality.label)) withLabel(quality, label) else quality
    }

    /**
     * Returns the first selected group that has at least one selected track whose sample MIME type
     * the subclass accepts.
     */
    private fun findSelectedGroup(tracks: Tracks) = tracks.groups.firstOrNull { group ->
        group.isSelected && (0 until group.length).any { trackIndex ->
            group.isTrackSelected(trackIndex) && isSupportedMimeType(group.getTrackFormat(trackIndex).sampleMimeType)
        }
    }

    /**
     * onQualityChanged fires only on a real change, with the previous and the new value.
     */
    private fun setCurrentQuality(quality: E?) {
        if (areEqualNullable(currentQuality, quality)) {
            return
        }

        val oldQuality = currentQuality
        currentQuality = quality

        onQualityChanged(oldQuality, currentQuality)
    }

    companion object {
        /**
         * A random UUID as a string, so each call gives a new id.
         */
        protected fun generateId(): String = UUID.randomUUID().toString()

        /**
         * Searches renderers in order, then their groups in order, and returns the first group
         * holding a track with this id together with that track's index. Example: an id found in
         * group 1 of renderer 0 wins over the same id in renderer 2.
         */
        fun findTrackOverride(mappedTrackInfo: MappingTrackSelector.MappedTrackInfo, qualityId: String): Pair<TrackGroup, Int>? {
            for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
                val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)
                if (trackGroups != null) {
                    for (trackGroupIndex in 0 until trackGroups.length) {
                        var trackGroup = trackGroups[trackGroupIndex]
                        val trackIndex = indexOfFormatId(trackGroup, qualityId)
                        if (trackIndex >= 0) {
                            return Pair(trackGroup, trackIndex)
                        }
                    }
                }
            }

            return null
        }

        /**
         * Tracks without an id never match. The result is the first matching index, or -1 when no
         * track matches.
         */
        protected fun indexOfFormatId(trackGroup: TrackGroup, qualityId: String): Int {
            for (index in 0 until trackGroup.length) {
                var format = trackGroup.getFormat(index)
                if (format.id != null && (format.id == qualityId)) {
                    return index
                }
            }
            return -1
        }
    }
}
