/*
 * Describes one playable file of an item: its url, format, access token, delivery type, resolution
 * and language. Gson maps each field to its JSON key, and maps the two nested enums through the
 * wire names in their SerializedName annotations. All six fields decide equality, hashing and the
 * text form. The Parcel form writes the six values in declaration order, and the Parcel
 * constructor must read them back in that same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A playable file of an item.
 */
public class MediaFile implements Parcelable {
  @SerializedName("url")
  private String url = null;

  @SerializedName("format")
  private String format = null;

  /**
   * The token is held as plain text and takes part in equals, hashCode, toString and the Parcel
   * form like every other field.
   */
  @SerializedName("token")
  private String token = null;

  /**
   * How the file is delivered.
   */
  public enum DeliveryTypeEnum {
    /**
     * Each constant keeps its wire name in value, so toString gives Stream or Progressive rather
     * than the Java constant name.
     */
    @SerializedName("Stream")
    STREAM("Stream"),

    @SerializedName("Progressive")
    PROGRESSIVE("Progressive");

    private String value;

    DeliveryTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Under Gson's built-in enum handling, a JSON string that matches neither wire name reads as
   * null here, the same as a missing key.
   */
  @SerializedName("deliveryType")
  private DeliveryTypeEnum deliveryType = null;

  /**
   * The resolution of the file.
   */
  public enum ResolutionEnum {
    @SerializedName("SD")
    SD("SD"),

    /**
     * A hyphen is not allowed in a Java name, so the constant HD_720 carries the wire name HD-720,
     * which is used both by Gson and by toString.
     */
    @SerializedName("HD-720")
    HD_720("HD-720"),

    @SerializedName("HD-1080")
    HD_1080("HD-1080"),

    @SerializedName("HD-4K")
    HD_4K("HD-4K");

    private String value;

    ResolutionEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * This ResolutionEnum is a separate type from Offer.ResolutionEnum. A value of one cannot be
   * stored in the other, even where the constant names match.
   */
  @SerializedName("resolution")
  private ResolutionEnum resolution = null;

  @SerializedName("language")
  private String language = null;

  public MediaFile() {
  }

  /**
   * Fluent setters return this, so a file can be built in one chain, for example new
   * MediaFile().url(u).resolution(ResolutionEnum.SD).
   */
  public MediaFile url(String url) {
    this.url = url;
    return this;
  }

   /**
   * The url of the file.
   * @return url
  **/
  @ApiModelProperty(example = "null", required = true, value = "The url of the file.")
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }

  public MediaFile format(String format) {
    this.format = format;
    return this;
  }

   /**
   * The format of the file.
   * @return format
  **/
  @ApiModelProperty(example = "null", value = "The format of the file.")
  public String getFormat() {
    return format;
  }

  public void setFormat(String format) {
    this.format = format;
  }

  public MediaFile token(String token) {
    this.token = token;
    return this;
  }

   /**
   * A token to access the file with.
   * @return token
  **/
  @ApiModelProperty(example = "null", value = "A token to access the file with.")
  public String getToken() {
    return token;
  }

  public void setToken(String token) {
    this.token = token;
  }

  public MediaFile deliveryType(DeliveryTypeEnum deliveryType) {
    this.deliveryType = deliveryType;
    return this;
  }

   /**
   * How the file is delivered.
   * @return deliveryType
  **/
  @ApiModelProperty(example = "null", value = "How the file is delivered.")
  public DeliveryTypeEnum getDeliveryType() {
    return deliveryType;
  }

  public void setDeliveryType(DeliveryTypeEnum deliveryType) {
    this.deliveryType = deliveryType;
  }

  public MediaFile resolution(ResolutionEnum resolution) {
    this.resolution = resolution;
    return this;
  }

   /**
   * The resolution of the file.
   * @return resolution
  **/
  @ApiModelProperty(example = "null", value = "The resolution of the file.")
  public ResolutionEnum getResolution() {
    return resolution;
  }

  public void setResolution(ResolutionEnum resolution) {
    this.resolution = resolution;
  }

  public MediaFile language(String language) {
    this.language = language;
    return this;
  }

   /**
   * The language of the file.
   * @return language
  **/
  @ApiModelProperty(example = "null", value = "The language of the file.")
  public String getLanguage() {
    return language;
  }

  public void setLanguage(String language) {
    this.language = language;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    MediaFile mediaFile = (MediaFile) o;
    return Objects.equals(this.url, mediaFile.url) &&
        Objects.equals(this.format, mediaFile.format) &&
        Objects.equals(this.token, mediaFile.token) &&
        Objects.equals(this.deliveryType, mediaFile.deliveryType) &&
        Objects.equals(this.resolution, mediaFile.resolution) &&
        Objects.equals(this.language, mediaFile.language);
  }

  @Override
  public int hashCode() {
    // Six null fields hash to 31^6 = 887503681. Enum fields add their Object identity hash, so the
    // result for a given file can differ from one process to the next.
    return Objects.hash(url, format, token, deliveryType, resolution, language);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class MediaFile {\n");
    
    sb.append("    url: ").append(toIndentedString(url)).append("\n");
    sb.append("    format: ").append(toIndentedString(format)).append("\n");
    sb.append("    token: ").append(toIndentedString(token)).append("\n");
    sb.append("    deliveryType: ").append(toIndentedString(deliveryType)).append("\n");
    // Enums print through their own toString, so a 720p file shows "resolution: HD-720" rather
    // than HD_720.
    sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
    sb.append("    language: ").append(toIndentedString(language)).append("\n");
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
    dest.writeValue(url);
    dest.writeValue(format);
    dest.writeValue(token);
    // writeValue picks an encoding from the runtime type of each value. Enums are Serializable, so
    // they go through Java serialization, and the casts in the Parcel constructor rely on this.
    dest.writeValue(deliveryType);
    dest.writeValue(resolution);
    dest.writeValue(language);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  MediaFile(Parcel in) {
    url = (String) in.readValue(null);
    format = (String) in.readValue(null);
    token = (String) in.readValue(null);
    // Reads must keep the write order url, format, token, deliveryType, resolution, language.
    // Reading in the wrong order puts a value into a field of another type and throws
    // ClassCastException at the cast.
    deliveryType = (DeliveryTypeEnum) in.readValue(null);
    resolution = (ResolutionEnum) in.readValue(null);
    language = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<MediaFile> CREATOR = new Parcelable.Creator<MediaFile>() {
    @Override
    public MediaFile createFromParcel(Parcel in) {
      return new MediaFile(in);
    }

    @Override
    public MediaFile[] newArray(int size) {
      return new MediaFile[size];
    }
  };
}
