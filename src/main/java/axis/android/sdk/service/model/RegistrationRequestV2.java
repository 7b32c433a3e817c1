/*
 * Builds an account registration body with email, password, first and last names, a marketing
 * flag, a device id and device name, plus a device type drawn from a fixed set of four values.
 * Gson maps each field to its annotated JSON key, and the annotations on the enum constants make
 * the type travel as its lowercase string. Fields are set through chaining methods or plain
 * setters, and nothing checks the fields marked required. equals, hashCode and toString cover all
 * eight fields, password and type included. writeToParcel and the Parcel constructor move them in
 * one fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request body to register an account.
 */
public class RegistrationRequestV2 implements Parcelable {
  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  /**
   * Boxed so that null, apart from false, means no answer was given.
   */
  @SerializedName("marketing")
  private Boolean marketing = null;

  @SerializedName("id")
  private String id = null;

  @SerializedName("deviceName")
  private String deviceName = null;

  /**
   * The type of the device.
   */
  public enum TypeEnum {
    /**
     * Gson reads and writes each constant by the string in its SerializedName annotation, so
     * TV_FIRETV appears in JSON as tv_firetv rather than as the constant name.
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
     * The wire string of each constant, set once by the constructor; it matches that constant's
     * SerializedName text.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the wire string, so TV_ANDROID.toString() gives tv_android and the request's
      // toString prints that form. String.valueOf would print null for a null value, but every
      // constant passes a string.
      return String.valueOf(value);
    }
  }

  /**
   * Null until a type is chosen; only the four constants or null can be held.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  public RegistrationRequestV2() {
  }

  public RegistrationRequestV2 email(String email) {
    this.email = email;
    return this;
  }

   /**
   * The email address of the account.
   * @return email
  **/
  @ApiModelProperty(example = "null", required = true, value = "The email address of the account.")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public RegistrationRequestV2 password(String password) {
    this.password = password;
    return this;
  }

   /**
   * The password of the account.
   * @return password
  **/
  @ApiModelProperty(example = "null", required = true, value = "The password of the account.")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public RegistrationRequestV2 firstName(String firstName) {
    this.firstName = firstName;
    return this;
  }

   /**
   * The first name of the account holder.
   * @return firstName
  **/
  @ApiModelProperty(example = "null", value = "The first name of the account holder.")
  public String getFirstName() {
    return firstName;
  }

  public void setFirstName(String firstName) {
    this.firstName = firstName;
  }

  public RegistrationRequestV2 lastName(String lastName) {
    this.lastName = lastName;
    return this;
  }

   /**
   * The last name of the account holder.
   * @return lastName
  **/
  @ApiModelProperty(example = "null", value = "The last name of the account holder.")
  public String getLastName() {
    return lastName;
  }

  public void setLastName(String lastName) {
    this.lastName = lastName;
  }

  public RegistrationRequestV2 marketing(Boolean marketing) {
    this.marketing = marketing;
    return this;
  }

   /**
   * True if the account holder accepts marketing.
   * @return marketing
  **/
  @ApiModelProperty(example = "null", value = "True if the account holder accepts marketing.")
  public Boolean getMarketing() {
    return marketing;
  }

  public void setMarketing(Boolean marketing) {
    this.marketing = marketing;
  }

  public RegistrationRequestV2 id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the device.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "The id of the device.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public RegistrationRequestV2 deviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

   /**
   * The name of the device.
   * @return deviceName
  **/
  @ApiModelProperty(example = "null", value = "The name of the device.")
  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  /**
   * Stores the type and returns this, e.g. new
   * RegistrationRequestV2().email(e).password(p).type(TypeEnum.TV_ANDROID).
   */
  public RegistrationRequestV2 type(TypeEnum type) {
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
    RegistrationRequestV2 registrationRequestV2 = (RegistrationRequestV2) o;
    // Enum constants are singletons, so Objects.equals on type compares them by identity, and two
    // nulls count as equal.
    return Objects.equals(this.email, registrationRequestV2.email) &&
        Objects.equals(this.password, registrationRequestV2.password) &&
        Objects.equals(this.firstName, registrationRequestV2.firstName) &&
        Objects.equals(this.lastName, registrationRequestV2.lastName) &&
        Objects.equals(this.marketing, registrationRequestV2.marketing) &&
        Objects.equals(this.id, registrationRequestV2.id) &&
        Objects.equals(this.deviceName, registrationRequestV2.deviceName) &&
        Objects.equals(this.type, registrationRequestV2.type);
  }

  @Override
  public int hashCode() {
    // Covers the same eight fields as equals. An enum's hashCode is identity-based, so the hash of
    // a request with a type set can differ between runs.
    return Objects.hash(email, password, firstName, lastName, marketing, id, deviceName, type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RegistrationRequestV2 {\n");
    
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    marketing: ").append(toIndentedString(marketing)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
    // Prints the type through TypeEnum.toString, giving the lowercase wire string rather than the
    // constant name.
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
    // Eight values go out in a fixed order ending with type. The constructor reads them back by
    // position, so any change here needs the same change there.
    dest.writeValue(email);
    dest.writeValue(password);
    dest.writeValue(firstName);
    dest.writeValue(lastName);
    dest.writeValue(marketing);
    dest.writeValue(id);
    dest.writeValue(deviceName);
    // An enum has no Parcel type of its own, so writeValue stores it as a Serializable by name,
    // and reading restores the same constant.
    dest.writeValue(type);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  RegistrationRequestV2(Parcel in) {
    email = (String) in.readValue(null);
    password = (String) in.readValue(null);
    firstName = (String) in.readValue(null);
    lastName = (String) in.readValue(null);
    marketing = (Boolean) in.readValue(null);
    id = (String) in.readValue(null);
    deviceName = (String) in.readValue(null);
    // Deserializing an enum yields the existing constant, so the cast gives a value that compares
    // equal with ==.
    type = (TypeEnum) in.readValue(null);
  }

  /**
   * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
   * nulls.
   */
  public static final Parcelable.Creator<RegistrationRequestV2> CREATOR = new Parcelable.Creator<RegistrationRequestV2>() {
    @Override
    public RegistrationRequestV2 createFromParcel(Parcel in) {
      return new RegistrationRequestV2(in);
    }

    @Override
    public RegistrationRequestV2[] newArray(int size) {
      return new RegistrationRequestV2[size];
    }
  };
}
