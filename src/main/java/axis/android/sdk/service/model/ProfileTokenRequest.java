/*
 * Builds the request body for profile tokens: a profile id, an optional pin, a list of scopes
 * taken from a two-value enum, and an optional cookie type. Gson maps each field, and each enum
 * constant, to its annotated JSON text. The scopes list can be replaced whole or grown one item at
 * a time with addScopesItem. As a Parcelable, the four values are written and read back in one
 * fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Request body for profile tokens.
 */
public class ProfileTokenRequest implements Parcelable {
  /**
   * The API annotation marks this as required; the class accepts and keeps a null id.
   */
  @SerializedName("profileId")
  private String profileId = null;

  /**
   * Optional; stays null when the profile has no pin, and toString prints it like any other field.
   */
  @SerializedName("pin")
  private String pin = null;

  /**
   * Gets or Sets scopes
   */
  public enum ScopesEnum {
    /**
     * Gson writes CATALOG as "Catalog" and reads "Catalog" back as CATALOG; the match on the JSON
     * text is exact, so "catalog" has no matching constant.
     */
    @SerializedName("Catalog")
    CATALOG("Catalog"),

    @SerializedName("Settings")
    SETTINGS("Settings");

    /**
     * Holds the JSON text, which toString returns in place of the constant name.
     */
    private String value;

    ScopesEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Null until set or until the first addScopesItem call creates the list.
   */
  @SerializedName("scopes")
  private List<ScopesEnum> scopes = null;

  /**
   * The type of cookie to set, if any.
   */
  public enum CookieTypeEnum {
    /**
     * SESSION is the only constant; a missing cookieType is shown as a null field, not as another
     * constant.
     */
    @SerializedName("Session")
    SESSION("Session");

    private String value;

    CookieTypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Null means no cookie type is sent, matching the "if any" in the getter documentation.
   */
  @SerializedName("cookieType")
  private CookieTypeEnum cookieType = null;

  public ProfileTokenRequest() {
  }

  public ProfileTokenRequest profileId(String profileId) {
    this.profileId = profileId;
    return this;
  }

   /**
   * The id of the profile the tokens are for.
   * @return profileId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the profile the tokens are for.")
  public String getProfileId() {
    return profileId;
  }

  public void setProfileId(String profileId) {
    this.profileId = profileId;
  }

  public ProfileTokenRequest pin(String pin) {
    this.pin = pin;
    return this;
  }

   /**
   * The pin of the profile, if one is set.
   * @return pin
  **/
  @ApiModelProperty(example = "null", value = "The pin of the profile, if one is set.")
  public String getPin() {
    return pin;
  }

  public void setPin(String pin) {
    this.pin = pin;
  }

  /**
   * Stores the caller's list itself, so later addScopesItem calls add to that same list.
   */
  public ProfileTokenRequest scopes(List<ScopesEnum> scopes) {
    this.scopes = scopes;
    return this;
  }

  /**
   * Creates the list on first use and then appends: starting from null, adding CATALOG and then
   * SETTINGS gives [CATALOG, SETTINGS]. Duplicates are not filtered.
   */
  public ProfileTokenRequest addScopesItem(ScopesEnum scopesItem) {
    if (this.scopes == null) {
      this.scopes = new ArrayList<ScopesEnum>();
    }
    this.scopes.add(scopesItem);
    return this;
  }

   /**
   * The scopes the tokens should have.
   * @return scopes
  **/
  @ApiModelProperty(example = "null", required = true, value = "The scopes the tokens should have.")
  public List<ScopesEnum> getScopes() {
    // Returns the stored list directly, or null if no scope was ever set.
    return scopes;
  }

  public void setScopes(List<ScopesEnum> scopes) {
    this.scopes = scopes;
  }

  public ProfileTokenRequest cookieType(CookieTypeEnum cookieType) {
    this.cookieType = cookieType;
    return this;
  }

   /**
   * The type of cookie to set, if any.
   * @return cookieType
  **/
  @ApiModelProperty(example = "null", value = "The type of cookie to set, if any.")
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
    ProfileTokenRequest profileTokenRequest = (ProfileTokenRequest) o;
    // The scopes lists compare in order, so [CATALOG, SETTINGS] and [SETTINGS, CATALOG] are
    // different requests.
    return Objects.equals(this.profileId, profileTokenRequest.profileId) &&
        Objects.equals(this.pin, profileTokenRequest.pin) &&
        Objects.equals(this.scopes, profileTokenRequest.scopes) &&
        Objects.equals(this.cookieType, profileTokenRequest.cookieType);
  }

  @Override
  public int hashCode() {
    // Covers the same four fields as equals, so equal requests always hash alike.
    return Objects.hash(profileId, pin, scopes, cookieType);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileTokenRequest {\n");
    
    sb.append("    profileId: ").append(toIndentedString(profileId)).append("\n");
    sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
    // Each element prints through its enum toString, so the list appears as [Catalog, Settings].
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
  public void writeToParcel(Parcel dest, int flags) {
    // The order profileId, pin, scopes, cookieType is the format that the Parcel constructor
    // reads.
    dest.writeValue(profileId);
    dest.writeValue(pin);
    // The list goes through writeValue's list path, and each enum element is written as a
    // Serializable value.
    dest.writeValue(scopes);
    dest.writeValue(cookieType);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the four values in the exact order writeToParcel wrote them; changing one order without
   * the other would break the casts.
   */
  ProfileTokenRequest(Parcel in) {
    profileId = (String) in.readValue(null);
    pin = (String) in.readValue(null);
    // The cast to List<ScopesEnum> is unchecked, so the element type is not verified when the list
    // is read.
    scopes = (List<ScopesEnum>) in.readValue(null);
    // A null cookieType round-trips as null, because writeValue records a null tag for it.
    cookieType = (CookieTypeEnum) in.readValue(null);
  }

  public static final Parcelable.Creator<ProfileTokenRequest> CREATOR = new Parcelable.Creator<ProfileTokenRequest>() {
    @Override
    public ProfileTokenRequest createFromParcel(Parcel in) {
      return new ProfileTokenRequest(in);
    }

    @Override
    public ProfileTokenRequest[] newArray(int size) {
      return new ProfileTokenRequest[size];
    }
  };
}
