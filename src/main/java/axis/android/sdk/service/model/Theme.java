/*
 * Describes a themed list or item as one of three fixed types plus a list of ThemeColor entries.
 * Gson maps the enum through the wire string on each constant. Equality covers both fields, and
 * the list compares element by element. The Parcel round trip writes type then colors and reads
 * them back in that order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * A theme of a list or an item.
 */
public class Theme implements Parcelable {
  /**
   * The type of the theme.
   */
  public enum TypeEnum {
    @SerializedName("Background")
    BACKGROUND("Background"),

    @SerializedName("Text")
    TEXT("Text"),

    @SerializedName("Custom")
    CUSTOM("Custom");

    /**
     * The wire string for the constant. toString returns it, so a constant prints as, for example,
     * Background instead of BACKGROUND.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("colors")
  private List<ThemeColor> colors = null;

  public Theme() {
  }

  public Theme type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the theme.
   * @return type
  **/
  @ApiModelProperty(example = "null", required = true, value = "The type of the theme.")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public Theme colors(List<ThemeColor> colors) {
    this.colors = colors;
    return this;
  }

   /**
   * The colors of the theme.
   * @return colors
  **/
  @ApiModelProperty(example = "null", required = true, value = "The colors of the theme.")
  public List<ThemeColor> getColors() {
    return colors;
  }

  public void setColors(List<ThemeColor> colors) {
    this.colors = colors;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Theme theme = (Theme) o;
    return Objects.equals(this.type, theme.type) &&
        Objects.equals(this.colors, theme.colors);
  }

  @Override
  public int hashCode() {
    return Objects.hash(type, colors);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Theme {\n");
    
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    colors: ").append(toIndentedString(colors)).append("\n");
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
    // For colors, List.toString wraps the entries' multi-line output in brackets. Each inner
    // newline gains four spaces, so the entries sit indented under the colors label.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // An enum is not a type Parcel writes directly, so writeValue stores it through Java
    // serialization, which enums support.
    dest.writeValue(type);
    dest.writeValue(colors);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Theme(Parcel in) {
    type = (TypeEnum) in.readValue(null);
    // The list holds ThemeColor parcelables, so reading it needs a class loader that can find
    // ThemeColor and its CREATOR. The framework's default loader cannot see app classes.
    colors = (List<ThemeColor>) in.readValue(ThemeColor.class.getClassLoader());
  }

  public static final Parcelable.Creator<Theme> CREATOR = new Parcelable.Creator<Theme>() {
    @Override
    public Theme createFromParcel(Parcel in) {
      return new Theme(in);
    }

    @Override
    public Theme[] newArray(int size) {
      return new Theme[size];
    }
  };
}
