/*
 * Request body holding a pin and minRatingPlaybackGuard, which Gson maps to JSON keys of the same
 * names. Fluent setters return this for chaining. equals and hashCode compare both fields by
 * value, and toString lists them. Parceling writes the two fields in a fixed order that the
 * constructor from a Parcel reads back in the same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request body to change the account pin.
 */
public class ChangePinRequest implements Parcelable {
  /**
   * The model marks pin as required, but nothing here enforces a non-null value. A field left null
   * is not checked here.
   */
  @SerializedName("pin")
  private String pin = null;

  @SerializedName("minRatingPlaybackGuard")
  private String minRatingPlaybackGuard = null;

  public ChangePinRequest() {
  }

  /**
   * Returns this, so calls chain, as in new ChangePinRequest().pin(p).minRatingPlaybackGuard(g).
   */
  public ChangePinRequest pin(String pin) {
    this.pin = pin;
    return this;
  }

   /**
   * The new pin.
   * @return pin
  **/
  @ApiModelProperty(example = "null", required = true, value = "The new pin.")
  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public ChangePinRequest minRatingPlaybackGuard(String minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    return this;
  }

   /**
   * The classification code from which playback needs the pin.
   * @return minRatingPlaybackGuard
  **/
  @ApiModelProperty(example = "null", value = "The classification code from which playback needs the pin.")
  public String getMinRatingPlaybackGuard() {
    return minRatingPlaybackGuard;
  }

  public void setMinRatingPlaybackGuard(String minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ChangePinRequest changePinRequest = (ChangePinRequest) o;
    // Objects.equals is null-safe, so two requests with both fields null are equal.
    return Objects.equals(this.pin, changePinRequest.pin) &&
        Objects.equals(this.minRatingPlaybackGuard, changePinRequest.minRatingPlaybackGuard);
  }

  @Override
  public int hashCode() {
    // Hashing uses the same two fields as equals, so equal requests always share a hash.
    return Objects.hash(pin, minRatingPlaybackGuard);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ChangePinRequest {\n");
    
    sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
    sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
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
    // Later lines of a multi-line value are indented by four spaces so they stay aligned inside
    // the block. A null value prints as "null".
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue stores a type tag with each value, so null survives the round trip. The order
    // here must match the constructor from a Parcel.
    dest.writeValue(pin);
    dest.writeValue(minRatingPlaybackGuard);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  ChangePinRequest(Parcel in) {
    // Both values are read back in write order. A null class loader is enough for String values.
    pin = (String) in.readValue(null);
    minRatingPlaybackGuard = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<ChangePinRequest> CREATOR = new Parcelable.Creator<ChangePinRequest>() {
    @Override
    public ChangePinRequest createFromParcel(Parcel in) {
      return new ChangePinRequest(in);
    }

    @Override
    public ChangePinRequest[] newArray(int size) {
      return new ChangePinRequest[size];
    }
  };
}
