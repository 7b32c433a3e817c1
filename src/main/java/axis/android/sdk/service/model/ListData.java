/*
 * Carries extra data for an item list; the one key handled, ContinueWatching, maps to a
 * ContinueWatchingListData field that stays null when the JSON lacks it. The object round-trips
 * through a Parcel by writing and reading that single value. Equality, hashing and toString depend
 * on that value alone, so two empty instances are equal.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Extra data to accompany ItemList content. The (single) key in the object is the list name and the data changes depending on the list 
 */
@ApiModel(description = "Extra data to accompany ItemList content. The (single) key in the object is the list name and the data changes depending on the list ")
public class ListData implements Parcelable {

  /**
   * The JSON key is capitalised, unlike the Java field, so only the SerializedName value ties the
   * two together; changing the annotation stops that key from being parsed.
   */
  @SerializedName("ContinueWatching")
  private ContinueWatchingListData continueWatching = null;

  public ListData() {
  }

  ListData(Parcel in) {
    // Passes ContinueWatchingListData's class loader so readValue can load the class the Parcel
    // names; a written null reads back as null.
    continueWatching = (ContinueWatchingListData) in.readValue(ContinueWatchingListData.class.getClassLoader());
  }

  public ListData continueWatching(ContinueWatchingListData continueWatching) {
    this.continueWatching = continueWatching;
    return this;
  }

   /**
   * Get continueWatching
   * @return continueWatching
  **/
  @ApiModelProperty(example = "null", value = "")
  public ContinueWatchingListData getContinueWatching() {
    return continueWatching;
  }

  public void setContinueWatching(ContinueWatchingListData continueWatching) {
    this.continueWatching = continueWatching;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListData listData = (ListData) o;
    return Objects.equals(this.continueWatching, listData.continueWatching);
  }

  @Override
  public int hashCode() {
    // With a null field, every empty instance hashes the same, consistent with equals treating
    // them as equal.
    return Objects.hash(continueWatching);
  }


  @Override
  public String toString() {
    return "class ListData {\n" +
        "    continueWatching: " + toIndentedString(continueWatching) + "\n" +
        "}";
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(continueWatching);
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ListData> CREATOR = new Parcelable.Creator<ListData>() {
    @Override
    public ListData createFromParcel(Parcel in) {
      return new ListData(in);
    }

    @Override
    public ListData[] newArray(int size) {
      return new ListData[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero: no file descriptors are written into the Parcel.
    return 0;
  }
}
