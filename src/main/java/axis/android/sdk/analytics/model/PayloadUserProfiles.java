/*
 * Holds one profile of the account as an id and a comma-separated segment string, and is what
 * PayloadUser's profiles list contains. Gson maps the two fields by their @SerializedName keys.
 * equals, hashCode and toString cover both fields, and the parcel code writes and reads id, then
 * segments, in that order.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A profile of the account.
 */
public class PayloadUserProfiles implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("segments")
  private String segments = null;

  public PayloadUserProfiles() {
  }

  public PayloadUserProfiles id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the profile.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "The id of the profile.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadUserProfiles segments(String segments) {
    this.segments = segments;
    return this;
  }

   /**
   * The segments of the profile, comma-separated.
   * @return segments
  **/
  @ApiModelProperty(example = "null", value = "The segments of the profile, comma-separated.")
  public String getSegments() {
    return segments;
  }

  public void setSegments(String segments) {
    this.segments = segments;
  }


  /**
   * Field-by-field comparison with Objects.equals, where two nulls match; PayloadUser.equals
   * relies on it when it compares profiles lists.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadUserProfiles payloadUserProfiles = (PayloadUserProfiles) o;
    return Objects.equals(this.id, payloadUserProfiles.id) &&
        Objects.equals(this.segments, payloadUserProfiles.segments);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, segments);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadUserProfiles {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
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
   * Writes id, then segments; the Parcel constructor must read them in this same order or the two
   * values swap.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(segments);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads with a null class loader because both values are strings; a field written as null reads
   * back as null.
   */
  PayloadUserProfiles(Parcel in) {
    id = (String) in.readValue(null);
    segments = (String) in.readValue(null);
  }

  /**
   * Required by Parcelable; it is also how each element of PayloadUser's profiles list is rebuilt
   * when that list is read from a parcel.
   */
  public static final Parcelable.Creator<PayloadUserProfiles> CREATOR = new Parcelable.Creator<PayloadUserProfiles>() {
    @Override
    public PayloadUserProfiles createFromParcel(Parcel in) {
      return new PayloadUserProfiles(in);
    }

    @Override
    public PayloadUserProfiles[] newArray(int size) {
      return new PayloadUserProfiles[size];
    }
  };
}
