/*
 * Carries six scalar fields of a page (id, path, key, template, title and the isStatic flag) with
 * no entries, metadata, system flag, item or list, unlike Page. Gson fills it by JSON key, and
 * each chaining method sets one field and returns the same instance so calls can be strung
 * together. All six fields take part in equals, hashCode, toString and the Parcel round trip.
 * writeToParcel and the Parcel constructor must list them in the same order, since values are read
 * back by position.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * The summary of a page of the sitemap.
 */
public class PageSummary implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("key")
  private String key = null;

  @SerializedName("template")
  private String template = null;

  @SerializedName("title")
  private String title = null;

  /**
   * Boxed Boolean, so the flag is true, false, or null when the JSON omits it; unboxing a null
   * into boolean throws NullPointerException.
   */
  @SerializedName("isStatic")
  private Boolean isStatic = null;

  public PageSummary() {
  }

  /**
   * Chaining form of setId: assigns the value and returns this summary, so new
   * PageSummary().id(a).title(b) builds one in a single expression.
   */
  public PageSummary id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the page.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the page.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PageSummary path(String path) {
    this.path = path;
    return this;
  }

   /**
   * The path of the page.
   * @return path
  **/
  @ApiModelProperty(example = "null", required = true, value = "The path of the page.")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public PageSummary key(String key) {
    this.key = key;
    return this;
  }

   /**
   * A key that identifies the page.
   * @return key
  **/
  @ApiModelProperty(example = "null", value = "A key that identifies the page.")
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public PageSummary template(String template) {
    this.template = template;
    return this;
  }

   /**
   * The template of the page.
   * @return template
  **/
  @ApiModelProperty(example = "null", required = true, value = "The template of the page.")
  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public PageSummary title(String title) {
    this.title = title;
    return this;
  }

   /**
   * The title of the page.
   * @return title
  **/
  @ApiModelProperty(example = "null", required = true, value = "The title of the page.")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public PageSummary isStatic(Boolean isStatic) {
    this.isStatic = isStatic;
    return this;
  }

   /**
   * True if the page is static.
   * @return isStatic
  **/
  @ApiModelProperty(example = "null", value = "True if the page is static.")
  public Boolean getIsStatic() {
    return isStatic;
  }

  public void setIsStatic(Boolean isStatic) {
    this.isStatic = isStatic;
  }


  /**
   * Equal only for the exact same class with all six fields matching by Objects.equals, which
   * counts two nulls as equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PageSummary pageSummary = (PageSummary) o;
    return Objects.equals(this.id, pageSummary.id) &&
        Objects.equals(this.path, pageSummary.path) &&
        Objects.equals(this.key, pageSummary.key) &&
        Objects.equals(this.template, pageSummary.template) &&
        Objects.equals(this.title, pageSummary.title) &&
        Objects.equals(this.isStatic, pageSummary.isStatic);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields equals compares, so equal summaries give equal hashes.
    return Objects.hash(id, path, key, template, title, isStatic);
  }


  @Override
  public String toString() {
    // Produces a block such as "class PageSummary {\n    id: a\n    path: b ... }", one line per
    // field, with null fields printed as the text null.
    StringBuilder sb = new StringBuilder();
    sb.append("class PageSummary {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    key: ").append(toIndentedString(key)).append("\n");
    sb.append("    template: ").append(toIndentedString(template)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    isStatic: ").append(toIndentedString(isStatic)).append("\n");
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
   * writeValue tags each value with its type, so null Strings and a null isStatic survive the
   * round trip; this order is what the Parcel constructor reads back.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(path);
    dest.writeValue(key);
    dest.writeValue(template);
    dest.writeValue(title);
    dest.writeValue(isStatic);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the six values in the order writeToParcel wrote them; all are platform types, so a null
   * class loader is enough, and reordering either side would put values into the wrong fields.
   */
  PageSummary(Parcel in) {
    id = (String) in.readValue(null);
    path = (String) in.readValue(null);
    key = (String) in.readValue(null);
    template = (String) in.readValue(null);
    title = (String) in.readValue(null);
    isStatic = (Boolean) in.readValue(null);
  }

  /**
   * Android looks up this field by name to rebuild summaries and arrays of them from a Parcel.
   */
  public static final Parcelable.Creator<PageSummary> CREATOR = new Parcelable.Creator<PageSummary>() {
    @Override
    public PageSummary createFromParcel(Parcel in) {
      return new PageSummary(in);
    }

    @Override
    public PageSummary[] newArray(int size) {
      return new PageSummary[size];
    }
  };
}
