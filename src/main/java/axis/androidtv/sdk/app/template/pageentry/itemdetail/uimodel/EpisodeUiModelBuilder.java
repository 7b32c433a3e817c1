/*
 * Collects EpisodeUiModel constructor arguments one at a time, then builds the model. Each setter
 * stores its value and returns this, so calls can be chained in any order. createEpisodeUiModel
 * passes the current values positionally. Anything never set keeps its Java default: null for
 * references, 0 for width, false for flags. The one exception is maxLinesDescription, which starts
 * at 3. The builder keeps its values after building, so calling create again yields another model
 * with the same fields, sharing the same map and relay references.
 */
package axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel;

import androidx.core.util.Pair;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemSummary;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Map;

public class EpisodeUiModelBuilder {
    private ItemSummary itemSummary;
    private String itemId;
    private int itemWidth;
    private Map<String, String> images;
    private String contentDesc;
    private ImageType imageType;
    /**
     * Starts at 3 so a caller that never sets it gets the same value as the model's fixed
     * description line limit.
     */
    private int maxLinesDescription = 3;
    private boolean isDescAvailable;
    private String title;
    private String episodeNumber;
    private String description;
    private boolean isEntitled;
    private Pair<Boolean, Integer> watchedStatus;
    private Integer duration;
    private ClassificationSummary classification;
    private PublishRelay<ProfileModel.Action> profileUpdateSubject;
    private boolean isImgThumbnailAvailable;
    private String watchPath;
    private String advisoryText;
    private String badge;

    /**
     * Does nothing; every default comes from the field declarations.
     */
    public EpisodeUiModelBuilder() {
    }

    public EpisodeUiModelBuilder setItemSummary(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
        return this;
    }

    /**
     * Stored on the model but not part of its equality or hash.
     */
    public EpisodeUiModelBuilder setItemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    public EpisodeUiModelBuilder setItemWidth(int itemWidth) {
        this.itemWidth = itemWidth;
        return this;
    }

    /**
     * The map reference is passed on unchanged. Later changes to the map show up in every model
     * built from it.
     */
    public EpisodeUiModelBuilder setImages(Map<String, String> images) {
        this.images = images;
        return this;
    }

    public EpisodeUiModelBuilder setImageType(ImageType imageType) {
        this.imageType = imageType;
        return this;
    }

    public EpisodeUiModelBuilder setContentDesc(String contentDesc) {
        this.contentDesc = contentDesc;
        return this;
    }

    public EpisodeUiModelBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public EpisodeUiModelBuilder setIsDescAvailable(boolean descAvailable) {
        isDescAvailable = descAvailable;
        return this;
    }

    public EpisodeUiModelBuilder setEpisodeNumber(String episodeNum) {
        this.episodeNumber = episodeNum;
        return this;
    }

    public EpisodeUiModelBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * The value reaches the base model and affects equality. The model's getMaxLinesDescription
     * still returns its own constant.
     */
    public EpisodeUiModelBuilder setMaxLinesDescription(int maxLines) {
        this.maxLinesDescription = maxLines;
        return this;
    }

    public EpisodeUiModelBuilder setIsEntitled(boolean isEntitled) {
        this.isEntitled = isEntitled;
        return this;
    }

    public EpisodeUiModelBuilder setWatchedStatus(Pair<Boolean, Integer> watchedStatus) {
        this.watchedStatus = watchedStatus;
        return this;
    }

    /**
     * Null is accepted; the built model then reports a duration of 0.
     */
    public EpisodeUiModelBuilder setDuration(Integer duration) {
        this.duration = duration;
        return this;
    }

    /**
     * The same relay instance goes to every model built afterwards, and base equality compares it.
     */
    public EpisodeUiModelBuilder setProfileUpdateSubject(PublishRelay<ProfileModel.Action> profileUpdateSubject) {
        this.profileUpdateSubject = profileUpdateSubject;
        return this;
    }

    public EpisodeUiModelBuilder setIsImgThumbnailAvailable(boolean isImgThumbnailAvailable) {
        this.isImgThumbnailAvailable = isImgThumbnailAvailable;
        return this;
    }

    public EpisodeUiModelBuilder setWatchPath(String watchPath) {
        this.watchPath = watchPath;
        return this;
    }

    public EpisodeUiModelBuilder setClassification(ClassificationSummary classification) {
        this.classification = classification;
        return this;
    }

    public EpisodeUiModelBuilder setAdvisoryText(String advisoryText) {
        this.advisoryText = advisoryText;
        return this;
    }

    public EpisodeUiModelBuilder setBadge(String badge) {
        this.badge = badge;
        return this;
    }

    /**
     * Arguments must follow the EpisodeUiModel constructor order exactly. Seven of them are
     * Strings (contentDesc, title, episodeNumber, description, watchPath, advisoryText, badge), so
     * a swap among them still compiles and silently puts text in the wrong field.
     */
    public EpisodeUiModel createEpisodeUiModel() {
        return new EpisodeUiModel(itemSummary, itemId, itemWidth, images, classification, imageType, contentDesc,
                title, isDescAvailable, episodeNumber, description, maxLinesDescription,
                isEntitled, watchedStatus, duration,  profileUpdateSubject, isImgThumbnailAvailable, watchPath,advisoryText,badge);
    }
}
