/*
 * Holds the region the requesting device is in, as a region code and the path of a page to show
 * for it. Both are nullable strings that Gson maps to the annotated JSON keys. Values are set
 * through the chaining methods or the plain setters. equals, hashCode and toString read both
 * fields, and writeToParcel and the Parcel constructor move them in one fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The region the requesting device is in.
 */
public class Region implements Parcelable {
  @SerializedName("region")
  private String region = null;

  @SerializedName("regionPage")
  private String regionPage = null;

  public Region() {
  }

  /**
   * Sets the code and returns this so calls chain, e.g. new
   * Region().region(code).regionPage(path).
   */
  public Region region(String region) {
    this.region = region;
    return this;
  }

   /**
   * The code of the region.
   * @return region
  **/
  @ApiModelProperty(example = "null", value = "The code of the region.")
  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public Region regionPage(String regionPage) {
    this.regionPage = regionPage;
    return this;
  }

   /**
   * The path of a page to show for this region.
   * @return regionPage
  **/
  @ApiModelProperty(example = "null", value = "The path of a page to show for this region.")
  public String getRegionPage() {
    return regionPage;
  }

  public void setRegionPage(String regionPage) {
    this.regionPage = regionPage;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Region region = (Region) o;
    // The local variable shares the field's name, so this.region is this object's code and
    // region.region is the other object's.
    return Objects.equals(this.region, region.region) &&
        Objects.equals(this.regionPage, region.regionPage);
  }

  @Override
  public int hashCode() {
    return Objects.hash(region, regionPage);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Region {\n");
    
    sb.append("    region: ").append(toIndentedString(region)).append("\n");
    sb.append("    regionPage: ").append(toIndentedString(regionPage)).append("\n");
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


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order must match the constructor's reads, region first and then regionPage; since both
    // are strings, swapping one side would silently exchange the two values.
    dest.writeValue(region);
    dest.writeValue(regionPage);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Region(Parcel in) {
    // Reads in write order; readValue returns null for a field that was written as null.
    region = (String) in.readValue(null);
    regionPage = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<Region> CREATOR = new Parcelable.Creator<Region>() {
    @Override
    public Region createFromParcel(Parcel in) {
      return new Region(in);
    }

    @Override
    public Region[] newArray(int size) {
      return new Region[size];
    }
  };
}
