/*
 * Pairs an item id with the integer rating a profile gave that item, bound by Gson to the "itemId"
 * and "rating" keys. Equality and hashing cover both fields. The Parcel round trip writes itemId
 * then rating and reads them back in the same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A rating a profile gave an item.
 */
public class UserRating implements Parcelable {
  @SerializedName("itemId")
  private String itemId = null;

  @SerializedName("rating")
  private Integer rating = null;

  public UserRating() {
  }

  public UserRating itemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

   /**
   * The id of the item rated.
   * @return itemId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the item rated.")
  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  /**
   * Returns this so itemId and rating can be set in one chain, e.g. new
   * UserRating().itemId(id).rating(4).
   */
  public UserRating rating(Integer rating) {
    this.rating = rating;
    return this;
  }

   /**
   * The rating given.
   * @return rating
  **/
  @ApiModelProperty(example = "null", required = true, value = "The rating given.")
  public Integer getRating() {
    return rating;
  }

  public void setRating(Integer rating) {
    this.rating = rating;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    UserRating userRating = (UserRating) o;
    // Two ratings of the same item with values 3 and 4 differ, and so does the same value given to
    // two different items.
    return Objects.equals(this.itemId, userRating.itemId) &&
        Objects.equals(this.rating, userRating.rating);
  }

  @Override
  public int hashCode() {
    return Objects.hash(itemId, rating);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class UserRating {\n");
    
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    rating: ").append(toIndentedString(rating)).append("\n");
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
    // Used for both fields, so a null itemId or rating prints as null.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(itemId);
    dest.writeValue(rating);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  UserRating(Parcel in) {
    itemId = (String) in.readValue(null);
    // This is the second read, matching the second write. Reading in the other order would cast
    // the String id to Integer and fail.
    rating = (Integer) in.readValue(null);
  }

  public static final Parcelable.Creator<UserRating> CREATOR = new Parcelable.Creator<UserRating>() {
    @Override
    public UserRating createFromParcel(Parcel in) {
      return new UserRating(in);
    }

    @Override
    public UserRating[] newArray(int size) {
      return new UserRating[size];
    }
  };
}
