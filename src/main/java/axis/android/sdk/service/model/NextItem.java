/*
 * Holds what follows in playback as two optional parts parsed by Gson: a summary of the next
 * episode and a list of recommended items. Both can be set through fluent or plain setters, and
 * nothing here stops both from being set at once. The Parcel constructor and writeToParcel
 * exchange the two fields in the same order, so instances can pass between Android components.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class NextItem implements Parcelable {

    /**
     * Either field may be null; the API text says a null nextEpisode is the case in which
     * recommendedItems carries the content.
     */
    @SerializedName("nextEpisode")
    private ItemSummary nextEpisode = null;
    @SerializedName("recommendedItems")
    private ItemList recommendedItems = null;

  
    public NextItem () {
        
    }

    public NextItem nextEpisode(ItemSummary nextEpisode) {
        this.nextEpisode = nextEpisode;
        return this;
    }

   /**
     * The next episode. If null, recommendedItems get returned.
     * @return nextEpisode
    **/
    @ApiModelProperty(example = "null", value = "The next episode. If null, recommendedItems get returned.")
    public ItemSummary getNextEpisode() {
        return nextEpisode;
    }

    public void setNextEpisode(ItemSummary nextEpisode) {
        this.nextEpisode = nextEpisode;
    }

    public NextItem recommendedItems(ItemList recommendedItems) {
        this.recommendedItems = recommendedItems;
        return this;
    }

   /**
     * The list of recommended items, returned only if nextEpisode is null.
     * @return recommendedItems
    **/
    @ApiModelProperty(example = "null", value = "The list of recommended items, returned only if nextEpisode is null.")
    public ItemList getRecommendedItems() {
        return recommendedItems;
    }

    public void setRecommendedItems(ItemList recommendedItems) {
        this.recommendedItems = recommendedItems;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NextItem nextItem = (NextItem) o;
        // Defers to the nested objects' own equals, so equality goes only as deep as ItemSummary
        // and ItemList define it.
        return Objects.equals(this.nextEpisode, nextItem.nextEpisode) &&
            Objects.equals(this.recommendedItems, nextItem.recommendedItems);
    }

    @Override
    public int hashCode() {
        return Objects.hash(nextEpisode, recommendedItems);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NextItem {\n");
        
        sb.append("    nextEpisode: ").append(toIndentedString(nextEpisode)).append("\n");
        sb.append("    recommendedItems: ").append(toIndentedString(recommendedItems)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        // Indenting the continuation lines keeps the multi-line dump of a nested summary or list
        // aligned under its label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * The Android framework looks up this creator to rebuild a NextItem, or an array of them, from
     * a Parcel.
     */
    public static final Parcelable.Creator<NextItem> CREATOR = new Parcelable.Creator<NextItem>() {

        @Override
        public NextItem createFromParcel(Parcel source) {
            return new NextItem(source);
        }

        @Override
        public NextItem[] newArray(int size) {
            return new NextItem[size];
        }
    };

    /**
     * Passes each nested type's class loader so the parcel can find and rebuild those app classes;
     * the read order must match the write order in writeToParcel.
     */
    NextItem(Parcel in) {
        nextEpisode = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
        recommendedItems = (ItemList) in.readValue(ItemList.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeValue(nextEpisode);
        parcel.writeValue(recommendedItems);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
