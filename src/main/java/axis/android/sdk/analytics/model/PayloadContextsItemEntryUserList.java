/*
 * Carries the id and size of a user list attached to an entry, settable by chaining or by setters,
 * compared and hashed on both fields, and passed through Android parcels by writing and reading
 * the two values in the same order.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The user list of an entry.
 */
public class PayloadContextsItemEntryUserList implements Parcelable {
  @SerializedName("id")
  private String id = null;

  /**
   * Boxed so an unknown size stays null rather than reading as 0.
   */
  @SerializedName("size")
  private Integer size = null;

  public PayloadContextsItemEntryUserList() {
  }

  public PayloadContextsItemEntryUserList id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the list.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "The id of the list.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadContextsItemEntryUserList size(Integer size) {
    this.size = size;
    return this;
  }

   /**
   * The size of the list.
   * @return size
  **/
  @ApiModelProperty(example = "null", value = "The size of the list.")
  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }


  /**
   * Equal only to another object of exactly this class whose id and size both match, nulls
   * included.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemEntryUserList payloadContextsItemEntryUserList = (PayloadContextsItemEntryUserList) o;
    return Objects.equals(this.id, payloadContextsItemEntryUserList.id) &&
        Objects.equals(this.size, payloadContextsItemEntryUserList.size);
  }

  /**
   * Uses exactly the fields equals compares, so equal lists hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, size);
  }


  /**
   * Produces a short dump, e.g. id "w" and size 3 give "class PayloadContextsItemEntryUserList {",
   * "    id: w", "    size: 3", "}" on separate lines.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemEntryUserList {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    size: ").append(toIndentedString(size)).append("\n");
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


  /**
   * Order is id then size; the Parcel constructor reads in that same order, so both must change
   * together.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(size);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PayloadContextsItemEntryUserList(Parcel in) {
    id = (String) in.readValue(null);
    size = (Integer) in.readValue(null);
  }

  /**
   * Required by Android for unparceling; createFromParcel delegates to the package-private
   * constructor.
   */
  public static final Parcelable.Creator<PayloadContextsItemEntryUserList> CREATOR = new Parcelable.Creator<PayloadContextsItemEntryUserList>() {
    @Override
    public PayloadContextsItemEntryUserList createFromParcel(Parcel in) {
      return new PayloadContextsItemEntryUserList(in);
    }

    @Override
    public PayloadContextsItemEntryUserList[] newArray(int size) {
      return new PayloadContextsItemEntryUserList[size];
    }
  };
}
