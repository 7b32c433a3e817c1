/*
 * Carries the metadata for one playable item: text for the item and its next episode, image URLs
 * keyed by ImagePreference, and playback, download and resume values. PlaybackMediaMetaBuilder
 * fills most fields directly through package-private access. The remaining values, such as file
 * size, bytes read, resume point and rating, are set later through setters. Several image getters
 * share one map entry, so the controller images follow the foreground and thumbnail keys.
 */
package axis.android.sdk.common.playback.model;

import java.util.EnumMap;
import java.util.Map;

public class PlaybackMediaMeta {
    /**
     * Keys for the images map; each key holds at most one URL.
     */
    public enum ImagePreference {
        IMAGE_BACKGROUND, IMAGE_FOREGROUND, IMAGE_THUMBNAIL, IMAGE_CHAINPLAY
    }

    /**
     * These fields are package-private so the builder in this package can assign them without
     * setters.
     */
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
     * A key with no entry makes its image getter return null. The builder replaces this map with
     * its own on build.
     */
    Map<ImagePreference, String> images = new EnumMap<>(ImagePreference.class);
    int duration;
    String playbackUrl;
    boolean isTrailer;
    long fileSize;
    /**
     * This field and the downloaded file name have no setters here. Only code in this package can
     * assign them; otherwise they stay null.
     */
    String imagePlaceholderFileName;
    String downloadedFileName;
    /**
     * Read and written only through synchronized accessors, so a value written on one thread is
     * visible to a reader on another and the long is never seen half-written.
     */
    long bytesRead;
    long resumePoint;
    int itemRating;


    public PlaybackMediaMeta(final String itemId, final boolean isTvShow) {
        this.itemId = itemId;
        this.isTvShow = isTvShow;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getEpisodeDescription() {
        return episodeDescription;
    }

    public void setEpisodeDescription(final String episodeDescription) {
        this.episodeDescription = episodeDescription;
    }

    public String getNextEpisodeName() {
        return nextEpisodeName;
    }

    public void setNextEpisodeName(final String nextEpisodeName) {
        this.nextEpisodeName = nextEpisodeName;
    }

    public String getNextEpisodeDescription() {
        return nextEpisodeDescription;
    }

    public void setNextEpisodeDescription(final String nextEpisodeDescription) {
        this.nextEpisodeDescription = nextEpisodeDescription;
    }

    public String getNextSeasonEpisodeSummary() {
        return nextSeasonEpisodeSummary;
    }

    public void setNextSeasonEpisodeSummary(final String nextSeasonEpisodeSummary) {
        this.nextSeasonEpisodeSummary = nextSeasonEpisodeSummary;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public boolean isTvShow() {
        return isTvShow;
    }

    public void setTvShow(boolean tvShow) {
        isTvShow = tvShow;
    }

    public boolean isTrailer() {
        return isTrailer;
    }

    public void setIsTrailer(boolean trailer) {
        isTrailer = trailer;
    }

    public String getBackgroundImageUrl() {
        return images.get(ImagePreference.IMAGE_BACKGROUND);
    }

    public String getForegroundImageUrl() {
        return images.get(ImagePreference.IMAGE_FOREGROUND);
    }

    public String getThumbnailImageUrl() {
        return images.get(ImagePreference.IMAGE_THUMBNAIL);
    }

    /**
     * Returns the same entry as getForegroundImageUrl. For example, after
     * withExpandedControllerImage("b") both getters return "b".
     */
    public String getExpandedControllerImageUrl() {
        return images.get(ImagePreference.IMAGE_FOREGROUND);
    }

    /**
     * Shares the thumbnail entry with getThumbnailImageUrl.
     */
    public String getMiniControllerImageUrl() {
        return images.get(ImagePreference.IMAGE_THUMBNAIL);
    }
    public String getChainplayImageUrl() {
        return images.get(ImagePreference.IMAGE_CHAINPLAY);
    }


    public synchronized long getBytesRead() {
        return bytesRead;
    }

    public synchronized void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public String getImagePlaceholderFileName() {
        return imagePlaceholderFileName;
    }

    public String getDownloadedFileName() {
        return downloadedFileName;
    }

    public long getResumePoint() {
        return resumePoint;
    }

    public void setResumePoint(long resumePoint) {
        this.resumePoint = resumePoint;
    }

    public int getItemRating() {
        return itemRating;
    }

    public void setItemRating(int itemRating) {
        this.itemRating = itemRating;
    }

    public String getNextEpisodeItemId() {
        return nextEpisodeItemId;
    }

    public void setNextEpisodeItemId(String nextEpisodeItemId) {
        this.nextEpisodeItemId = nextEpisodeItemId;
    }

}
