/*
 * Extends ItemSummary with counts of related trailers and VAMs, both null until set. The accessors
 * for these counts are marked @Override, so code holding an ItemSummary reference to a
 * ListItemSummary reads and writes the fields declared here. In the Parcel the parent's fields
 * come first, then trailersCount and vamsCount, and the Parcel constructor reads them in that
 * order. equals, hashCode and toString add the two counts to the parent's results.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class ListItemSummary extends ItemSummary implements Parcelable {
  @SerializedName("trailersCount")
  private Integer trailersCount = null;

  @SerializedName("vamsCount")
  private Integer vamsCount = null;

  /**
   * Default constructor.
   */
  public ListItemSummary() {
  }

  /**
   * Must mirror writeToParcel: parent state first via super(in), then the two counts. A mismatch
   * shifts every value after it.
   */
  ListItemSummary(Parcel in) {
    super(in);
    trailersCount = (Integer) in.readValue(null);
    vamsCount = (Integer) in.readValue(null);
  }

  /**
   * Returns ListItemSummary, a narrower return type than ItemSummary that Java allows on an
   * override, so chained calls keep the subclass type.
   */
  @Override
  public ListItemSummary trailersCount(Integer trailersCount) {
    this.trailersCount = trailersCount;
    return this;
  }

   /**
   * Number of related trailers.
   * @return trailersCount
  **/
  @Override
  @ApiModelProperty(example = "null", value = "Number of related trailers.")
  public Integer getTrailersCount() {
    return trailersCount;
  }

  @Override
  public void setTrailersCount(Integer trailersCount) {
    this.trailersCount = trailersCount;
  }

  /**
   * Also narrows the return type, so trailersCount(2).vamsCount(1) can be chained and still yields
   * a ListItemSummary.
   */
  @Override
  public ListItemSummary vamsCount(Integer vamsCount) {
    this.vamsCount = vamsCount;
    return this;
  }

   /**
   * Number of related VAMs.
   * @return vamsCount
  **/
  @Override
  @ApiModelProperty(example = "null", value = "Number of related VAMs.")
  public Integer getVamsCount() {
    return vamsCount;
  }

  @Override
  public void setVamsCount(Integer vamsCount) {
    this.vamsCount = vamsCount;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass keeps a ListItemSummary from equalling a plain ItemSummary, even when the counts
    // are null and the parent fields match.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ListItemSummary listItemSummary = (ListItemSummary) o;
    return Objects.equals(this.trailersCount, listItemSummary.trailersCount) &&
        Objects.equals(this.vamsCount, listItemSummary.vamsCount) &&
        super.equals(o);
  }

  @Override
  public int hashCode() {
    // Includes super.hashCode to stay in step with equals, which also requires super.equals.
    return Objects.hash(trailersCount, vamsCount, super.hashCode());
  }


  @Override
  public String toString() {
    // The parent's text is nested first, indented by toIndentedString, and the two counts follow.
    return "class ListItemSummary {\n" +
        "    " + toIndentedString(super.toString()) + "\n" +
        "    trailersCount: " + toIndentedString(trailersCount) + "\n" +
        "    vamsCount: " + toIndentedString(vamsCount) + "\n" +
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
    super.writeToParcel(dest, flags);
    dest.writeValue(trailersCount);
    dest.writeValue(vamsCount);
  }

  @SuppressWarnings("unused")
  public static final Parcelable.Creator<ListItemSummary> CREATOR = new Parcelable.Creator<ListItemSummary>() {
    @Override
    public ListItemSummary createFromParcel(Parcel in) {
      return new ListItemSummary(in);
    }

    @Override
    public ListItemSummary[] newArray(int size) {
      return new ListItemSummary[size];
    }
  };

  @Override
  public int describeContents() {
    // Zero: no file descriptors are written into the Parcel.
    return 0;
  }
}
