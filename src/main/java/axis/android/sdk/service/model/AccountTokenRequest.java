package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Request model for creating an Account Token.
 */
public class AccountTokenRequest implements Parcelable {
  /**
   * The scope of a requested token.
   */
  public enum ScopesEnum {
    /**
     * These strings are the exact wire values and are case-sensitive; the enum constant names
     * themselves are never sent.
     */
    @SerializedName("Catalog")
    CATALOG("Catalog"),
    @SerializedName("Commerce")
    COMMERCE("Commerce"),
    @SerializedName("Settings")
    SETTINGS("Settings"),
    @SerializedName("Playback")
    PLAYBACK("Playback");

    private String value;

    ScopesEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the wire string, so "Catalog" appears in toString output rather than CATALOG.
      return String.valueOf(value);
    }
  }

  /**
   * If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user&#39;s content filters e.g subscription code.  If type &#x60;Session&#x60; the cookie will be session based. If type &#x60;Persistent&#x60; the cookie will have a medium term lifespan. If undefined no cookies will be set. 
   */
  public enum CookieTypeEnum {
    /**
     * The wire values are "Session" and "Persistent". Leaving cookieType null sends no cookie
     * type, which the field's own description says means no cookie is set.
     */
    @SerializedName("Session")
    SESSION("Session"),
    @SerializedName("Persistent")
    PERSISTENT("Persistent");

    private String value;

    CookieTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  @SerializedName("id")
  private String id = null;

  @SerializedName("deviceName")
  private String deviceName = null;

  @SerializedName("email")
  private String email = null;

  @SerializedName("password")
  private String password = null;

  @SerializedName("pin")
  private String pin = null;

  @SerializedName("isRequiredCloudToken")
  private Boolean isRequiredCloudToken = null;

  @SerializedName("scopes")
  private List<ScopesEnum> scopes = new ArrayList<ScopesEnum>();

  @SerializedName("cookieType")
  private CookieTypeEnum cookieType = null;

  /**
   * Public no-argument constructor for Gson; scopes starts empty and every other field starts
   * null.
   */
  public AccountTokenRequest() {
  }

  public AccountTokenRequest id(String id) {
    this.id = id;
    return this;
  }

   /**
   * Device serial number. If absent it will be generated on the server side.
   * @return id
  **/
  @ApiModelProperty(example = "null", value = "Device serial number. If absent it will be generated on the server side.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public AccountTokenRequest deviceName(String deviceName) {
    this.deviceName = deviceName;
    return this;
  }

   /**
   * Device name. I.e. \&quot;samsung\&quot;, \&quot;sony\&quot;, etc.
   * @return deviceName
  **/
  @ApiModelProperty(example = "null", value = "Device name. I.e. \"samsung\", \"sony\", etc.")
  public String getDeviceName() {
    return deviceName;
  }

  public void setDeviceName(String deviceName) {
    this.deviceName = deviceName;
  }

  public AccountTokenRequest email(String email) {
    this.email = email;
    return this;
  }

   /**
   * The email associated with the account.
   * @return email
  **/
  @ApiModelProperty(example = "null", required = true, value = "The email associated with the account.")
  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public AccountTokenRequest password(String password) {
    this.password = password;
    return this;
  }

   /**
   * The password associated with the account.  Either a pin or password should be supplied. If both are supplied the password will take precedence. 
   * @return password
  **/
  @ApiModelProperty(example = "null", required = true, value = "The password associated with the account.  Either a pin or password should be supplied. If both are supplied the password will take precedence. ")
  public String getPassword() {
    return password;
  }

  public void setPassword(String password) {
    this.password = password;
  }

  public AccountTokenRequest pin(String pin) {
    this.pin = pin;
    return this;
  }

   /**
   * The pin associated with the account.  Either a pin or password should be supplied. If both are supplied the password will take precedence. 
   * @return pin
  **/
  @ApiModelProperty(example = "null", value = "The pin associated with the account.  Either a pin or password should be supplied. If both are supplied the password will take precedence. ")
  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  public AccountTokenRequest isRequiredCloudToken(Boolean isRequiredCloudToken) {
    this.isRequiredCloudToken = isRequiredCloudToken;
    return this;
  }

   /**
   * Whether Unique Token of Roku Cloud required or not.
   * @return isRequiredCloudToken
  **/
  @ApiModelProperty(example = "null", value = "Whether Unique Token of Roku Cloud required or not.")
  public Boolean getIsRequiredCloudToken() {
    return isRequiredCloudToken;
  }

  public void setIsRequiredCloudToken(Boolean isRequiredCloudToken) {
    this.isRequiredCloudToken = isRequiredCloudToken;
  }

  public AccountTokenRequest scopes(List<ScopesEnum> scopes) {
    // Stores the caller's list itself, so later changes the caller makes to that list show up in
    // this request and in equals and hashCode.
    this.scopes = scopes;
    return this;
  }

  public AccountTokenRequest addScopesItem(ScopesEnum scopesItem) {
    // Appends to whatever list is currently held, including one supplied by the caller; if that
    // list is unmodifiable this call throws.
    this.scopes.add(scopesItem);
    return this;
  }

   /**
   * The scope(s) of the tokens required. For each scope listed an Account and Profile token of that scope will be returned 
   * @return scopes
  **/
  @ApiModelProperty(example = "null", required = true, value = "The scope(s) of the tokens required. For each scope listed an Account and Profile token of that scope will be returned ")
  public List<ScopesEnum> getScopes() {
    return scopes;
  }

  public void setScopes(List<ScopesEnum> scopes) {
    this.scopes = scopes;
  }

  public AccountTokenRequest cookieType(CookieTypeEnum cookieType) {
    this.cookieType = cookieType;
    return this;
  }

   /**
   * If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user&#39;s content filters e.g subscription code.  If type &#x60;Session&#x60; the cookie will be session based. If type &#x60;Persistent&#x60; the cookie will have a medium term lifespan. If undefined no cookies will be set. 
   * @return cookieType
  **/
  @ApiModelProperty(example = "null", value = "If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user's content filters e.g subscription code.  If type `Session` the cookie will be session based. If type `Persistent` the cookie will have a medium term lifespan. If undefined no cookies will be set. ")
  public CookieTypeEnum getCookieType() {
    return cookieType;
  }

  public void setCookieType(CookieTypeEnum cookieType) {
    this.cookieType = cookieType;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccountTokenRequest accountTokenRequest = (AccountTokenRequest) o;
    // Every field takes part, including the credentials and the scopes list compared element by
    // element in order, so the same scopes in a different order are not equal.
    return Objects.equals(this.id, accountTokenRequest.id) &&
        Objects.equals(this.deviceName, accountTokenRequest.deviceName) &&
        Objects.equals(this.email, accountTokenRequest.email) &&
        Objects.equals(this.password, accountTokenRequest.password) &&
        Objects.equals(this.pin, accountTokenRequest.pin) &&
        Objects.equals(this.isRequiredCloudToken, accountTokenRequest.isRequiredCloudToken) &&
        Objects.equals(this.scopes, accountTokenRequest.scopes) &&
        Objects.equals(this.cookieType, accountTokenRequest.cookieType);
  }

  @Override
  public int hashCode() {
    // Hashes the scopes list by content, so changing the list after the request is placed in a
    // hash-based collection changes its hash and the entry can no longer be found.
    return Objects.hash(id, deviceName, email, password, pin, isRequiredCloudToken, scopes, cookieType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccountTokenRequest {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
    sb.append("    email: ").append(toIndentedString(email)).append("\n");
    // The password and pin are printed as plain text, so logging this object writes the
    // credentials out.
    sb.append("    password: ").append(toIndentedString(password)).append("\n");
    sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
    sb.append("    isRequiredCloudToken: ").append(toIndentedString(isRequiredCloudToken)).append("\n");
    sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
    sb.append("    cookieType: ").append(toIndentedString(cookieType)).append("\n");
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
  public void writeToParcel(Parcel out, int flags) {
    out.writeValue(id);
    out.writeValue(deviceName);
    out.writeValue(email);
    out.writeValue(password);
    out.writeValue(pin);
    out.writeValue(isRequiredCloudToken);
    // The list is written with writeValue, which records each element as a Serializable enum, so
    // null elements and an empty list both survive the round trip.
    out.writeValue(scopes);
    out.writeValue(cookieType);
  }

  public static final Parcelable.Creator<AccountTokenRequest> CREATOR = new Parcelable.Creator<AccountTokenRequest>() {
    @Override
    public AccountTokenRequest createFromParcel(Parcel in) {
      return new AccountTokenRequest(in);
    }

    @Override
    public AccountTokenRequest[] newArray(int size) {
      return new AccountTokenRequest[size];
    }
  };

  /**
   * Package-private constructor reached only through CREATOR.
   */
  AccountTokenRequest(Parcel in) {
          // Order must mirror writeToParcel one-for-one; a mismatch shifts every later field and a
          // cast such as the Boolean or List one throws ClassCastException.
          id = (String) in.readValue(null);
          deviceName = (String) in.readValue(null);
          email = (String) in.readValue(null);
          password = (String) in.readValue(null);
          pin = (String) in.readValue(null);
          isRequiredCloudToken = (Boolean) in.readValue(null);
          // The cast is unchecked; writeValue stores the list as a generic List, so the elements
          // come back as whatever the parcel held and enum elements are only restored through
          // their Serializable form. The list read back is a new instance, not the one that was
          // written.
          scopes = (List<ScopesEnum>) in.readValue(null);
          cookieType = (CookieTypeEnum) in.readValue(null);
  }

  @Override
  public int describeContents() {
    // Nothing written here is a file descriptor, so the flags are zero.
    return 0;
  }
}
