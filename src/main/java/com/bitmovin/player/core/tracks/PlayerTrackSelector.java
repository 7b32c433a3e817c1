/*
 * DefaultTrackSelector subclass that feeds the player's own settings into Media3 track selection.
 * Codec priority maps, keyed by sample MIME type, answer the superclass's codec priority queries.
 * A TrackParametersProvider may rewrite the Parameters for each period. After each non-preload
 * selection, the video or audio TrackIndexSelector is attached to every
 * ConfigurableAdaptiveTrackSelection. The setters only store state; invalidateTracks asks Media3
 * to run selection again so that changed settings reach new selections.
 */
package com.bitmovin.player.core.tracks;

import android.content.Context;
import android.util.Pair;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererConfiguration;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;

import com.bitmovin.player.core.factory.cache.TimelineUtilsKt;
import com.bitmovin.player.core.tracks.ConfigurableAdaptiveTrackSelection.TrackIndexSelector;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Track selector that applies per-period parameter overrides, codec priorities and index
 * selectors for adaptive track selections.
 */
public class PlayerTrackSelector extends DefaultTrackSelector {

  /**
   * Each list gives the codec priorities for its MIME type. The put and remove methods change the
   * map in place, so a map must be set before they or the lookups run.
   */
  private Map<String, List<String>> videoCodecPriorities;
  private Map<String, List<String>> audioCodecPriorities;

  private TrackIndexSelector videoSelector;
  private TrackIndexSelector audioSelector;
  private UnsupportedTrackListener unsupportedListener;
  private TrackParametersProvider parametersAdjuster;

  @Inject
  public PlayerTrackSelector(Context context, ExoTrackSelection.Factory factory) {
    super(context, Parameters.DEFAULT_WITHOUT_CONTEXT, factory);
  }

  public void invalidateTracks() {
    super.invalidate();
  }

  public void setVideoCodecPriorities(Map<String, List<String>> videoCodecPriorities) {
    this.videoCodecPriorities = videoCodecPriorities;
  }

  @Override
  protected List<String> getAudioCodecPriorities(String sampleMediaType) {
    // A MIME type with no entry yields an empty list rather than null.
    List<String> priorities = audioCodecPriorities.get(sampleMediaType);
    return priorities == null ? Collections.emptyList() : priorities;
  }

  @Override
  protected Parameters getParameters(
      MediaSource.MediaPeriodId mediaPeriodId,
      Timeline timeline,
      MappedTrackInfo mappedTrackInfo) {
    Parameters result = super.getParameters(mediaPeriodId, timeline, mappedTrackInfo);

    // Without a source id for the period, or without an adjuster, the superclass parameters are
    // used unchanged.
    String periodId = TimelineUtilsKt.getSourceIdForPeriod(timeline, mediaPeriodId);
    if (periodId != null && parametersAdjuster != null) {
      return parametersAdjuster.resolve(result, periodId, mediaPeriodId, mappedTrackInfo);
    }

    return result;
  }

  @Override
  protected List<String> getVideoCodecPriorities(String sampleMediaType) {
    List<String> priorities = videoCodecPriorities.get(sampleMediaType);
    return priorities == null ? Collections.emptyList() : priorities;
  }

  @Override
  protected void onTrackNotSupportedForAdaptation(String reason, Format format) {
    if (unsupportedListener != null) {
      unsupportedListener.onTrackNotSupported(reason, format);
    }
  }

  @Override
  protected Pair<RendererConfiguration[], ExoTrackSelection[]> selectTracks(
      MappedTrackInfo mappedTrackInfo,
      int[][][] rendererFormatSupports,
      int[] rendererMixedMimeTypeAdaptationSupports,
      MediaSource.MediaPeriodId mediaPeriodId,
      Timeline timeline,
      Boolean isPreload)
      throws ExoPlaybackException {
    Pair<RendererConfiguration[], ExoTrackSelection[]> selectedTracks =
        super.selectTracks(
            mappedTrackInfo,
            rendererFormatSupports,
            rendererMixedMimeTypeAdaptationSupports,
            mediaPeriodId,
            timeline,
            isPreload);

    // Preload selections are returned without selectors attached.
    if (isPreload) {
      return selectedTracks;
    }
    // Selections are indexed by renderer, so the renderer type at the same index decides whether
    // the video or audio selector is attached. Other track types and non-configurable selections
    // are left alone. The selector reference is copied at this point, so a later setVideoSelector
    // only affects selections made after the next reselection.
    for (int i = 0; i < selectedTracks.second.length; ++i) {
      ExoTrackSelection trackSelector = selectedTracks.second[i];
      if (trackSelector instanceof ConfigurableAdaptiveTrackSelection) {
        switch (mappedTrackInfo.getRendererType(i)) {
          case C.TRACK_TYPE_VIDEO:
            ((ConfigurableAdaptiveTrackSelection) trackSelector).setSelector(videoSelector);
            break;
          case C.TRACK_TYPE_AUDIO:
            ((ConfigurableAdaptiveTrackSelection) trackSelector).setSelector(audioSelector);
            break;
          default:
        }
      }
    }

    return selectedTracks;
  }

  @Override
  protected boolean shouldExcludeOtherTrack(
      Format referenceFormat, String selectedFormatId, String selectedTrackName) {
    String elementaryStreamName = stripEmsgSuffix(referenceFormat);
    // Only EMSG tracks yield a name, so any other reference format returns false. An EMSG track is
    // excluded when its base id matches neither the selected format id nor the selected track
    // name.
    return elementaryStreamName != null
        && !elementaryStreamName.equals(selectedFormatId)
        && !elementaryStreamName.equals(selectedTrackName);
  }

  private static String stripEmsgSuffix(Format track) {
    if (MimeTypes.APPLICATION_EMSG.equals(track.sampleMimeType)
        && track.id != null
        && track.id.endsWith(":emsg")) {
      // Drops the five characters of ":emsg"; for example, an id of "video-1:emsg" gives
      // "video-1".
      return track.id.substring(0, track.id.length() - 5);
    }

    return null;
  }

  public void putVideoCodecPriorities(String mimeType, List<String> priorities) {
    videoCodecPriorities.put(mimeType, priorities);
  }

  public void removeVideoCodecPriorities(String mimeType) {
    videoCodecPriorities.remove(mimeType);
  }

  public void setParametersAdjuster(TrackParametersProvider parametersAdjuster) {
    this.parametersAdjuster = parametersAdjuster;
  }

  public void setAudioCodecPriorities(Map<String, List<String>> audioCodecPriorities) {
    this.audioCodecPriorities = audioCodecPriorities;
  }

  public void putAudioCodecPriorities(String mimeType, List<String> priorities) {
    audioCodecPriorities.put(mimeType, priorities);
  }

  public void removeAudioCodecPriorities(String mimeType) {
    audioCodecPriorities.remove(mimeType);
  }

  public void setVideoSelector(TrackIndexSelector videoSelector) {
    this.videoSelector = videoSelector;
  }

  public void setUnsupportedListener(UnsupportedTrackListener unsupportedListener) {
    this.unsupportedListener = unsupportedListener;
  }

  public interface UnsupportedTrackListener {
    void onTrackNotSupported(String trackType, Format format);
  }
}
