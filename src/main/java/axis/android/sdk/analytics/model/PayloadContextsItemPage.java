/*
 * Models the page context of an analytics event: identity and path strings, a nested template
 * model, an entry count, a keyword list, the referrer and the URL, all null until set. Chaining
 * methods and setters fill it, and equals and hashCode cover all nine fields. writeToParcel and
 * the Parcel constructor move the same nine values in the same order, with the template needing
 * its own class loader on the way back.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The page context of an event.
 */
public class PayloadContextsItemPage implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("path")
  private String path = null;

  @SerializedName("pageKey")
  private String pageKey = null;

  @SerializedName("title")
  private String title = null;

  /**
   * The only field of a model type; equality, hashing and the dump all defer to that class's own
   * equals, hashCode and toString.
   */
  @SerializedName("template")
  private PayloadContextsItemPageTemplate template = null;

  /**
   * A boxed count of the page's entries, null when not reported rather than 0.
   */
  @SerializedName("entries")
  private Integer entries = null;

  /**
   * Stored by reference as passed in, so a caller's later edits to the list are visible here and
   * change the hash.
   */
  @SerializedName("keywords")
  private List<String> keywords = null;

  @SerializedName("referrer")
  private String referrer = null;

  @SerializedName("url")
  private String url = null;

  public PayloadContextsItemPage() {
  }

  /**
   * Assigns and returns this so calls chain, e.g. new
   * PayloadContextsItemPage().id(a).path(b).template(t).
   */
  public PayloadContextsItemPage id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the page.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "The id of the page.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadContextsItemPage path(String path) {
    this.path = path;
    return this;
  }

   /**
   * The path of the page.
   * @return path
  **/
  @ApiModelProperty(example = "null", value = "The path of the page.")
  public String getPath() {
    return path;
  }

  public void setPath(String path) {
    this.path = path;
  }

  public PayloadContextsItemPage pageKey(String pageKey) {
    this.pageKey = pageKey;
    return this;
  }

   /**
   * The key of the page.
   * @return pageKey
  **/
  @ApiModelProperty(example = "null", value = "The key of the page.")
  public String getPageKey() {
    return pageKey;
  }

  public void setPageKey(String pageKey) {
    this.pageKey = pageKey;
  }

  public PayloadContextsItemPage title(String title) {
    this.title = title;
    return this;
  }

   /**
   * The title of the page.
   * @return title
  **/
  @ApiModelProperty(example = "null", value = "The title of the page.")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public PayloadContextsItemPage template(PayloadContextsItemPageTemplate template) {
    this.template = template;
    return this;
  }

   /**
   * The template of the page.
   * @return template
  **/
  @ApiModelProperty(example = "null", value = "The template of the page.")
  public PayloadContextsItemPageTemplate getTemplate() {
    return template;
  }

  public void setTemplate(PayloadContextsItemPageTemplate template) {
    this.template = template;
  }

  public PayloadContextsItemPage entries(Integer entries) {
    this.entries = entries;
    return this;
  }

   /**
   * The number of entries of the page.
   * @return entries
  **/
  @ApiModelProperty(example = "null", value = "The number of entries of the page.")
  public Integer getEntries() {
    return entries;
  }

  public void setEntries(Integer entries) {
    this.entries = entries;
  }

  public PayloadContextsItemPage keywords(List<String> keywords) {
    this.keywords = keywords;
    return this;
  }

   /**
   * The keywords of the page.
   * @return keywords
  **/
  @ApiModelProperty(example = "null", value = "The keywords of the page.")
  public List<String> getKeywords() {
    return keywords;
  }

  public void setKeywords(List<String> keywords) {
    this.keywords = keywords;
  }

  public PayloadContextsItemPage referrer(String referrer) {
    this.referrer = referrer;
    return this;
  }

   /**
   * The referrer of the page.
   * @return referrer
  **/
  @ApiModelProperty(example = "null", value = "The referrer of the page.")
  public String getReferrer() {
    return referrer;
  }

  public void setReferrer(String referrer) {
    this.referrer = referrer;
  }

  public PayloadContextsItemPage url(String url) {
    this.url = url;
    return this;
  }

   /**
   * The url of the page.
   * @return url
  **/
  @ApiModelProperty(example = "null", value = "The url of the page.")
  public String getUrl() {
    return url;
  }

  public void setUrl(String url) {
    this.url = url;
  }


  /**
   * Equal only to an instance of exactly this class whose nine fields all match under
   * Objects.equals, so two nulls match and keywords must hold equal strings in the same order.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemPage payloadContextsItemPage = (PayloadContextsItemPage) o;
    return Objects.equals(this.id, payloadContextsItemPage.id) &&
        Objects.equals(this.path, payloadContextsItemPage.path) &&
        Objects.equals(this.pageKey, payloadContextsItemPage.pageKey) &&
        Objects.equals(this.title, payloadContextsItemPage.title) &&
        Objects.equals(this.template, payloadContextsItemPage.template) &&
        Objects.equals(this.entries, payloadContextsItemPage.entries) &&
        Objects.equals(this.keywords, payloadContextsItemPage.keywords) &&
        Objects.equals(this.referrer, payloadContextsItemPage.referrer) &&
        Objects.equals(this.url, payloadContextsItemPage.url);
  }

  /**
   * Hashes the nine fields equals compares, so equal pages hash alike; mutating a field after
   * storing the page in a hash set or as a map key leaves it under a stale hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(id, path, pageKey, title, template, entries, keywords, referrer, url);
  }


  /**
   * A nested multi-line template string is indented by toIndentedString so its inner lines sit
   * under the "template:" label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadContextsItemPage {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    path: ").append(toIndentedString(path)).append("\n");
    sb.append("    pageKey: ").append(toIndentedString(pageKey)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    template: ").append(toIndentedString(template)).append("\n");
    sb.append("    entries: ").append(toIndentedString(entries)).append("\n");
    sb.append("    keywords: ").append(toIndentedString(keywords)).append("\n");
    sb.append("    referrer: ").append(toIndentedString(referrer)).append("\n");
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
    // Adds four spaces after each newline but not before the first line, e.g. "class T {\n  x\n}"
    // becomes "class T {\n      x\n    }".
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Writes in the order id, path, pageKey, title, template, entries, keywords, referrer, url; the
   * Parcel constructor mirrors this order exactly, and any change must be made on both sides.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(path);
    dest.writeValue(pageKey);
    dest.writeValue(title);
    dest.writeValue(template);
    dest.writeValue(entries);
    dest.writeValue(keywords);
    dest.writeValue(referrer);
    dest.writeValue(url);
  }

  /**
   * Returns 0, reporting no special contents such as file descriptors.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads values back in the written order; template is read with its own class's loader so the
   * parcel can load that model class, while the remaining Strings, Integer and string list decode
   * from type tags with a null loader.
   */
  PayloadContextsItemPage(Parcel in) {
    id = (String) in.readValue(null);
    path = (String) in.readValue(null);
    pageKey = (String) in.readValue(null);
    title = (String) in.readValue(null);
    template = (PayloadContextsItemPageTemplate) in.readValue(PayloadContextsItemPageTemplate.class.getClassLoader());
    entries = (Integer) in.readValue(null);
    // Unchecked cast: the decoded list's elements are taken to be strings.
    keywords = (List<String>) in.readValue(null);
    referrer = (String) in.readValue(null);
    url = (String) in.readValue(null);
  }

  /**
   * Android finds this field by its exact name to rebuild pages from parcels; newArray returns an
   * array of nulls.
   */
  public static final Parcelable.Creator<PayloadContextsItemPage> CREATOR = new Parcelable.Creator<PayloadContextsItemPage>() {
    @Override
    public PayloadContextsItemPage createFromParcel(Parcel in) {
      return new PayloadContextsItemPage(in);
    }

    @Override
    public PayloadContextsItemPage[] newArray(int size) {
      return new PayloadContextsItemPage[size];
    }
  };
}
