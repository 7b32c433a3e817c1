/*
 * Extends the shared episode model with per-episode display data: images, texts, entitlement,
 * watched status, duration, classification, watch path, advisory text and badge. It is normally
 * built through EpisodeUiModelBuilder. Equality first applies the base checks, then compares most
 * of its own fields. advisoryText and badge are not compared, so they do not affect equals or
 * hashCode.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel;

import androidx.core.util.Pair;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemSummary;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Map;
import java.util.Objects;

public class EpisodeUiModel extends BaseEpisodeUiModel {
    private Map<String, String> images;
    private String contentDesc;
    private String title;
    private String episodeNumber;
    private String description;
    private Pair<Boolean, Integer> watchedStatus;
    private boolean isEntitled;
    private Integer duration;
    private ClassificationSummary classification;
    private String watchPath;
    private String advisoryText;
    private String badge;
    /**
     * Fixed line limit that the description getter returns.
     */
    private static final int MAX_LINES_DESCRIPTION = 3;

    public EpisodeUiModel(ItemSummary itemSummary, String itemId, int itemWidth, Map<String, String> images,
                          ClassificationSummary classification, ImageType imageType, String contentDesc,
                          String title, boolean isDescAvailable, String episodeNumber, String description,
                          int maxLinesDescription, boolean isEntitled, Pair<Boolean, Integer> watchedStatus,
                          Integer duration, PublishRelay<ProfileModel.Action> profileUpdateSubject,
                          boolean isImgThumbnailAvailable, String watchPath, String advisoryText, String badge) {
        // Sends the shared fields to the base class; the rest are kept here. The images map and
        // relay are stored as the same references the caller passed in.
        super(itemSummary, itemId, itemWidth, imageType, isDescAvailable, maxLinesDescription, profileUpdateSubject,
                isImgThumbnailAvailable);
        this.images = images;
        this.contentDesc = contentDesc;
        this.title = title;
        this.episodeNumber = episodeNumber;
        this.description = description;
        this.isEntitled = isEntitled;
        this.classification = classification;
        this.watchedStatus = watchedStatus;
        this.duration = duration;
        this.watchPath = watchPath;
        this.advisoryText = advisoryText;
        this.badge = badge;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EpisodeUiModel)) return false;
        // Runs the base comparison first, so item summary, width, image type, description flags
        // and relay must already match before the episode fields are checked.
        if (!super.equals(o)) return false;
        EpisodeUiModel that = (EpisodeUiModel) o;
        // Here advisoryText and badge are not compared. Two models that differ only in those
        // fields are therefore equal.
        return isEntitled == that.isEntitled &&
                Objects.equals(images, that.images) &&
                Objects.equals(contentDesc, that.contentDesc) &&
                Objects.equals(title, that.title) &&
                Objects.equals(classification, that.classification) &&
                Objects.equals(episodeNumber, that.episodeNumber) &&
                Objects.equals(description, that.description) &&
                Objects.equals(watchedStatus, that.watchedStatus) &&
                Objects.equals(duration, that.duration) &&
                Objects.equals(watchPath, that.watchPath);
    }

    @Override
    public int hashCode() {
        // Folds the base hash in as one component, so base fields and episode fields both affect
        // the result. It covers the same episode fields that equals compares.
        return Objects.hash(super.hashCode(), images, contentDesc, title, classification, episodeNumber,
                description, isEntitled, watchedStatus, duration, watchPath);
    }

    public Map<String, String> getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Changes a field that equals compares. Mutating a model inside a hash-based collection
     * changes its hash.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getEpisodeNumber() {
        return episodeNumber;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Always returns 3, whatever maxLinesDescription was passed to the constructor. The passed
     * value still takes part in base equality.
     */
    public int getMaxLinesDescription() {
        return MAX_LINES_DESCRIPTION;
    }

    /**
     * Turns a missing duration into 0, so callers can unbox the result without a null check. For
     * example, a duration set to null reads back as 0, and 42 reads back as 42.
     */
    public Integer getDuration() {
        return duration != null ? duration : 0;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public ClassificationSummary getClassification() {
        return classification;
    }

    /**
     * Reads the package-private base field directly.
     */
    public boolean isImgThumbnailAvailable() {
        return isImgThumbnailAvailable;
    }

    public String getAdvisoryText() {
        return advisoryText;
    }

    public String getBadge() {
        return badge;
    }
}
