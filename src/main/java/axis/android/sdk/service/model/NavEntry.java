/*
 * Models one node of a navigation tree: a label, a target path, a featured flag and an optional
 * list of child entries of the same type. Gson builds the tree from nested JSON arrays under
 * children. equals, hashCode and toString all walk down through the children. The Parcel form
 * writes the four values in order and nests each child as its own NavEntry parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * An entry of the navigation.
 */
public class NavEntry implements Parcelable {
  @SerializedName("label")
  private String label = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("featured")
  private Boolean featured = null;

  /**
   * The children must form a tree. An entry that can be reached from its own children makes
   * equals, hashCode, toString and writeToParcel recurse without end. A null list and an empty
   * list are different values for equals.
   */
  @SerializedName("children")
  private List<NavEntry> children = null;

  public NavEntry() {
  }

  public NavEntry label(String label) {
    this.label = label;
    return this;
  }

   /**
   * The label of the entry.
   * @return label
  **/
  @ApiModelProperty(example = "null", value = "The label of the entry.")
  public String getLabel() {
    return label;
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public NavEntry path(String path) {
    this.path = path;
    return this;
  }

   /**
   * The path the entry links to.
   * @return path
  **/
  @ApiModelProperty(example = "null", value = "The path the entry links to.")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  /**
   * featured is a boxed Boolean with three states: true, false, and null when the JSON leaves it
   * out. A caller that unboxes a null value gets a NullPointerException.
   */
  public NavEntry featured(Boolean featured) {
    this.featured = featured;
    return this;
  }

   /**
   * True if the entry is featured.
   * @return featured
  **/
  @ApiModelProperty(example = "null", value = "True if the entry is featured.")
  public Boolean getFeatured() {
    return featured;
  }

  public void setFeatured(Boolean featured) {
    this.featured = featured;
  }

  /**
   * Stores the given list itself rather than a copy, so later changes to that list also show up in
   * this entry.
   */
  public NavEntry children(List<NavEntry> children) {
    this.children = children;
    return this;
  }

   /**
   * The entries below this entry.
   * @return children
  **/
  @ApiModelProperty(example = "null", value = "The entries below this entry.")
  public List<NavEntry> getChildren() {
    return children;
  }

  public void setChildren(List<NavEntry> children) {
    this.children = children;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NavEntry navEntry = (NavEntry) o;
    return Objects.equals(this.label, navEntry.label) &&
        Objects.equals(this.path, navEntry.path) &&
        Objects.equals(this.featured, navEntry.featured) &&
        Objects.equals(this.children, navEntry.children);
  }

  @Override
  public int hashCode() {
    return Objects.hash(label, path, featured, children);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NavEntry {\n");
    
    sb.append("    label: ").append(toIndentedString(label)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    featured: ").append(toIndentedString(featured)).append("\n");
    // The child list prints through List.toString, which calls each child's toString.
    // toIndentedString then shifts the nested lines right by four spaces for each level of depth.
    sb.append("    children: ").append(toIndentedString(children)).append("\n");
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
    dest.writeValue(label);
    dest.writeValue(path);
    dest.writeValue(featured);
    // A List is written one element at a time, and each NavEntry is written as a Parcelable with
    // its class name. Reading it back therefore needs a class loader that can find NavEntry.
    dest.writeValue(children);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  NavEntry(Parcel in) {
    label = (String) in.readValue(null);
    path = (String) in.readValue(null);
    featured = (Boolean) in.readValue(null);
    // readValue rebuilds the list and uses NavEntry's class loader to load the class of each
    // child. The cast to List<NavEntry> is unchecked.
    children = (List<NavEntry>) in.readValue(NavEntry.class.getClassLoader());
  }

  public static final Parcelable.Creator<NavEntry> CREATOR = new Parcelable.Creator<NavEntry>() {
    @Override
    public NavEntry createFromParcel(Parcel in) {
      return new NavEntry(in);
    }

    @Override
    public NavEntry[] newArray(int size) {
      return new NavEntry[size];
    }
  };
}
