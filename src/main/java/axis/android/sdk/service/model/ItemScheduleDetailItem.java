/*
 * Holds the item a schedule points at: everything ItemDetail carries, plus the associated show's
 * average rating and rating count, both null until set. Values come in from JSON through the
 * SerializedName keys, or from a Parcel through CREATOR, and go back out through writeToParcel. In
 * both Parcel directions the parent's fields come first, then showAverageUserRating, then
 * showTotalUserRatings. The fluent setters return this so calls can be chained, and equals,
 * hashCode and toString each fold in the parent's result.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.Objects;

/**
 * The item this schedule targets. This is just an ItemDetail with a few extra fields.
 */
@ApiModel(description = "The item this schedule targets. This is just an ItemDetail with a few extra fields.")


public class ItemScheduleDetailItem extends ItemDetail implements Parcelable {
  /**
   * Kept as BigDecimal so a fractional rating such as 7.5 is held exactly; null means no value was
   * supplied.
   */
  @SerializedName("showAverageUserRating")
  private BigDecimal showAverageUserRating = null;

  @SerializedName("showTotalUserRatings")
  private Integer showTotalUserRatings = null;

  /**
   * Default constructor.
   */
  public ItemScheduleDetailItem() {
  }

  /**
   * Must mirror writeToParcel: the parent reads its part first, then the two ratings in the order
   * they were written. Swapping the reads would hand each field the other's value or fail the
   * cast.
   */
  ItemScheduleDetailItem(Parcel in) {
    super(in);
    showAverageUserRating = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
    // A null class loader is enough for Integer, which Parcel decodes without loading classes; a
    // written null reads back as null.
    showTotalUserRatings = (Integer) in.readValue(null);
  }

  public ItemScheduleDetailItem showAverageUserRating(BigDecimal showAverageUserRating) {
    this.showAverageUserRating = showAverageUserRating;
    return this;
  }

   /**
   * The average user rating of associated show. When based on user ratings from our system this will be out of 10. Only valid for episodes. 
   * @return showAverageUserRating
  **/
  @ApiModelProperty(example = "null", value = "The average user rating of associated show. When based on user ratings from our system this will be out of 10. Only valid for episodes. ")
  public BigDecimal getShowAverageUserRating() {
    return showAverageUserRating;
  }

  public void setShowAverageUserRating(BigDecimal showAverageUserRating) {
    this.showAverageUserRating = showAverageUserRating;
  }

  public ItemScheduleDetailItem showTotalUserRatings(Integer showTotalUserRatings) {
    this.showTotalUserRatings = showTotalUserRatings;
    return this;
  }

   /**
   * The total number of users who have rated this item. Only valid for episodes. 
   * @return showTotalUserRatings
  **/
  @ApiModelProperty(example = "null", value = "The total number of users who have rated this item. Only valid for episodes. ")
  public Integer getShowTotalUserRatings() {
    return showTotalUserRatings;
  }

  public void setShowTotalUserRatings(Integer showTotalUserRatings) {
    this.showTotalUserRatings = showTotalUserRatings;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means this object never equals a plain
    // ItemDetail holding the same data.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ItemScheduleDetailItem itemScheduleDetailItem = (ItemScheduleDetailItem) o;
    return Objects.equals(this.showAverageUserRating, itemScheduleDetailItem.showAverageUserRating) &&
        Objects.equals(this.showTotalUserRatings, itemScheduleDetailItem.showTotalUserRatings) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Mixes in the parent hash so that objects that are equal, which also requires super.equals,
    // always hash alike.
    return Objects.hash(showAverageUserRating, showTotalUserRatings, super.hashCode());
  }


  @Override
  public String toString() {
    return "class ItemScheduleDetailItem {\n" +
        "    " + toIndentedString(super.toString()) + "\n" +
        "    showAverageUserRating: " + toIndentedString(showAverageUserRating) + "\n" +
        "    showTotalUserRatings: " + toIndentedString(showTotalUserRatings) + "\n" +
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
    // Indents every line after the first, so nested multi-line text such as "a\nb" becomes "a\n
    // b" and sits under its label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Parent first, matching the constructor that begins with super(in).
    super.writeToParcel(dest, flags);
    dest.writeValue(showAverageUserRating);
    dest.writeValue(showTotalUserRatings);
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ItemScheduleDetailItem> CREATOR = new Parcelable.Creator<ItemScheduleDetailItem>() {
    @Override
    public ItemScheduleDetailItem createFromParcel(Parcel in) {
      return new ItemScheduleDetailItem(in);
    }

    @Override
    public ItemScheduleDetailItem[] newArray(int size) {
      return new ItemScheduleDetailItem[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero: no file descriptors are written into the Parcel.
    return 0;
  }
}
