/*
 * Wraps the single id string of a registered device, which Gson maps from the JSON key id. equals
 * and hashCode depend only on that id, so two Device objects with the same id are interchangeable
 * in sets and maps, and the Parcelable methods carry just that one value.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * A registered device.
 */
public class Device implements Parcelable {
  @SerializedName("id")
  private String id = null;

  public Device() {
  }

  /**
   * Returns this so it chains; the annotation marks id as required, yet null is accepted and kept.
   */
  public Device id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the device.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the device.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // Checks for an exact class match first, then compares the ids null-safely, so two Devices
    // with null ids are equal.
    Device device = (Device) o;
    return Objects.equals(this.id, device.id);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Device {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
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
    // Only the id travels in the Parcel, and the constructor below reads that one value back.
    dest.writeValue(id);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  Device(Parcel in) {
    id = (String) in.readValue(null);
  }

  public static final Parcelable.Creator<Device> CREATOR = new Parcelable.Creator<Device>() {
    @Override
    public Device createFromParcel(Parcel in) {
      return new Device(in);
    }

    @Override
    public Device[] newArray(int size) {
      return new Device[size];
    }
  };
}
