package axis.androidtv.sdk.app.template.pageentry.itemdetail.uimodel;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.service.model.ItemSummary;

import com.jakewharton.rxrelay2.PublishRelay;

import java.util.Objects;

/**
 * Holds the state shared by episode UI models: the item summary and id, display width, image type,
 * description settings, a profile action relay and a thumbnail flag. Subclasses supply all of it
 * through the package-private constructor, so only classes in this package can extend it. Value
 * equality covers every field except itemId, and equals and hashCode agree on that set.
 */
public abstract class BaseEpisodeUiModel {
    private ItemSummary itemSummary;
    private String itemId;
    private int itemWidth;
    private ImageType imageType;
    private int maxLinesDescription;
    private boolean isDescAvailable;
    private PublishRelay<ProfileModel.Action> profileUpdateSubject;
    /**
     * Package-private rather than private, so subclasses in this package such as EpisodeUiModel
     * read it directly instead of through a getter.
     */
    boolean isImgThumbnailAvailable;

    BaseEpisodeUiModel(ItemSummary itemSummary, String itemId, int itemWidth, ImageType imageType,
                       boolean isDescAvailable, int maxLinesDescription, PublishRelay<ProfileModel.Action> profileUpdateSubject,
                       boolean isImgThumbnailAvailable) {
        this.itemSummary = itemSummary;
        this.itemId = itemId;
        this.itemWidth = itemWidth;
        this.imageType = imageType;
        this.isDescAvailable = isDescAvailable;
        this.maxLinesDescription = maxLinesDescription;
        this.profileUpdateSubject = profileUpdateSubject;
        this.isImgThumbnailAvailable = isImgThumbnailAvailable;
    }

    /**
     * Hashes exactly the fields that equals compares, so models that compare equal also hash
     * equal. Leaving itemId out of both keeps that contract intact.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemSummary, itemWidth, imageType, isDescAvailable, maxLinesDescription, profileUpdateSubject,
                isImgThumbnailAvailable);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses an instanceof test, so a subclass instance can pass this base check. Subclasses
        // then compare their own extra fields after calling this method.
        if (!(o instanceof BaseEpisodeUiModel)) return false;
        BaseEpisodeUiModel that = (BaseEpisodeUiModel) o;
        return itemWidth == that.itemWidth &&
                isDescAvailable == that.isDescAvailable &&
                maxLinesDescription == that.maxLinesDescription &&
                isImgThumbnailAvailable == that.isImgThumbnailAvailable &&
                Objects.equals(itemSummary, that.itemSummary) &&
                Objects.equals(imageType, that.imageType) &&
                Objects.equals(profileUpdateSubject, that.profileUpdateSubject);
    }

    public int getItemWidth() {
        return itemWidth;
    }

    public ImageType getImageType() {
        return imageType;
    }

    /**
     * Changes a field used by equals and hashCode. A model stored in a hash-based collection
     * should be taken out before this is called.
     */
    public void setImageType(ImageType imageType) {
        this.imageType = imageType;
    }

    public ItemSummary getItemSummary() {
        return itemSummary;
    }

    /**
     * Like the other setters, this changes the model's equality and hash. itemId is not updated to
     * match the new summary.
     */
    public void setItemSummary(ItemSummary itemSummary) {
        this.itemSummary = itemSummary;
    }

    public String getItemId() {
        return itemId;
    }
}
