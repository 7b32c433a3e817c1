/*
 * Holds an issued token's value, refresh flag, expiry timestamp, type and account-created flag as
 * a mutable bean that Gson fills from the JSON keys given by the SerializedName annotations. Each
 * field has a getter, a setter and a fluent method returning this, so values can be set in one
 * chained call. equals, hashCode and toString all cover the same five fields. To pass between
 * Android components, writeToParcel writes the fields in a fixed order and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * The token value and meta data.
 */
public class AccessToken implements Parcelable {
  /**
   * JSON key names come from these annotations, not the Java field names, so renaming a field
   * leaves the wire format unchanged; every field stays null until it is set or deserialized.
   */
  @SerializedName("value")
  private String value = null;

  @SerializedName("refreshable")
  private Boolean refreshable = null;

  @SerializedName("expirationDate")
  private DateTime expirationDate = null;

  /**
   * The type of the token.
   */
  public enum TypeEnum {
    /**
     * Gson maps the JSON strings "UserAccount" and "UserProfile" to these constants through the
     * annotations, not through the upper-case constant names.
     */
    @SerializedName("UserAccount")
    USERACCOUNT("UserAccount"),
    @SerializedName("UserProfile")
    USERPROFILE("UserProfile");

    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the wire string, e.g. USERACCOUNT prints as UserAccount, which is what the token's
      // toString shows for type.
      return String.valueOf(value);
    }
  }

  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("accountCreated")
  private Boolean accountCreated = null;

  /**
   * Fluent setter that assigns and returns this, e.g. new
   * AccessToken().value(v).refreshable(true).
   */
  public AccessToken value(String value) {
    this.value = value;
    return this;
  }

   /**
   * The token value used for authenticated requests.
   * @return value
  **/
  @ApiModelProperty(example = "null", required = true, value = "The token value used for authenticated requests.")
  public String getValue() {
    return value;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public AccessToken refreshable(Boolean refreshable) {
    this.refreshable = refreshable;
    return this;
  }

   /**
   * True if this token can be refreshed, false if not.
   * @return refreshable
  **/
  @ApiModelProperty(example = "null", required = true, value = "True if this token can be refreshed, false if not.")
  public Boolean getRefreshable() {
    return refreshable;
  }

  public void setRefreshable(Boolean refreshable) {
    this.refreshable = refreshable;
  }

  public AccessToken expirationDate(DateTime expirationDate) {
    this.expirationDate = expirationDate;
    return this;
  }

   /**
   * The timestamp this token expires.
   * @return expirationDate
  **/
  @ApiModelProperty(example = "null", required = true, value = "The timestamp this token expires.")
  public DateTime getExpirationDate() {
    return expirationDate;
  }

  public void setExpirationDate(DateTime expirationDate) {
    this.expirationDate = expirationDate;
  }

  public AccessToken type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the token.
   * @return type
  **/
  @ApiModelProperty(example = "null", required = true, value = "The type of the token.")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public AccessToken accountCreated(Boolean accountCreated) {
    this.accountCreated = accountCreated;
    return this;
  }

   /**
   * When a `UserAccount` token is issued during a single-sign-on flow a user may have been automatically registered if they didn&#x27;t have an account already. If this occurs then `accountCreated` will be `true`. 
   * @return accountCreated
  **/
  @ApiModelProperty(example = "null", value = "When a `UserAccount` token is issued during a single-sign-on flow a user may have been automatically registered if they didn't have an account already. If this occurs then `accountCreated` will be `true`. ")
  public Boolean getAccountCreated() {
    return accountCreated;
  }

  public void setAccountCreated(Boolean accountCreated) {
    this.accountCreated = accountCreated;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares exact runtime classes, so an instance of a subclass is never equal to an
    // AccessToken; a null field matches only a null field.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccessToken accessToken = (AccessToken) o;
    return Objects.equals(this.value, accessToken.value) &&
        Objects.equals(this.refreshable, accessToken.refreshable) &&
        Objects.equals(this.expirationDate, accessToken.expirationDate) &&
        Objects.equals(this.type, accessToken.type) &&
        Objects.equals(this.accountCreated, accessToken.accountCreated);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields that equals compares, so tokens that are equal get equal hash
    // codes.
    return Objects.hash(value, refreshable, expirationDate, type, accountCreated);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccessToken {\n");
    
    sb.append("    value: ").append(toIndentedString(value)).append("\n");
    sb.append("    refreshable: ").append(toIndentedString(refreshable)).append("\n");
    sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    accountCreated: ").append(toIndentedString(accountCreated)).append("\n");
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
    // Indents continuation lines of nested values, e.g. "a\nb" becomes "a\n    b", so multi-line
    // fields line up under their label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The write order here must match the read order in the Parcel constructor; reordering either
    // side shifts every later field into the wrong slot.
    dest.writeValue(value);
    dest.writeValue(refreshable);
    dest.writeValue(expirationDate);
    dest.writeValue(type);
    dest.writeValue(accountCreated);
  }

  @Override
  public int describeContents() {
    // Zero declares that the written contents hold no file descriptors.
    return 0;
  }

  public AccessToken() {
  }

  AccessToken(Parcel source) {
    value = (String) source.readValue(null);
    refreshable = (Boolean) source.readValue(null);
    // DateTime is read with its own class loader so the Joda object can be resolved; the platform
    // types around it need none.
    expirationDate = (DateTime) source.readValue(DateTime.class.getClassLoader());
    type = (TypeEnum) source.readValue(null);
    accountCreated = (Boolean) source.readValue(null);
  }

  /**
   * Android looks up this static CREATOR field by name to rebuild AccessToken instances and arrays
   * from a Parcel.
   */
  public static final Parcelable.Creator<AccessToken> CREATOR = new Parcelable.Creator<AccessToken>() {
    @Override
    public AccessToken createFromParcel(Parcel source) {
      return new AccessToken(source);
    }

    @Override
    public AccessToken[] newArray(int size) {
      return new AccessToken[size];
    }
  };
}
