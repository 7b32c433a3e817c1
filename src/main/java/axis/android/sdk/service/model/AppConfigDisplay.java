/*
 * Wraps the list of globally configured Theme objects so Gson can read it from the themes JSON key
 * and Android can pass it as a Parcelable; equals, hashCode and toString all depend on that single
 * list.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Configuration related to the global display characteristics of content in the application.
 */
public class AppConfigDisplay implements Parcelable {

  /**
   * Starts as an empty ArrayList, so addThemesItem works on a new instance and an absent JSON key
   * still leaves an empty list rather than null.
   */
  @SerializedName("themes")
  private List<Theme> themes = new ArrayList<Theme>();

  public AppConfigDisplay () {}

  public AppConfigDisplay themes(List<Theme> themes) {
    this.themes = themes;
    return this;
  }

  /**
   * Appends to the current list and keeps duplicates; after themes(null) or setThemes(null) this
   * throws NullPointerException.
   */
  public AppConfigDisplay addThemesItem(Theme themesItem) {
    this.themes.add(themesItem);
    return this;
  }

   /**
   * An array of globally configured themes.
   * @return themes
  **/
  @ApiModelProperty(example = "null", required = true, value = "An array of globally configured themes.")
  public List<Theme> getThemes() {
    return themes;
  }

  public void setThemes(List<Theme> themes) {
    this.themes = themes;
  }


  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppConfigDisplay appConfigDisplay = (AppConfigDisplay) o;
    // Two displays are equal only when their theme lists hold equal elements in the same order, or
    // when both lists are null.
    return Objects.equals(this.themes, appConfigDisplay.themes);
  }

  @Override
  public int hashCode() {
    return Objects.hash(themes);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    sb.append("class AppConfigDisplay {\n");
    
    sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
    sb.append("}");
    return sb.toString();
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

  /**
   * Reads back the single value writeToParcel writes, passing Theme's class loader so readValue
   * can resolve the classes of the stored themes.
   */
  AppConfigDisplay (Parcel in) {
    this.themes = (List<Theme>) in.readValue(Theme.class.getClassLoader());
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(themes);
  }

  @Override
  public int describeContents() { return 0; }

  public static final Parcelable.Creator<AppConfigDisplay> CREATOR = new Parcelable.Creator<AppConfigDisplay>() {
    @Override
    public AppConfigDisplay createFromParcel(Parcel in) {
      return new AppConfigDisplay(in);
    }

    @Override
    public AppConfigDisplay[] newArray(int size) {
      return new AppConfigDisplay[size];
    }
  };
}
