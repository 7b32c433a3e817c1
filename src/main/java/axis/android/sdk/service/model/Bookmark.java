/*
 * Pairs a bookmarked item's id with the Joda DateTime when the bookmark was made. Gson maps the
 * pair to and from the JSON keys itemId and creationDate, and Android can move it as a Parcelable.
 * Equality, hashing, the text dump and parcelling all use these two fields, and the Parcel
 * constructor reads them in the order writeToParcel writes them.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

public class Bookmark implements Parcelable {
  @SerializedName("itemId")
  private String itemId = null;

  @SerializedName("creationDate")
  private DateTime creationDate = null;

  public Bookmark() {
  }

  /**
   * Sets the field and returns this, so a bookmark can be built in one chained expression, e.g.
   * new Bookmark().itemId("x").creationDate(now).
   */
  public Bookmark itemId(String itemId) {
    this.itemId = itemId;
    return this;
  }

  /**
   * The id of the item bookmarked.
   * @return itemId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the item bookmarked.")
  public String getItemId() {
    return itemId;
  }

  public void setItemId(String itemId) {
    this.itemId = itemId;
  }

  public Bookmark creationDate(DateTime creationDate) {
    this.creationDate = creationDate;
    return this;
  }

  /**
   * The date the bookmark was created.
   * @return creationDate
  **/
  @ApiModelProperty(example = "null", required = true, value = "The date the bookmark was created.")
  public DateTime getCreationDate() {
    return creationDate;
  }

  public void setCreationDate(DateTime creationDate) {
    this.creationDate = creationDate;
  }

  /**
   * Exact class comparison plus Objects.equals on both fields; two bookmarks with null id and null
   * date compare equal.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Bookmark bookmark = (Bookmark) o;
    return Objects.equals(this.itemId, bookmark.itemId) &&
        Objects.equals(this.creationDate, bookmark.creationDate);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields equals compares, so equal bookmarks hash alike.
    return Objects.hash(itemId, creationDate);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Bookmark {\n");
    
    sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
    sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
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
    // Indents continuation lines of a multi-line value by four spaces, e.g. "a\nb" becomes "a\n
    // b".
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The id is written first and the date second; the Parcel constructor depends on that order.
    dest.writeValue(itemId);
    dest.writeValue(creationDate);
  }

  Bookmark(Parcel in) {
    itemId = (String)in.readValue(null);
    // Passes DateTime's class loader so the parcel can resolve the Joda type while reading; the
    // String above needs no loader.
    creationDate = (DateTime)in.readValue(DateTime.class.getClassLoader());
  }

  public static final Parcelable.Creator<Bookmark> CREATOR = new Parcelable.Creator<Bookmark>() {

    @Override
    public Bookmark createFromParcel(Parcel source) {
      return new Bookmark(source);
    }

    @Override
    public Bookmark[] newArray(int size) {
      return new Bookmark[size];
    }

  };
}
