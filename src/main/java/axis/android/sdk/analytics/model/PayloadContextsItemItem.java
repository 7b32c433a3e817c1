/*
 * Models the item context of an analytics event as five nullable strings, including vpid, mapped
 * to same-named JSON keys. Fields are set by chaining methods or setters, equality and hashing
 * cover all five, and the object travels through Android parcels by writing and reading the
 * strings in matching order.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The item context of an event.
 */
public class PayloadContextsItemItem implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("vpid")
  private String vpid = null;

  public PayloadContextsItemItem() {
  }

  /**
   * Assigns and returns this, so the chaining methods can be strung together, e.g. new
   * PayloadContextsItemItem().id(a).vpid(b).
   */
  public PayloadContextsItemItem id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the item.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "The id of the item.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadContextsItemItem type(String type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the item.
   * @return type
  **/
  @ApiModelProperty(example = "null", value = "The type of the item.")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public PayloadContextsItemItem path(String path) {
    this.path = path;
    return this;
  }

   /**
   * The path of the item.
   * @return path
  **/
  @ApiModelProperty(example = "null", value = "The path of the item.")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public PayloadContextsItemItem title(String title) {
    this.title = title;
    return this;
  }

   /**
   * The title of the item.
   * @return title
  **/
  @ApiModelProperty(example = "null", value = "The title of the item.")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public PayloadContextsItemItem vpid(String vpid) {
    this.vpid = vpid;
    return this;
  }

   /**
   * The primary video id of the item.
   * @return vpid
  **/
  @ApiModelProperty(example = "null", value = "The primary video id of the item.")
  public String getVpid() {
    return vpid;
  }

  public void setVpid(String vpid) {
    this.vpid = vpid;
  }


  /**
   * Requires the exact same runtime class, so a subclass instance never equals a plain one; then
   * compares all five fields with null-tolerant Objects.equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemItem payloadContextsItemItem = (PayloadContextsItemItem) o;
    return Objects.equals(this.id, payloadContextsItemItem.id) &&
        Objects.equals(this.type, payloadContextsItemItem.type) &&
        Objects.equals(this.path, payloadContextsItemItem.path) &&
        Objects.equals(this.title, payloadContextsItemItem.title) &&
        Objects.equals(this.vpid, payloadContextsItemItem.vpid);
  }

  /**
   * Built from the same five fields as equals; mutating a field after using the object as a hash
   * key strands it under its old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, type, path, title, vpid);
  }


  /**
   * Emits one labelled line per field between a class header and a closing brace; an unset vpid
   * prints as "    vpid: null".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    vpid: ").append(toIndentedString(vpid)).append("\n");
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
    // Pushes every line after the first four spaces right, so a value containing "a\nb" prints as
    // "a\n    b" under its label.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Writes id, type, path, title, vpid in that order; the Parcel constructor reads them in the
   * same order, and each writeValue tags its value, null included, so unset fields come back null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(path);
    dest.writeValue(title);
    dest.writeValue(vpid);
  }

  /**
   * Zero: the object holds no file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * A null class loader is enough since every value is a String the parcel decodes by its type
   * tag.
   */
  PayloadContextsItemItem(Parcel in) {
    id = (String) in.readValue(null);
    type = (String) in.readValue(null);
    path = (String) in.readValue(null);
    title = (String) in.readValue(null);
    vpid = (String) in.readValue(null);
  }

  /**
   * Android finds this field by its exact name when unparceling; newArray returns an array of
   * nulls.
   */
  public static final Parcelable.Creator<PayloadContextsItemItem> CREATOR = new Parcelable.Creator<PayloadContextsItemItem>() {
    @Override
    public PayloadContextsItemItem createFromParcel(Parcel in) {
      return new PayloadContextsItemItem(in);
    }

    @Override
    public PayloadContextsItemItem[] newArray(int size) {
      return new PayloadContextsItemItem[size];
    }
  };
}
