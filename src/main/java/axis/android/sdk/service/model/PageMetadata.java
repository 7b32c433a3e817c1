/*
 * Carries the keywords and description of a page, filled by Gson from the keywords and description
 * keys. Keywords can be set through a chaining method or a setter, while description has only a
 * getter, so it gets a value only from deserialization or from a Parcel. Only keywords takes part
 * in equals, hashCode and toString; description is carried through the Parcel round trip, but two
 * instances that differ only in description compare equal.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The metadata of a page.
 */
public class PageMetadata implements Parcelable {
  @SerializedName("keywords")
  private List<String> keywords = null;

  @SerializedName("description")
  private String description = null;

  public PageMetadata() {
  }

  public PageMetadata keywords(List<String> keywords) {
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

  /**
   * The description of the page.
   * @return description
   **/
  @ApiModelProperty(example = "null", value = "The description of the page.")
  public String getDescription() {
    return description;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PageMetadata pageMetadata = (PageMetadata) o;
    // Objects.equals on the lists compares keywords element by element in order, so the same words
    // in another order are not equal.
    return Objects.equals(this.keywords, pageMetadata.keywords);
  }

  @Override
  public int hashCode() {
    return Objects.hash(keywords);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PageMetadata {\n");
    
    sb.append("    keywords: ").append(toIndentedString(keywords)).append("\n");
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
    // Writes keywords and then description; the Parcel constructor reads them in that same order,
    // and a list of strings needs no model class loader.
    dest.writeValue(keywords);
    dest.writeValue(description);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  PageMetadata(Parcel in) {
    keywords = (List<String>) in.readValue(null);
    description = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<PageMetadata> CREATOR = new Parcelable.Creator<PageMetadata>() {
    @Override
    public PageMetadata createFromParcel(Parcel in) {
      return new PageMetadata(in);
    }

    @Override
    public PageMetadata[] newArray(int size) {
      return new PageMetadata[size];
    }
  };
}
