/*
 * Holds the body of a request that trades a device authorization code for an account token, with
 * Gson mapping each field to the JSON key in its SerializedName annotation. Each field has a
 * getter, a setter and a chainable builder-style method that sets it and returns the same object.
 * The nested enum lists the device types, and each constant carries the exact string sent on the
 * wire. The object can cross Android process boundaries as a Parcelable, where writeToParcel and
 * the Parcel constructor must handle the six fields in the same order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * Request model for creating an Account Token via a device authorization code.
 */
public class AccountTokenByCodeRequest implements Parcelable {
  /**
   * The device type e.g. web_browser.
   */
  public enum TypeEnum {
    /**
     * Gson reads and writes the annotated string rather than the constant name, so TABLET_IOS
     * travels as "tablet_iOS" and keeps its mixed case.
     */
    @SerializedName("phone_android")
    PHONE_ANDROID("phone_android"),
    @SerializedName("hbbtv")
    HBBTV("hbbtv"),
    @SerializedName("tablet_iOS")
    TABLET_IOS("tablet_iOS"),
    @SerializedName("tvOS")
    TVOS("tvOS"),
    @SerializedName("tv_lg_webos")
    TV_LG_WEBOS("tv_lg_webos"),
    @SerializedName("tablet_android")
    TABLET_ANDROID("tablet_android"),
    @SerializedName("tv_ps3")
    TV_PS3("tv_ps3"),
    @SerializedName("tv_roku")
    TV_ROKU("tv_roku"),
    @SerializedName("tv_telstra")
    TV_TELSTRA("tv_telstra"),
    @SerializedName("tv_netrange")
    TV_NETRANGE("tv_netrange"),
    @SerializedName("tv_philips")
    TV_PHILIPS("tv_philips"),
    @SerializedName("tv_elisa")
    TV_ELISA("tv_elisa"),
    @SerializedName("phone_iOS")
    PHONE_IOS("phone_iOS"),
    @SerializedName("tv_samsung")
    TV_SAMSUNG("tv_samsung"),
    @SerializedName("tv_firetv")
    TV_FIRETV("tv_firetv"),
    @SerializedName("tv_fetch")
    TV_FETCH("tv_fetch"),
    @SerializedName("web_browser")
    WEB_BROWSER("web_browser"),
    @SerializedName("web_browser_mac")
    WEB_BROWSER_MAC("web_browser_mac"),
    @SerializedName("tv_generic")
    TV_GENERIC("tv_generic"),
    @SerializedName("tv_android")
    TV_ANDROID("tv_android"),
    @SerializedName("tv_hisense")
    TV_HISENSE("tv_hisense"),
    @SerializedName("tv_foxtel")
    TV_FOXTEL("tv_foxtel"),
    @SerializedName("tv_vizio")
    TV_VIZIO("tv_vizio"),
    @SerializedName("tv_dstv")
    TV_DSTV("tv_dstv"),
    @SerializedName("tv_comcast")
    TV_COMCAST("tv_comcast"),
    @SerializedName("tv_rogers")
    TV_ROGERS("tv_rogers"),
    @SerializedName("tv_altibox")
    TV_ALTIBOX("tv_altibox");

    /**
     * Set once by the constructor from the same literal as the annotation, so toString and the
     * JSON form agree.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the wire string rather than the constant name, so TV_ROKU prints as "tv_roku".
      return String.valueOf(value);
    }
  }

  @SerializedName("id")
  private String id = null;

  @SerializedName("code")
  private String code = null;

  @SerializedName("name")
  private String name = null;

  @SerializedName("cloudToken")
  private String cloudToken = null;

  @SerializedName("isRequiredCloudToken")
  private Boolean isRequiredCloudToken = null;

  @SerializedName("type")
  private TypeEnum type = null;

  /**
   * Creates a request with every field null; Gson can use this no-argument constructor when it
   * deserializes.
   */
  public AccountTokenByCodeRequest() {
  }

  /**
   * Returns this so calls can be chained, e.g. new
   * AccountTokenByCodeRequest().id("abc").code("1234").type(TypeEnum.TV_ROKU).
   */
  public AccountTokenByCodeRequest id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The unique identifier for the device e.g. serial number.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The unique identifier for the device e.g. serial number.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public AccountTokenByCodeRequest code(String code) {
    this.code = code;
    return this;
  }

   /**
   * The generated device authorization code.
   * @return code
  **/
  @ApiModelProperty(example = "null", required = true, value = "The generated device authorization code.")
  public String getCode() {
    return code;
  }

  public void setCode(String code) {
    this.code = code;
  }

  public AccountTokenByCodeRequest name(String name) {
    this.name = name;
    return this;
  }

   /**
   * A human recognisable name for this device.
   * @return name
  **/
  @ApiModelProperty(example = "null", value = "A human recognisable name for this device.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public AccountTokenByCodeRequest cloudToken(String cloudToken) {
    this.cloudToken = cloudToken;
    return this;
  }

   /**
   * Unique Token of Roku Cloud to support automated login.
   * @return cloudToken
  **/
  @ApiModelProperty(example = "null", value = "Unique Token of Roku Cloud to support automated login.")
  public String getCloudToken() {
    return cloudToken;
  }

  public void setCloudToken(String cloudToken) {
    this.cloudToken = cloudToken;
  }

  public AccountTokenByCodeRequest isRequiredCloudToken(Boolean isRequiredCloudToken) {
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

  public AccountTokenByCodeRequest type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * The device type e.g. web_browser.
   * @return type
  **/
  @ApiModelProperty(example = "null", value = "The device type e.g. web_browser.")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // The same instance is always equal to itself, which skips the field comparisons.
    if (this == o) {
      return true;
    }
    // Comparing classes with getClass means an instance of a subclass never equals an instance of
    // this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AccountTokenByCodeRequest accountTokenByCodeRequest = (AccountTokenByCodeRequest) o;
    // Objects.equals counts two null fields as equal, so two freshly built requests compare equal.
    return Objects.equals(this.id, accountTokenByCodeRequest.id) &&
        Objects.equals(this.code, accountTokenByCodeRequest.code) &&
        Objects.equals(this.name, accountTokenByCodeRequest.name) &&
        Objects.equals(this.cloudToken, accountTokenByCodeRequest.cloudToken) &&
        Objects.equals(this.isRequiredCloudToken, accountTokenByCodeRequest.isRequiredCloudToken) &&
        Objects.equals(this.type, accountTokenByCodeRequest.type);
  }

  @Override
  public int hashCode() {
    // Hashes the same six fields that equals compares, so equal requests give equal hash codes as
    // hash-based collections need.
    return Objects.hash(id, code, name, cloudToken, isRequiredCloudToken, type);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AccountTokenByCodeRequest {\n");
    
    // Each field goes on its own line with a four-space indent, and a null field prints as the
    // word null.
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    sb.append("    cloudToken: ").append(toIndentedString(cloudToken)).append("\n");
    sb.append("    isRequiredCloudToken: ").append(toIndentedString(isRequiredCloudToken)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // Guards against a NullPointerException from calling toString on an unset field.
    if (o == null) {
      return "null";
    }
    // Shifts the inner lines of a multi-line value so they line up under the field, e.g. "a\nb"
    // becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public void writeToParcel(Parcel out, int flags) {
    // writeValue stores a type tag before each value, which lets null and Boolean fields travel
    // and be read back untyped by readValue.
    out.writeValue(id);
    out.writeValue(code);
    out.writeValue(name);
    out.writeValue(cloudToken);
    out.writeValue(isRequiredCloudToken);
    // An enum is Serializable, so writeValue can store the device type and the constructor below
    // casts it back to TypeEnum.
    out.writeValue(type);
  }

  /**
   * Android finds this field by name to rebuild instances from a Parcel, and createFromParcel
   * hands the work to the package-private constructor.
   */
  public static final Parcelable.Creator<AccountTokenByCodeRequest> CREATOR = new Parcelable.Creator<AccountTokenByCodeRequest>() {
    @Override
    public AccountTokenByCodeRequest createFromParcel(Parcel in) {
      return new AccountTokenByCodeRequest(in);
    }

    @Override
    public AccountTokenByCodeRequest[] newArray(int size) {
      // Returns an array of the requested size with every slot null.
      return new AccountTokenByCodeRequest[size];
    }
  };

  /**
   * Reads the values in exactly the order writeToParcel wrote them, so reordering either side
   * would put values in the wrong fields or fail a cast.
   */
  AccountTokenByCodeRequest(Parcel in) {
          id = (String) in.readValue(null);
          code = (String) in.readValue(null);
          name = (String) in.readValue(null);
          cloudToken = (String) in.readValue(null);
          isRequiredCloudToken = (Boolean) in.readValue(null);
          type = (TypeEnum) in.readValue(null);
  }

  @Override
  public int describeContents() {
    // Zero says the parcel holds no file descriptors.
    return 0;
  }
}
