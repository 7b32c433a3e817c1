/*
 * Content classification with a code, name, optional numeric level, advisory text and a map of
 * images, each read from JSON under its own key by Gson. Fluent setters allow chained building.
 * equals and hashCode cover all five fields, and toString prints each on its own indented line.
 * Parceling writes the fields in a fixed order that the constructor from a Parcel reads back in
 * the same order, so the two must change together.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;
import java.util.Objects;

/**
 * A content classification.
 */
public class Classification implements Parcelable {
  /**
   * Code and name are marked required in the model, but nothing here rejects null.
   */
  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  /**
   * The level is a boxed Integer, so "no level" stays null instead of becoming 0.
   */
  @SerializedName("level")
  private Integer level = null;

  @SerializedName("advisoryText")
  private String advisoryText = null;

  /**
   * The map is stored and returned as given, so the caller and this object share it.
   */
  @SerializedName("images")
  private Map<String, String> images = null;

  public Classification() {
  }

  /**
   * Each fluent setter returns this, so a Classification can be built with a chain such as new
   * Classification().code(c).name(n).level(2).
   */
  public Classification code(String code) {
    this.code = code;
    return this;
  }

   /**
   * The code of the classification.
   * @return code
  **/
  @ApiModelProperty(example = "null", required = true, value = "The code of the classification.")
  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public Classification name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The name of the classification.
   * @return name
  **/
  @ApiModelProperty(example = "null", required = true, value = "The name of the classification.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public Classification level(Integer level) {
    this.level = level;
    return this;
  }

   /**
   * The level of the classification.
   * @return level
  **/
  @ApiModelProperty(example = "null", value = "The level of the classification.")
  public Integer getLevel() {
    return level;
  }

  public void setLevel(Integer level) {
    this.level = level;
  }

  public Classification advisoryText(String advisoryText) {
    this.advisoryText = advisoryText;
    return this;
  }

   /**
   * The advisory text of the classification.
   * @return advisoryText
  **/
  @ApiModelProperty(example = "null", value = "The advisory text of the classification.")
  public String getAdvisoryText() {
    return advisoryText;
  }

  public void setAdvisoryText(String advisoryText) {
    this.advisoryText = advisoryText;
  }

  public Classification images(Map<String, String> images) {
    this.images = images;
    return this;
  }

   /**
   * The images of the classification.
   * @return images
  **/
  @ApiModelProperty(example = "null", value = "The images of the classification.")
  public Map<String, String> getImages() {
    return images;
  }

  public void setImages(Map<String, String> images) {
    this.images = images;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Classification classification = (Classification) o;
    // All five fields are compared null-safely. The images maps are equal when they hold the same
    // entries, whatever the map class.
    return Objects.equals(this.code, classification.code) &&
        Objects.equals(this.name, classification.name) &&
        Objects.equals(this.level, classification.level) &&
        Objects.equals(this.advisoryText, classification.advisoryText) &&
        Objects.equals(this.images, classification.images);
  }

  @Override
  public int hashCode() {
    // Hashing uses the same five fields as equals, keeping the two consistent.
    return Objects.hash(code, name, level, advisoryText, images);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Classification {\n");
    
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    level: ").append(toIndentedString(level)).append("\n");
    sb.append("    advisoryText: ").append(toIndentedString(advisoryText)).append("\n");
    sb.append("    images: ").append(toIndentedString(images)).append("\n");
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
    // A null field prints as "null". Newlines inside a value gain four spaces of indent so
    // multi-line values stay inside the block.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order of code, name, level, advisoryText and images must match the read order in
    // the constructor from a Parcel.
    dest.writeValue(code);
    dest.writeValue(name);
    dest.writeValue(level);
    dest.writeValue(advisoryText);
    // writeValue tags each value's type, so a null images map reads back as null.
    dest.writeValue(images);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Classification(Parcel in) {
    code = (String) in.readValue(null);
    name = (String) in.readValue(null);
    // The read order mirrors the write order. Each cast matches the type written at that position.
    level = (Integer) in.readValue(null);
    advisoryText = (String) in.readValue(null);
    // The map comes back through an unchecked cast. A null class loader is enough for String keys
    // and values.
    images = (Map<String, String>) in.readValue(null);
  }

  public static final Parcelable.Creator<Classification> CREATOR = new Parcelable.Creator<Classification>() {
    @Override
    public Classification createFromParcel(Parcel in) {
      return new Classification(in);
    }

    @Override
    public Classification[] newArray(int size) {
      return new Classification[size];
    }
  };
}
