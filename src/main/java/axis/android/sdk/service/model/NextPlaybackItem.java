package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Result of asking which item to play next for a given source item; only sourceItemId is marked
 * required by the API.
 */
public class NextPlaybackItem implements Parcelable {

    @SerializedName("sourceItemId")
    private String sourceItemId = null;
    @SerializedName("firstWatchedDate")
    private DateTime firstWatchedDate = null;
    @SerializedName("lastWatchedDate")
    private DateTime lastWatchedDate = null;
    @SerializedName("next")
    private ItemDetail next = null;

  
    public NextPlaybackItem () {
        
    }

    public NextPlaybackItem sourceItemId(String sourceItemId) {
        this.sourceItemId = sourceItemId;
        return this;
    }

   /**
     * The id of the item used to determine the next item to play.
     * @return sourceItemId
    **/
    @ApiModelProperty(example = "null", required = true, value = "The id of the item used to determine the next item to play.")
    public String getSourceItemId() {
        return sourceItemId;
    }

    public void setSourceItemId(String sourceItemId) {
        this.sourceItemId = sourceItemId;
    }

    /**
     * Per the API, this stays null when the user never watched the item, and it is only filled
     * when a show id is sent.
     */
    public NextPlaybackItem firstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
        return this;
    }

   /**
     * Time when the item corresponding to the itemId passed in by the client was first watched by the user. Will be `undefined` if the user has never watched the item.  It can be used to identify the scenario where the user has never watched a show and we are suggesting they watch the first episode (i.e. it is missing in this scenario)  **This will only be populated when a `showId` is passed in** 
     * @return firstWatchedDate
    **/
    @ApiModelProperty(example = "null", value = "Time when the item corresponding to the itemId passed in by the client was first watched by the user. Will be `undefined` if the user has never watched the item.  It can be used to identify the scenario where the user has never watched a show and we are suggesting they watch the first episode (i.e. it is missing in this scenario)  **This will only be populated when a `showId` is passed in** ")
    public DateTime getFirstWatchedDate() {
        return firstWatchedDate;
    }

    public void setFirstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
    }

    /**
     * Has the same null rule as firstWatchedDate; callers should not assume it is later than or
     * equal to that date, since nothing here checks it.
     */
    public NextPlaybackItem lastWatchedDate(DateTime lastWatchedDate) {
        this.lastWatchedDate = lastWatchedDate;
        return this;
    }

   /**
     * Time when the item corresponding to the itemId passed in by the client was last watched by the user. Will be `undefined` if the user has never watched the item.  It can be used to identify the scenario where the user has never watched a show and we are suggesting they watch the first episode (i.e. it is missing in this scenario)  **This will only be populated when a `showId` is passed in** 
     * @return lastWatchedDate
    **/
    @ApiModelProperty(example = "null", value = "Time when the item corresponding to the itemId passed in by the client was last watched by the user. Will be `undefined` if the user has never watched the item.  It can be used to identify the scenario where the user has never watched a show and we are suggesting they watch the first episode (i.e. it is missing in this scenario)  **This will only be populated when a `showId` is passed in** ")
    public DateTime getLastWatchedDate() {
        return lastWatchedDate;
    }

    public void setLastWatchedDate(DateTime lastWatchedDate) {
        this.lastWatchedDate = lastWatchedDate;
    }

    /**
     * A null value means the server found no next item to play.
     */
    public NextPlaybackItem next(ItemDetail next) {
        this.next = next;
        return this;
    }

   /**
     * The details of the next item to play.  If `undefined` then no item was found. 
     * @return next
    **/
    @ApiModelProperty(example = "null", value = "The details of the next item to play.  If `undefined` then no item was found. ")
    public ItemDetail getNext() {
        return next;
    }

    public void setNext(ItemDetail next) {
        this.next = next;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NextPlaybackItem nextPlaybackItem = (NextPlaybackItem) o;
        // DateTime equality in Joda compares both the instant and the chronology with its zone, so
        // the same moment in another zone is not equal.
        return Objects.equals(this.sourceItemId, nextPlaybackItem.sourceItemId) &&
            Objects.equals(this.firstWatchedDate, nextPlaybackItem.firstWatchedDate) &&
            Objects.equals(this.lastWatchedDate, nextPlaybackItem.lastWatchedDate) &&
            Objects.equals(this.next, nextPlaybackItem.next);
    }

    @Override
    public int hashCode() {
        return Objects.hash(sourceItemId, firstWatchedDate, lastWatchedDate, next);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NextPlaybackItem {\n");
        
        sb.append("    sourceItemId: ").append(toIndentedString(sourceItemId)).append("\n");
        sb.append("    firstWatchedDate: ").append(toIndentedString(firstWatchedDate)).append("\n");
        sb.append("    lastWatchedDate: ").append(toIndentedString(lastWatchedDate)).append("\n");
        sb.append("    next: ").append(toIndentedString(next)).append("\n");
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
        return o.toString().replace("\n", "\n    ");
    }

    public static final Parcelable.Creator<NextPlaybackItem> CREATOR = new Parcelable.Creator<NextPlaybackItem>() {

        @Override
        public NextPlaybackItem createFromParcel(Parcel source) {
            return new NextPlaybackItem(source);
        }

        @Override
        public NextPlaybackItem[] newArray(int size) {
            return new NextPlaybackItem[size];
        }
    };

    /**
     * Reads back in write order: source id, first date, last date, next item. Both dates rely on
     * DateTime being Serializable, since writeValue only falls back to serialization for it.
     */
    NextPlaybackItem(Parcel in) {
        sourceItemId = (String) in.readValue(null);
        // The DateTime loader is passed so the serialized Joda object can be resolved when it is
        // read back.
        firstWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        lastWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        next = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the parcel format: source id, first date, last date, next item. Change
        // it only together with the Parcel constructor.
        parcel.writeValue(sourceItemId);
        parcel.writeValue(firstWatchedDate);
        parcel.writeValue(lastWatchedDate);
        parcel.writeValue(next);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
