/*
 * Collects item metadata through chained with-calls and copies it into a new PlaybackMediaMeta on
 * build. The item id and the TV-show flag are fixed at construction; every other field is optional
 * and stays null or zero when not set. The image setters write into one map keyed by
 * ImagePreference, and build hands that map to the built object rather than copying it.
 */
package axis.android.sdk.common.playback.model;

import java.util.HashMap;
import java.util.Map;

public class PlaybackMediaMetaBuilder {
    String itemId;
    boolean isTvShow;
    String title;
    String description;
    String episodeDescription;
    String nextEpisodeName;
    String nextEpisodeDescription;
    String nextEpisodeItemId;
    String nextSeasonEpisodeSummary;
    /**
     * This is a HashMap rather than the EnumMap the meta starts with. build swaps it in, so
     * lookups behave the same but the built object holds this map.
     */
    Map<PlaybackMediaMeta.ImagePreference, String> images = new HashMap<>();
    int duration;
    String playbackUrl;

    public PlaybackMediaMetaBuilder(final String itemId, final boolean isTvShow) {
        this.itemId = itemId;
        this.isTvShow = isTvShow;
    }

    public PlaybackMediaMetaBuilder withTitle(final String title) {
        this.title = title;
        return this;
    }

    public PlaybackMediaMetaBuilder withDescription(final String description) {
        this.description = description;
        return this;
    }

    public PlaybackMediaMetaBuilder withEpisodeDescription(final String episodeDescription) {
        this.episodeDescription = episodeDescription;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextEpisodeItemId(final String nextEpisodeItemId) {
        this.nextEpisodeItemId = nextEpisodeItemId;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextEpisodeName(final String nextEpisodeName) {
        this.nextEpisodeName = nextEpisodeName;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextEpisodeDescription(final String nextEpisodeDescription) {
        this.nextEpisodeDescription = nextEpisodeDescription;
        return this;
    }

    public PlaybackMediaMetaBuilder withNextSeasonEpisodeSummary(final String nextSeasonEpisodeSummary) {
        this.nextSeasonEpisodeSummary = nextSeasonEpisodeSummary;
        return this;
    }

    public PlaybackMediaMetaBuilder withBackgroundImage(String backgroundImage) {
        images.put(PlaybackMediaMeta.ImagePreference.IMAGE_BACKGROUND, backgroundImage);
        return this;
    }

    /**
     * Writes the same key as withForegroundImage, so the later of the two calls wins. For example,
     * withForegroundImage("a") followed by withExpandedControllerImage("b") leaves "b" for both
     * getters.
     */
    public PlaybackMediaMetaBuilder withExpandedControllerImage(String expandedControllerImage) {
        images.put(PlaybackMediaMeta.ImagePreference.IMAGE_FOREGROUND, expandedControllerImage);
        return this;
    }

    /**
     * Shares the thumbnail key with withThumbnailImage; whichever is called last is kept.
     */
    public PlaybackMediaMetaBuilder withMiniControllerImage(String miniControllerImage) {
        images.put(PlaybackMediaMeta.ImagePreference.IMAGE_THUMBNAIL, miniControllerImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withForegroundImage(String foregroundImage) {
        images.put(PlaybackMediaMeta.ImagePreference.IMAGE_FOREGROUND, foregroundImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withThumbnailImage(String thumbnailImage) {
        images.put(PlaybackMediaMeta.ImagePreference.IMAGE_THUMBNAIL, thumbnailImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withChainplayImage(String chainplayImage) {
        images.put(PlaybackMediaMeta.ImagePreference.IMAGE_CHAINPLAY, chainplayImage);
        return this;
    }

    public PlaybackMediaMetaBuilder withDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public PlaybackMediaMetaBuilder withPlaybackUrl(final String playbackUrl) {
        this.playbackUrl = playbackUrl;
        return this;
    }

    /**
     * The builder has no setters for file size, resume point, bytes read, rating or the trailer
     * flag. Those keep their defaults of zero or false and are set on the result through its own
     * setters.
     */
    public PlaybackMediaMeta build() {
        PlaybackMediaMeta result = new PlaybackMediaMeta(itemId, isTvShow);
        result.title = title;
        result.description = description;
        result.episodeDescription = episodeDescription;
        result.nextEpisodeItemId = nextEpisodeItemId;
        result.nextEpisodeName = nextEpisodeName;
        result.nextEpisodeDescription = nextEpisodeDescription;
        result.nextSeasonEpisodeSummary = nextSeasonEpisodeSummary;
        // Assigns the builder's map by reference. Every meta built from one builder therefore
        // shares a single map, and later image calls on the builder change all of them.
        result.images = images;
        result.duration = duration;
        result.playbackUrl = playbackUrl;
        return result;
    }
}
