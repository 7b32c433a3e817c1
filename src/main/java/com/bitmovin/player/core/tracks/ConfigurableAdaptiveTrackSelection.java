/*
 * Adaptive track selection that lets a TrackIndexSelector override the bandwidth-based choice
 * Media3 makes. On each update the Media3 algorithm picks an index first. The selector then sees
 * the old and new index and may replace the pick; answers outside the selection's range are
 * ignored. PlayerAdaptiveFactory builds these selections. When the player config's tweaks define a
 * minimum forward buffer level for quality increase, the factory applies that value in place of
 * its own defaults.
 */
package com.bitmovin.player.core.tracks;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Clock;
import androidx.media3.exoplayer.source.chunk.MediaChunk;
import androidx.media3.exoplayer.source.chunk.MediaChunkIterator;
import androidx.media3.exoplayer.trackselection.AdaptiveTrackSelection;
import androidx.media3.exoplayer.upstream.BandwidthMeter;

import com.bitmovin.player.api.PlayerConfig;
import com.bitmovin.player.core.injection.TimeUnits;

import java.util.List;

import javax.inject.Inject;

public class ConfigurableAdaptiveTrackSelection extends AdaptiveTrackSelection {

  /**
   * Null until setSelector is called; while it is null, the Media3 choice stands unchanged.
   */
  private TrackIndexSelector selector;

  public ConfigurableAdaptiveTrackSelection(
      TrackGroup group,
      int[] tracks,
      int type,
      BandwidthMeter bandwidthMeter,
      long minDurationForQualityIncreaseMs,
      long maxDurationForQualityDecreaseMs,
      long minDurationToRetainAfterDiscardMs,
      int maxWidthToDiscard,
      int maxHeightToDiscard,
      float bandwidthFraction,
      float bufferedFractionToLiveEdgeForQualityIncrease,
      List<AdaptiveTrackSelection.AdaptationCheckpoint> adaptationCheckpoints,
      Clock clock) {
    super(
        group,
        tracks,
        type,
        bandwidthMeter,
        minDurationForQualityIncreaseMs,
        maxDurationForQualityDecreaseMs,
        minDurationToRetainAfterDiscardMs,
        maxWidthToDiscard,
        maxHeightToDiscard,
        bandwidthFraction,
        bufferedFractionToLiveEdgeForQualityIncrease,
        adaptationCheckpoints,
        clock);
  }

  public void setSelector(TrackIndexSelector selector) {
    this.selector = selector;
  }

  @Override
  public void updateSelectedTrack(
      long playbackPositionUs,
      long bufferedDurationUs,
      long availableDurationUs,
      List<? extends MediaChunk> queue,
      MediaChunkIterator[] mediaChunkIterators) {
    // Captured before the superclass updates, so the selector can compare the previous pick with
    // the new one.
    int oldIndex = getSelectedIndex();
    super.updateSelectedTrack(
        playbackPositionUs, bufferedDurationUs, availableDurationUs, queue, mediaChunkIterators);
    int newIndex = getSelectedIndex();

    // filter out wrong indexes
    // This also prevents the returned index of being outside the valid range.
    if (selector == null) {
      return;
    }
    // The group is rebuilt from this selection's formats, so indexes refer to positions in this
    // selection, not in the original TrackGroup. The selector must answer in that index space.
    int selected = selector.selectTrack(new TrackGroup(formats), oldIndex, newIndex);
    // A negative or too-large answer leaves newIndex in place. Example: the old index is 2, the
    // superclass picks 0 and the selector returns 2. selectedIndex becomes 2, and the reason stays
    // as the superclass set it, because the pick did not move.
    if (selected >= 0 && selected < length) {
      selectedIndex = selected;
      if (oldIndex != selectedIndex) {
        // custom selection reason for a change made by the selector
        reason = 10000;
      }
    }
  }

  public interface TrackIndexSelector {
    /**
     * Picks the index of the track to select.
     *
     * @param group The group the current qualities should belong to.
     * @param oldIndex The old index from the last update
     * @param newIndex The index determined by the inner algorithm.
     */
    int selectTrack(TrackGroup group, int oldIndex, int newIndex);
  }

  public static final class PlayerAdaptiveFactory extends AdaptiveTrackSelection.Factory {
    private final PlayerConfig config;

    @Inject
    public PlayerAdaptiveFactory(PlayerConfig config) {
      this.config = config;
    }

    @Override
    protected AdaptiveTrackSelection createAdaptiveTrackSelection(
        TrackGroup group,
        int[] tracks,
        int type,
        BandwidthMeter bandwidthMeter,
        List<AdaptationCheckpoint> adaptationCheckpoints) {

      // Null means the tweak is unset; both durations then keep the factory's configured values.
      Double minForwardBufferLevelForQualityIncrease =
          this.config.getTweaksConfig().getMinForwardBufferLevelForQualityIncrease();
      long minDurationForQualityIncrease =
          this.minDurationForQualityIncreaseMs, minDurationToRetainAfterDiscardMs;
      if (minForwardBufferLevelForQualityIncrease != null) {
        // The tweak is given in seconds and converted to milliseconds. The same value then sets
        // both the minimum buffered duration before switching up and the duration retained after
        // discard. A tweak of 15 seconds therefore makes both limits 15 seconds.
        minDurationToRetainAfterDiscardMs =
            TimeUnits.secondsToMillis(minForwardBufferLevelForQualityIncrease.doubleValue());
        minDurationForQualityIncrease = minDurationToRetainAfterDiscardMs;
      } else {
        minDurationToRetainAfterDiscardMs = this.minDurationToRetainAfterDiscardMs;
      }

      return new ConfigurableAdaptiveTrackSelection(
          group,
          tracks,
          type,
          bandwidthMeter,
          minDurationForQualityIncrease,
          maxDurationForQualityDecreaseMs,
          minDurationToRetainAfterDiscardMs,
          maxWidthToDiscard,
          maxHeightToDiscard,
          bandwidthFraction,
          bufferedFractionToLiveEdgeForQualityIncrease,
          adaptationCheckpoints,
          clock);
    }
  }
}
