/*
 * Wraps the account's newsletter settings as one list of NewsletterPreferencesField values under
 * the JSON key fields. The list alone decides equality, hashing and the text form, and it is the
 * only value written to and read from the Parcel.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The newsletter preferences of the account.
 */
public class NewsletterPreferences implements Parcelable {
  @SerializedName("fields")
  private List<NewsletterPreferencesField> fields = null;

  public NewsletterPreferences() {
  }

  /**
   * Keeps the caller's list itself, not a copy, so changes made to that list afterwards also
   * change this object.
   */
  public NewsletterPreferences fields(List<NewsletterPreferencesField> fields) {
    this.fields = fields;
    return this;
  }

   /**
   * The preference fields.
   * @return fields
  **/
  @ApiModelProperty(example = "null", value = "The preference fields.")
  public List<NewsletterPreferencesField> getFields() {
    return fields;
  }

  public void setFields(List<NewsletterPreferencesField> fields) {
    this.fields = fields;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    NewsletterPreferences newsletterPreferences = (NewsletterPreferences) o;
    // List equality compares elements pairwise and in order, so the same fields in a different
    // order are not equal. A null list also differs from an empty one.
    return Objects.equals(this.fields, newsletterPreferences.fields);
  }

  @Override
  public int hashCode() {
    // Objects.hash wraps the list in a one-element array, so the result is 31 + fields.hashCode(),
    // or 31 when fields is null.
    return Objects.hash(fields);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class NewsletterPreferences {\n");
    
    sb.append("    fields: ").append(toIndentedString(fields)).append("\n");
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
    dest.writeValue(fields);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  NewsletterPreferences(Parcel in) {
    // The class of each element is looked up through NewsletterPreferencesField's class loader.
    // The cast to the generic list type is unchecked.
    fields = (List<NewsletterPreferencesField>) in.readValue(NewsletterPreferencesField.class.getClassLoader());
  }

  public static final Parcelable.Creator<NewsletterPreferences> CREATOR = new Parcelable.Creator<NewsletterPreferences>() {
    @Override
    public NewsletterPreferences createFromParcel(Parcel in) {
      return new NewsletterPreferences(in);
    }

    @Override
    public NewsletterPreferences[] newArray(int size) {
      return new NewsletterPreferences[size];
    }
  };
}
