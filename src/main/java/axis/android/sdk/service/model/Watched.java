/*
 * Holds one watch-progress record for an item: its id, playhead position, first and last watched
 * times, and a fully-watched flag. Gson reads and writes the fields under their SerializedName
 * keys. Callers fill a record either through the chained methods, which return the same instance,
 * or through the plain setters. Android passes it between components as a Parcelable, so the
 * Parcel constructor must read the five values in the same order that writeToParcel writes them.
 * equals, hashCode and toString all cover the same five fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Watched
 */

public class Watched implements Parcelable {
    /**
     * Android looks this field up by name to rebuild instances from a parcel; newArray only
     * allocates the array, so every slot starts null.
     */
    public static final Creator<Watched> CREATOR = new Creator<Watched>() {
        @Override
        public Watched createFromParcel(Parcel in) {
            return new Watched(in);
        }

        @Override
        public Watched[] newArray(int size) {
            return new Watched[size];
        }
    };
    @SerializedName("itemId")
    private String itemId = null;

    @SerializedName("position")
    private Integer position = null;

    @SerializedName("firstWatchedDate")
    private DateTime firstWatchedDate = null;

    @SerializedName("lastWatchedDate")
    private DateTime lastWatchedDate = null;

    /**
     * Defaults to false rather than null, so a newly built record reports not fully watched; the
     * Parcel constructor still sets it to null if null was written.
     */
    @SerializedName("isFullyWatched")
    private Boolean isFullyWatched = false;

    /**
     * No-argument constructor lets Gson and callers create a record whose fields keep their
     * declared defaults.
     */
    public Watched() {
    }

    /**
     * Reads the values back in exactly the order writeToParcel wrote them; swapping two reads
     * would hand a value of the wrong type to a cast and throw ClassCastException. The two
     * DateTime reads pass Joda's class loader so the dates can be restored, while the other reads
     * pass null.
     */
    Watched(Parcel in) {
        itemId = (String) in.readValue(null);
        position = (Integer) in.readValue(null);
        firstWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        lastWatchedDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        isFullyWatched = (Boolean) in.readValue(null);
    }

    /**
     * Chained form of setItemId that returns this, so a record can be built as new
     * Watched().itemId("a").position(30); the other chained methods work the same way.
     */
    public Watched itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * The id of the item watched.
     *
     * @return itemId
     **/
    @ApiModelProperty(example = "null", value = "The id of the item watched.")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Watched position(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * The last playhead position watched for the item.
     *
     * @return position
     **/
    @ApiModelProperty(example = "null", required = true, value = "The last playhead position watched for the item.")
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Watched firstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
        return this;
    }

    /**
     * Get firstWatchedDate
     *
     * @return firstWatchedDate
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public DateTime getFirstWatchedDate() {
        return firstWatchedDate;
    }

    public void setFirstWatchedDate(DateTime firstWatchedDate) {
        this.firstWatchedDate = firstWatchedDate;
    }

    public Watched lastWatchedDate(DateTime lastWatchedDate) {
        this.lastWatchedDate = lastWatchedDate;
        return this;
    }

    /**
     * Get lastWatchedDate
     *
     * @return lastWatchedDate
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public DateTime getLastWatchedDate() {
        return lastWatchedDate;
    }

    public void setLastWatchedDate(DateTime lastWatchedDate) {
        this.lastWatchedDate = lastWatchedDate;
    }

    public Watched isFullyWatched(Boolean isFullyWatched) {
        this.isFullyWatched = isFullyWatched;
        return this;
    }

    /**
     * True - if the item is fully watched, False - otherwise.
     *
     * @return isFullyWatched
     **/
    @ApiModelProperty(example = "null", value = "True - if the item is fully watched, False - otherwise.")
    public Boolean getIsFullyWatched() {
        return isFullyWatched;
    }

    public void setIsFullyWatched(Boolean isFullyWatched) {
        this.isFullyWatched = isFullyWatched;
    }


    /**
     * Two records are equal only when they are the same concrete class and all five fields match;
     * Objects.equals treats two nulls as equal. Joda's DateTime equality also compares chronology,
     * so the same instant in two time zones does not match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Watched watched = (Watched) o;
        return Objects.equals(this.itemId, watched.itemId) &&
                Objects.equals(this.position, watched.position) &&
                Objects.equals(this.firstWatchedDate, watched.firstWatchedDate) &&
                Objects.equals(this.lastWatchedDate, watched.lastWatchedDate) &&
                Objects.equals(this.isFullyWatched, watched.isFullyWatched);
    }

    /**
     * Hashes the same five fields that equals compares, so equal records get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(itemId, position, firstWatchedDate, lastWatchedDate, isFullyWatched);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Watched {\n");

        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("    firstWatchedDate: ").append(toIndentedString(firstWatchedDate)).append("\n");
        sb.append("    lastWatchedDate: ").append(toIndentedString(lastWatchedDate)).append("\n");
        sb.append("    isFullyWatched: ").append(toIndentedString(isFullyWatched)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the word null instead of throwing.
        if (o == null) {
            return "null";
        }
        // Example: a value that prints as "a\nb" becomes "a\n    b", so its later lines line up
        // under the field name inside the class block.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them; writeValue tags each value
     * with its type, so null fields survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(itemId);
        dest.writeValue(position);
        dest.writeValue(firstWatchedDate);
        dest.writeValue(lastWatchedDate);
        dest.writeValue(isFullyWatched);
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
