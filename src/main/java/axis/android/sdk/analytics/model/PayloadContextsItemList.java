/*
 * Represents the list context of an entry with an id, a title and a size, each nullable and set by
 * chaining or setters. Equality, hashing and the text dump cover all three, and parcels carry them
 * in the order id, title, size.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The list context of an entry.
 */
public class PayloadContextsItemList implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Boxed Integer so an unreported size remains null instead of defaulting to 0.
   */
  @SerializedName("size")
  private Integer size = null;

  public PayloadContextsItemList() {
  }

  public PayloadContextsItemList id(String id) {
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

  public PayloadContextsItemList title(String title) {
    this.title = title;
    return this;
  }

   /**
   * The title of the list.
   * @return title
  **/
  @ApiModelProperty(example = "null", value = "The title of the list.")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public PayloadContextsItemList size(Integer size) {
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
   * Equal only for the exact same class with matching id, title and size; two nulls count as
   * matching.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemList payloadContextsItemList = (PayloadContextsItemList) o;
    return Objects.equals(this.id, payloadContextsItemList.id) &&
        Objects.equals(this.title, payloadContextsItemList.title) &&
        Objects.equals(this.size, payloadContextsItemList.size);
  }

  /**
   * Hashes the three fields equals uses, so equal lists produce equal hashes.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, title, size);
  }


  /**
   * For example id "l1", no title and size 12 give the lines "    id: l1", "    title: null", "
   * size: 12" between the header and "}".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemList {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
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
   * The Parcel constructor reads these three values back in the same order; changing one side
   * alone shifts every following field.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(title);
    dest.writeValue(size);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * No class loader is passed because String and Integer values are decoded by their parcel type
   * tags.
   */
  PayloadContextsItemList(Parcel in) {
    id = (String) in.readValue(null);
    title = (String) in.readValue(null);
    size = (Integer) in.readValue(null);
  }

  /**
   * Named CREATOR so Android can rebuild lists from parcels; newArray only allocates null slots.
   */
  public static final Parcelable.Creator<PayloadContextsItemList> CREATOR = new Parcelable.Creator<PayloadContextsItemList>() {
    @Override
    public PayloadContextsItemList createFromParcel(Parcel in) {
      return new PayloadContextsItemList(in);
    }

    @Override
    public PayloadContextsItemList[] newArray(int size) {
      return new PayloadContextsItemList[size];
    }
  };
}
