/*
 * Carries the two optional changes of a profile update, a new pin and the rating code from which
 * playback needs it, as nullable strings that Gson maps to the JSON keys named in the annotations.
 * Callers set them through the chaining methods, which return this, or through the plain setters,
 * and any field left alone stays null. equals, hashCode and toString all read the same two fields.
 * writeToParcel and the Parcel constructor move those fields in one fixed order that both sides
 * must keep.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Changes to the current profile.
 */
public class ProfileUpdate implements Parcelable {
  @SerializedName("pin")
  private String pin = null;

  @SerializedName("minRatingPlaybackGuardCode")
  private String minRatingPlaybackGuardCode = null;

  public ProfileUpdate() {
  }

  /**
   * Stores the pin and returns this instance so calls chain, as in new
   * ProfileUpdate().pin(p).minRatingPlaybackGuardCode(c).
   */
  public ProfileUpdate pin(String pin) {
    this.pin = pin;
    return this;
  }

   /**
   * The new pin of the profile.
   * @return pin
  **/
  @ApiModelProperty(example = "null", value = "The new pin of the profile.")
  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public ProfileUpdate minRatingPlaybackGuardCode(String minRatingPlaybackGuardCode) {
    this.minRatingPlaybackGuardCode = minRatingPlaybackGuardCode;
    return this;
  }

   /**
   * The classification code from which playback needs the pin.
   * @return minRatingPlaybackGuardCode
  **/
  @ApiModelProperty(example = "null", value = "The classification code from which playback needs the pin.")
  public String getMinRatingPlaybackGuardCode() {
    return minRatingPlaybackGuardCode;
  }

  public void setMinRatingPlaybackGuardCode(String minRatingPlaybackGuardCode) {
    this.minRatingPlaybackGuardCode = minRatingPlaybackGuardCode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileUpdate profileUpdate = (ProfileUpdate) o;
    // Objects.equals treats two nulls as equal, so two updates with neither field set compare
    // equal.
    return Objects.equals(this.pin, profileUpdate.pin) &&
        Objects.equals(this.minRatingPlaybackGuardCode, profileUpdate.minRatingPlaybackGuardCode);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, so equal updates always share a hash code.
    return Objects.hash(pin, minRatingPlaybackGuardCode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileUpdate {\n");
    
    sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
    sb.append("    minRatingPlaybackGuardCode: ").append(toIndentedString(minRatingPlaybackGuardCode)).append("\n");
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
    // Shifts each line after the first four spaces right so a multi-line value stays under its
    // label; "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, null included, and the constructor below must read
    // the values back in this same order.
    dest.writeValue(pin);
    dest.writeValue(minRatingPlaybackGuardCode);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  ProfileUpdate(Parcel in) {
    pin = (String) in.readValue(null);
    minRatingPlaybackGuardCode = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<ProfileUpdate> CREATOR = new Parcelable.Creator<ProfileUpdate>() {
    @Override
    public ProfileUpdate createFromParcel(Parcel in) {
      return new ProfileUpdate(in);
    }

    @Override
    public ProfileUpdate[] newArray(int size) {
      return new ProfileUpdate[size];
    }
  };
}
