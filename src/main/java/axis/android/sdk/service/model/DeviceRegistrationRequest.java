/*
 * Builds the body sent to register a device: its unique id, a display name and an optional type
 * from a fixed list of four TV platforms. Gson maps the fields to the JSON keys id, name and type,
 * and TypeEnum's SerializedName values decide how the type is spelled on the wire. Callers fill it
 * through chaining methods or setters. equals, hashCode and toString cover all three fields, and
 * the Parcelable methods write and read them in the same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request body to register a device.
 */
public class DeviceRegistrationRequest implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * The type of the device.
   */
  public enum TypeEnum {
    /**
     * Each SerializedName gives the exact string Gson writes and expects for the type; an incoming
     * string not listed here leaves type null.
     */
    @SerializedName("tv_firetv")
    TV_FIRETV("tv_firetv"),

    @SerializedName("tv_elisa")
    TV_ELISA("tv_elisa"),

    @SerializedName("tv_altibox")
    TV_ALTIBOX("tv_altibox"),

    @SerializedName("tv_android")
    TV_ANDROID("tv_android");

    /**
     * The wire string, returned by toString, so TV_FIRETV prints as tv_firetv.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  public DeviceRegistrationRequest() {
  }

  /**
   * Returns this, so a request can be built as new
   * DeviceRegistrationRequest().id(i).name(n).type(TypeEnum.TV_ANDROID). Type is optional and may
   * be left null, while id and name are marked as required but not checked here.
   */
  public DeviceRegistrationRequest id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The unique id of the device.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The unique id of the device.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public DeviceRegistrationRequest name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The name of the device.
   * @return name
  **/
  @ApiModelProperty(example = "null", required = true, value = "The name of the device.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public DeviceRegistrationRequest type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the device.
   * @return type
  **/
  @ApiModelProperty(example = "null", value = "The type of the device.")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The exact class check keeps subclasses unequal, and each field is compared null-safely.
    DeviceRegistrationRequest deviceRegistrationRequest = (DeviceRegistrationRequest) o;
    return Objects.equals(this.id, deviceRegistrationRequest.id) &&
        Objects.equals(this.name, deviceRegistrationRequest.name) &&
        Objects.equals(this.type, deviceRegistrationRequest.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals uses, so equal requests always share a hash.
    return Objects.hash(id, name, type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DeviceRegistrationRequest {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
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
    // The order id, name, type must match the Parcel constructor, which casts each value back in
    // that sequence.
    dest.writeValue(id);
    dest.writeValue(name);
    dest.writeValue(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  DeviceRegistrationRequest(Parcel in) {
    id = (String) in.readValue(null);
    name = (String) in.readValue(null);
    type = (TypeEnum) in.readValue(null);
  }

  public static final Parcelable.Creator<DeviceRegistrationRequest> CREATOR = new Parcelable.Creator<DeviceRegistrationRequest>() {
    @Override
    public DeviceRegistrationRequest createFromParcel(Parcel in) {
      return new DeviceRegistrationRequest(in);
    }

    @Override
    public DeviceRegistrationRequest[] newArray(int size) {
      return new DeviceRegistrationRequest[size];
    }
  };
}
