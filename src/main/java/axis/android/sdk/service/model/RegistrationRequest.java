/*
 * Builds the body for registering an account: email and password, optional first and last names, a
 * marketing consent flag, and the id and name of the device. Each is a nullable field that Gson
 * maps to its annotated JSON key. Fields are filled through chaining methods that return this or
 * through plain setters. Nothing here checks that email and password, marked required in the API
 * annotations, are set. equals and hashCode cover all seven fields, toString prints all seven with
 * the password as stored, and writeToParcel and the Parcel constructor move them in one fixed
 * order.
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
public class RegistrationRequest implements Parcelable {
  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("firstName")
  private String firstName = null;

  @SerializedName("lastName")
  private String lastName = null;

  /**
   * Boxed so that null, distinct from false, can mean no answer was given.
   */
  @SerializedName("marketing")
  private Boolean marketing = null;

  @SerializedName("id")
  private String id = null;

  @SerializedName("deviceName")
  private String deviceName = null;

  public RegistrationRequest() {
  }

  /**
   * Stores the email and returns this, so a request can be built as one chain, e.g. new
   * RegistrationRequest().email(e).password(p).deviceName(d).
   */
  public RegistrationRequest email(String email) {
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

  public RegistrationRequest password(String password) {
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

  public RegistrationRequest firstName(String firstName) {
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

  public RegistrationRequest lastName(String lastName) {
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

  public RegistrationRequest marketing(Boolean marketing) {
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

  public RegistrationRequest id(String id) {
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

  public RegistrationRequest deviceName(String deviceName) {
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


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    RegistrationRequest registrationRequest = (RegistrationRequest) o;
    // All seven fields must match. Objects.equals makes a null equal only to another null, so a
    // request with firstName null differs from one with firstName "".
    return Objects.equals(this.email, registrationRequest.email) &&
        Objects.equals(this.password, registrationRequest.password) &&
        Objects.equals(this.firstName, registrationRequest.firstName) &&
        Objects.equals(this.lastName, registrationRequest.lastName) &&
        Objects.equals(this.marketing, registrationRequest.marketing) &&
        Objects.equals(this.id, registrationRequest.id) &&
        Objects.equals(this.deviceName, registrationRequest.deviceName);
  }

  @Override
  public int hashCode() {
    // Uses exactly the fields equals compares, so equal requests always hash alike.
    return Objects.hash(email, password, firstName, lastName, marketing, id, deviceName);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class RegistrationRequest {\n");
    
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
    sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
    sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
    sb.append("    marketing: ").append(toIndentedString(marketing)).append("\n");
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
    // The closing brace goes on its own line after the last field, so the output spans one line
    // per field plus two.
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
    // Each line after the first is indented four spaces so multi-line values nest; a null value
    // comes out as the word null.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Seven values go out in a fixed order: email, password, firstName, lastName, marketing, id,
    // deviceName. The constructor reads them back by position, so adding or moving a field means
    // changing both places the same way.
    dest.writeValue(email);
    dest.writeValue(password);
    dest.writeValue(firstName);
    dest.writeValue(lastName);
    dest.writeValue(marketing);
    dest.writeValue(id);
    dest.writeValue(deviceName);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  RegistrationRequest(Parcel in) {
    email = (String) in.readValue(null);
    password = (String) in.readValue(null);
    firstName = (String) in.readValue(null);
    lastName = (String) in.readValue(null);
    // Position five holds the Boolean; if the write order moved a String here, this cast would
    // throw ClassCastException.
    marketing = (Boolean) in.readValue(null);
    id = (String) in.readValue(null);
    deviceName = (String) in.readValue(null);
  }

  /**
   * createFromParcel delegates to the Parcel constructor; newArray only allocates an array of
   * nulls.
   */
  public static final Parcelable.Creator<RegistrationRequest> CREATOR = new Parcelable.Creator<RegistrationRequest>() {
    @Override
    public RegistrationRequest createFromParcel(Parcel in) {
      return new RegistrationRequest(in);
    }

    @Override
    public RegistrationRequest[] newArray(int size) {
      return new RegistrationRequest[size];
    }
  };
}
