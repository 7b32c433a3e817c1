/*
 * Holds the fields describing the item to play next as a mutable model whose JSON keys are named
 * in the annotations. Each field can be set through a chaining method that returns this or through
 * a plain setter, and every field starts null until set. Value equality, hashing and the readable
 * dump all cover the same eleven fields. The object crosses Android process or component
 * boundaries as a Parcelable whose write and read orders mirror each other.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The item to play next.
 */
public class NextPlaybackItem implements Parcelable {
  /**
   * Every field is nullable and null by default, so callers cannot tell an unset field from one
   * explicitly set to null.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("type")
  private String type = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("contextualTitle")
  private String contextualTitle = null;

  @SerializedName("shortDescription")
  private String shortDescription = null;

  @SerializedName("tagline")
  private String tagline = null;

  @SerializedName("watchPath")
  private String watchPath = null;

  /**
   * Boxed Integer rather than int, so a missing count or year stays null instead of becoming 0.
   */
  @SerializedName("episodeCount")
  private Integer episodeCount = null;

  @SerializedName("releaseYear")
  private Integer releaseYear = null;

  /**
   * The list reference is stored as given, so later changes the caller makes to that list show
   * through this object and its hash.
   */
  @SerializedName("scopes")
  private List<String> scopes = null;

  /**
   * Leaves every field null; fill it with the chaining methods or setters.
   */
  public NextPlaybackItem() {
  }

  /**
   * Chaining form of setId: assigns and returns this, so calls like new
   * NextPlaybackItem().id(a).type(b) build an item in one expression.
   */
  public NextPlaybackItem id(String id) {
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

  public NextPlaybackItem type(String type) {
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

  public NextPlaybackItem path(String path) {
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

  public NextPlaybackItem title(String title) {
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

  public NextPlaybackItem contextualTitle(String contextualTitle) {
    this.contextualTitle = contextualTitle;
    return this;
  }

   /**
   * The contextual title of the item.
   * @return contextualTitle
  **/
  @ApiModelProperty(example = "null", value = "The contextual title of the item.")
  public String getContextualTitle() {
    return contextualTitle;
  }

  public void setContextualTitle(String contextualTitle) {
    this.contextualTitle = contextualTitle;
  }

  public NextPlaybackItem shortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
    return this;
  }

   /**
   * The short description of the item.
   * @return shortDescription
  **/
  @ApiModelProperty(example = "null", value = "The short description of the item.")
  public String getShortDescription() {
    return shortDescription;
  }

  public void setShortDescription(String shortDescription) {
    this.shortDescription = shortDescription;
  }

  public NextPlaybackItem tagline(String tagline) {
    this.tagline = tagline;
    return this;
  }

   /**
   * The tagline of the item.
   * @return tagline
  **/
  @ApiModelProperty(example = "null", value = "The tagline of the item.")
  public String getTagline() {
    return tagline;
  }

  public void setTagline(String tagline) {
    this.tagline = tagline;
  }

  public NextPlaybackItem watchPath(String watchPath) {
    this.watchPath = watchPath;
    return this;
  }

   /**
   * The watch path of the item.
   * @return watchPath
  **/
  @ApiModelProperty(example = "null", value = "The watch path of the item.")
  public String getWatchPath() {
    return watchPath;
  }

  public void setWatchPath(String watchPath) {
    this.watchPath = watchPath;
  }

  public NextPlaybackItem episodeCount(Integer episodeCount) {
    this.episodeCount = episodeCount;
    return this;
  }

   /**
   * The number of episodes.
   * @return episodeCount
  **/
  @ApiModelProperty(example = "null", value = "The number of episodes.")
  public Integer getEpisodeCount() {
    return episodeCount;
  }

  public void setEpisodeCount(Integer episodeCount) {
    this.episodeCount = episodeCount;
  }

  public NextPlaybackItem releaseYear(Integer releaseYear) {
    this.releaseYear = releaseYear;
    return this;
  }

   /**
   * The release year.
   * @return releaseYear
  **/
  @ApiModelProperty(example = "null", value = "The release year.")
  public Integer getReleaseYear() {
    return releaseYear;
  }

  public void setReleaseYear(Integer releaseYear) {
    this.releaseYear = releaseYear;
  }

  public NextPlaybackItem scopes(List<String> scopes) {
    this.scopes = scopes;
    return this;
  }

   /**
   * The scopes of the item.
   * @return scopes
  **/
  @ApiModelProperty(example = "null", value = "The scopes of the item.")
  public List<String> getScopes() {
    return scopes;
  }

  public void setScopes(List<String> scopes) {
    this.scopes = scopes;
  }


  /**
   * Two items are equal only when they are of exactly the same class and all eleven fields match;
   * Objects.equals treats two nulls as equal, and scopes are compared element by element in order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NextPlaybackItem nextPlaybackItem = (NextPlaybackItem) o;
    return Objects.equals(this.id, nextPlaybackItem.id) &&
        Objects.equals(this.type, nextPlaybackItem.type) &&
        Objects.equals(this.path, nextPlaybackItem.path) &&
        Objects.equals(this.title, nextPlaybackItem.title) &&
        Objects.equals(this.contextualTitle, nextPlaybackItem.contextualTitle) &&
        Objects.equals(this.shortDescription, nextPlaybackItem.shortDescription) &&
        Objects.equals(this.tagline, nextPlaybackItem.tagline) &&
        Objects.equals(this.watchPath, nextPlaybackItem.watchPath) &&
        Objects.equals(this.episodeCount, nextPlaybackItem.episodeCount) &&
        Objects.equals(this.releaseYear, nextPlaybackItem.releaseYear) &&
        Objects.equals(this.scopes, nextPlaybackItem.scopes);
  }

  /**
   * Hashes the same fields that equals compares, keeping equal items' hashes equal; since fields
   * are mutable, changing one after storing the item in a hash-based collection leaves it under
   * its old hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, type, path, title, contextualTitle, shortDescription, tagline, watchPath, episodeCount, releaseYear, scopes);
  }


  /**
   * Builds a multi-line dump with one field per line, e.g. an item with only id "a" prints "class
   * NextPlaybackItem {", "    id: a", "    type: null" and so on, then "}".
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NextPlaybackItem {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    contextualTitle: ").append(toIndentedString(contextualTitle)).append("\n");
    sb.append("    shortDescription: ").append(toIndentedString(shortDescription)).append("\n");
    sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
    sb.append("    watchPath: ").append(toIndentedString(watchPath)).append("\n");
    sb.append("    episodeCount: ").append(toIndentedString(episodeCount)).append("\n");
    sb.append("    releaseYear: ").append(toIndentedString(releaseYear)).append("\n");
    sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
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
    // Indents continuation lines of a nested value so it sits under its field label: "x\ny"
    // becomes "x\n    y"; a null yields the text null rather than an exception.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Writes the eleven fields in a fixed order that the Parcel constructor must read back in
   * exactly the same order; adding, removing or reordering a field here without matching it there
   * misaligns every later field. writeValue records a type tag with each value, including null, so
   * unset fields survive the round trip.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(path);
    dest.writeValue(title);
    dest.writeValue(contextualTitle);
    dest.writeValue(shortDescription);
    dest.writeValue(tagline);
    dest.writeValue(watchPath);
    dest.writeValue(episodeCount);
    dest.writeValue(releaseYear);
    dest.writeValue(scopes);
  }

  /**
   * Returns 0 because no field is a file descriptor.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Rebuilds an item from a parcel produced by writeToParcel, reading each value in the written
   * order; a null class loader is enough because every field is a String, Integer or list of
   * strings, which the parcel decodes by its own type tags.
   */
  NextPlaybackItem(Parcel in) {
    id = (String) in.readValue(null);
    type = (String) in.readValue(null);
    path = (String) in.readValue(null);
    title = (String) in.readValue(null);
    contextualTitle = (String) in.readValue(null);
    shortDescription = (String) in.readValue(null);
    tagline = (String) in.readValue(null);
    watchPath = (String) in.readValue(null);
    episodeCount = (Integer) in.readValue(null);
    releaseYear = (Integer) in.readValue(null);
    // The cast is unchecked; the parcel returns whatever list it decoded, and its elements are
    // taken to be strings.
    scopes = (List<String>) in.readValue(null);
  }

  /**
   * Android locates this public static field by name to recreate items from a parcel; newArray
   * only allocates an array whose slots are all null.
   */
  public static final Parcelable.Creator<NextPlaybackItem> CREATOR = new Parcelable.Creator<NextPlaybackItem>() {
    @Override
    public NextPlaybackItem createFromParcel(Parcel in) {
      return new NextPlaybackItem(in);
    }

    @Override
    public NextPlaybackItem[] newArray(int size) {
      return new NextPlaybackItem[size];
    }
  };
}
