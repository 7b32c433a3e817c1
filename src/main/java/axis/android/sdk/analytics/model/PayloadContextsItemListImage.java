/*
 * Describes an image belonging to an item or list by owner id, image type and URL, all nullable
 * strings. Values are set by chaining or setters, equality and hashing use all three, and parcels
 * carry them as id, type, url.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * An image of an entry.
 */
public class PayloadContextsItemListImage implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("url")
  private String url = null;

  public PayloadContextsItemListImage() {
  }

  /**
   * Returns this after assigning, letting calls chain, e.g. new
   * PayloadContextsItemListImage().id(a).type(b).url(c).
   */
  public PayloadContextsItemListImage id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the item or list the image belongs to.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "The id of the item or list the image belongs to.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadContextsItemListImage type(String type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the image.
   * @return type
  **/
  @ApiModelProperty(example = "null", value = "The type of the image.")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public PayloadContextsItemListImage url(String url) {
    this.url = url;
    return this;
  }

   /**
   * The url of the image.
   * @return url
  **/
  @ApiModelProperty(example = "null", value = "The url of the image.")
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  /**
   * Matches only an object of exactly this class whose three strings are equal, where two nulls
   * count as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemListImage payloadContextsItemListImage = (PayloadContextsItemListImage) o;
    return Objects.equals(this.id, payloadContextsItemListImage.id) &&
        Objects.equals(this.type, payloadContextsItemListImage.type) &&
        Objects.equals(this.url, payloadContextsItemListImage.url);
  }

  /**
   * Covers the same three fields as equals, keeping equal images' hashes equal.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, type, url);
  }


  /**
   * Writes a header line, one indented line per field with null shown as the word null, and a
   * closing brace.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemListImage {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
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
   * Write order id, type, url must match the read order in the Parcel constructor, or values land
   * in the wrong fields.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(url);
  }

  /**
   * Zero, since no file descriptors are written.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Every field is a String, which the parcel decodes by type tag, so a null class loader works.
   */
  PayloadContextsItemListImage(Parcel in) {
    id = (String) in.readValue(null);
    type = (String) in.readValue(null);
    url = (String) in.readValue(null);
  }

  /**
   * Android looks up this field by name to unparcel images; newArray yields an array of nulls.
   */
  public static final Parcelable.Creator<PayloadContextsItemListImage> CREATOR = new Parcelable.Creator<PayloadContextsItemListImage>() {
    @Override
    public PayloadContextsItemListImage createFromParcel(Parcel in) {
      return new PayloadContextsItemListImage(in);
    }

    @Override
    public PayloadContextsItemListImage[] newArray(int size) {
      return new PayloadContextsItemListImage[size];
    }
  };
}
