/*
 * Describes a content classification: its code, its name, an optional numeric level, a map of
 * images keyed by string and the group it belongs to, all mapped by Gson from matching JSON keys.
 * Fields are filled through chaining methods or setters, and each may stay null. equals and
 * hashCode cover all five fields, including the images map, and the Parcelable pair writes and
 * reads them in one fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Map;
import java.util.Objects;

/**
 * A content classification with its group.
 */
public class GroupedClassification implements Parcelable {
  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  /**
   * A boxed Integer, so a missing level stays null instead of reading as 0.
   */
  @SerializedName("level")
  private Integer level = null;

  /**
   * The map reference is stored and returned exactly as given, so later changes the caller makes
   * to that map show up here and in equals.
   */
  @SerializedName("images")
  private Map<String, String> images = null;

  @SerializedName("group")
  private String group = null;

  public GroupedClassification() {
  }

  public GroupedClassification code(String code) {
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

  public GroupedClassification name(String name) {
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

  public GroupedClassification level(Integer level) {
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

  /**
   * Returns this to allow chaining, e.g. new GroupedClassification().code(c).name(n).level(2);
   * code and name are marked as required, but nothing here enforces that.
   */
  public GroupedClassification images(Map<String, String> images) {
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

  public GroupedClassification group(String group) {
    this.group = group;
    return this;
  }

   /**
   * The group of the classification.
   * @return group
  **/
  @ApiModelProperty(example = "null", value = "The group of the classification.")
  public String getGroup() {
    return group;
  }

  public void setGroup(String group) {
    this.group = group;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    GroupedClassification groupedClassification = (GroupedClassification) o;
    // Objects.equals on the maps compares their entries, not their identity, so two separate maps
    // with the same keys and values count as equal.
    return Objects.equals(this.code, groupedClassification.code) &&
        Objects.equals(this.name, groupedClassification.name) &&
        Objects.equals(this.level, groupedClassification.level) &&
        Objects.equals(this.images, groupedClassification.images) &&
        Objects.equals(this.group, groupedClassification.group);
  }

  @Override
  public int hashCode() {
    // Combines the same five fields equals uses; because images is part of the hash, changing the
    // map after this object has gone into a HashSet would make the set unable to find it.
    return Objects.hash(code, name, level, images, group);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class GroupedClassification {\n");
    
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    level: ").append(toIndentedString(level)).append("\n");
    sb.append("    images: ").append(toIndentedString(images)).append("\n");
    sb.append("    group: ").append(toIndentedString(group)).append("\n");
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
    // Multi-line values get four extra spaces after each newline, e.g. "a\nb" becomes "a\n    b",
    // and a null value prints as the text null.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order code, name, level, images, group must match the Parcel constructor; writeValue
    // stores each value with a type tag, so a null map comes back null.
    dest.writeValue(code);
    dest.writeValue(name);
    dest.writeValue(level);
    dest.writeValue(images);
    dest.writeValue(group);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  GroupedClassification(Parcel in) {
    code = (String) in.readValue(null);
    name = (String) in.readValue(null);
    level = (Integer) in.readValue(null);
    // readValue returns the map that writeToParcel stored in fifth position, and the cast assumes
    // its keys and values are still strings.
    images = (Map<String, String>) in.readValue(null);
    group = (String) in.readValue(null);
  }

  /**
   * Android finds CREATOR by name to rebuild instances; newArray returns an array of nulls.
   */
  public static final Parcelable.Creator<GroupedClassification> CREATOR = new Parcelable.Creator<GroupedClassification>() {
    @Override
    public GroupedClassification createFromParcel(Parcel in) {
      return new GroupedClassification(in);
    }

    @Override
    public GroupedClassification[] newArray(int size) {
      return new GroupedClassification[size];
    }
  };
}
