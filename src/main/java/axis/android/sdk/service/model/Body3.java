/*
 * Holds a request body of eight fields (custom id, country, region, timezone, use-case path,
 * device kind, page template and page path) that Gson maps to and from JSON under the names in the
 * SerializedName annotations, and that Android can pass between components as a Parcelable.
 * Callers fill it through the chaining methods, which set one field and return the same object, or
 * through the plain setters. Nothing here enforces the fields marked required. Equality, hashing
 * and the text dump all cover the same eight fields. The Parcel constructor must read values back
 * in exactly the order writeToParcel writes them.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class Body3 implements Parcelable {
  /**
   * The annotation's key, not the Java field name, decides the JSON key, so changing the
   * annotation string changes the payload even if the field keeps its name.
   */
  @SerializedName("customId")
  private String customId = null;

  @SerializedName("country")
  private String country = null;

  @SerializedName("region")
  private String region = null;

  @SerializedName("timezone")
  private String timezone = null;

  @SerializedName("refUseCase")
  private String refUseCase = null;

  /**
   * Values accepted for device
   */
  public enum DeviceEnum {
    /**
     * Each SerializedName is the exact string Gson writes and matches on reading, case included,
     * so "tablet_iOS" maps to TABLET_IOS, while a string that matches no constant leaves the
     * device field null after parsing.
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
     * Holds the wire string, the same text as the constant's SerializedName, so toString can yield
     * the JSON form rather than the Java constant name.
     */
    private String value;

    DeviceEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the wire form, for example "tv_lg_webos" for TV_LG_WEBOS rather than
      // "TV_LG_WEBOS", and that is the text the Body3 dump prints for device.
      return String.valueOf(value);
    }
  }

  /**
   * Typed as this class's own nested enum, so a Body4.DeviceEnum value cannot be assigned here
   * even though both enums list the same constants.
   */
  @SerializedName("device")
  private DeviceEnum device = null;

  @SerializedName("pageTemplate")
  private String pageTemplate = null;

  @SerializedName("pagePath")
  private String pagePath = null;

  /**
   * Leaves every field null; callers then fill only the fields they need before the object is
   * sent.
   */
  public Body3() {
  }

  /**
   * Sets the field and returns this so calls can be chained, e.g. new
   * Body3().customId("x").country("AU").timezone("UTC") yields one object with three fields set.
   */
  public Body3 customId(String customId) {
    this.customId = customId;
    return this;
  }

  /**
   * The CustomId of the item.
   * @return customId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The CustomId of the item.")
  public String getCustomId() {
    return customId;
  }

  public void setCustomId(String customId) {
    this.customId = customId;
  }

  public Body3 country(String country) {
    this.country = country;
    return this;
  }

  /**
   * A User's country code.
   * @return country
  **/
  @ApiModelProperty(example = "null", required = true, value = "A User's country code.")
  public String getCountry() {
    return country;
  }

  public void setCountry(String country) {
    this.country = country;
  }

  public Body3 region(String region) {
    this.region = region;
    return this;
  }

  /**
   * A region inside the country.
   * @return region
  **/
  @ApiModelProperty(example = "null", value = "A region inside the country.")
  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  public Body3 timezone(String timezone) {
    this.timezone = timezone;
    return this;
  }

  /**
   * A User's timezone.
   * @return timezone
  **/
  @ApiModelProperty(example = "null", required = true, value = "A User's timezone.")
  public String getTimezone() {
    return timezone;
  }

  public void setTimezone(String timezone) {
    this.timezone = timezone;
  }

  public Body3 refUseCase(String refUseCase) {
    this.refUseCase = refUseCase;
    return this;
  }

  /**
   * A UseCase path for an action.
   * @return refUseCase
  **/
  @ApiModelProperty(example = "null", value = "A UseCase path for an action.")
  public String getRefUseCase() {
    return refUseCase;
  }

  public void setRefUseCase(String refUseCase) {
    this.refUseCase = refUseCase;
  }

  /**
   * Accepts null and then clears the device, even though the getter's annotation marks it
   * required.
   */
  public Body3 device(DeviceEnum device) {
    this.device = device;
    return this;
  }

  /**
   * Get device
   * @return device
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public DeviceEnum getDevice() {
    return device;
  }

  public void setDevice(DeviceEnum device) {
    this.device = device;
  }

  public Body3 pageTemplate(String pageTemplate) {
    this.pageTemplate = pageTemplate;
    return this;
  }

  /**
   * The pageTemplate ID.
   * @return pageTemplate
  **/
  @ApiModelProperty(example = "null", value = "The pageTemplate ID.")
  public String getPageTemplate() {
    return pageTemplate;
  }

  public void setPageTemplate(String pageTemplate) {
    this.pageTemplate = pageTemplate;
  }

  public Body3 pagePath(String pagePath) {
    this.pagePath = pagePath;
    return this;
  }

  /**
   * The page path.
   * @return pagePath
  **/
  @ApiModelProperty(example = "null", value = "The page path.")
  public String getPagePath() {
    return pagePath;
  }

  public void setPagePath(String pagePath) {
    this.pagePath = pagePath;
  }

  @Override
  public boolean equals(java.lang.Object o) {
    // Returns early when both references point at the same object, skipping the field-by-field
    // checks.
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a plain Body3, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Body3 body3 = (Body3) o;
    // Objects.equals treats two nulls as equal, so two freshly built objects compare equal, and
    // every one of the eight fields must match for a true result.
    return Objects.equals(this.customId, body3.customId) &&
        Objects.equals(this.country, body3.country) &&
        Objects.equals(this.region, body3.region) &&
        Objects.equals(this.timezone, body3.timezone) &&
        Objects.equals(this.refUseCase, body3.refUseCase) &&
        Objects.equals(this.device, body3.device) &&
        Objects.equals(this.pageTemplate, body3.pageTemplate) &&
        Objects.equals(this.pagePath, body3.pagePath);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal objects hash alike; a field
    // added to one list must be added to the other.
    return Objects.hash(customId, country, region, timezone, refUseCase, device, pageTemplate, pagePath);
  }


  @Override
  public String toString() {
    // Builds a multi-line dump such as "class Body3 {\n    customId: x\n ... }", with one labelled
    // line per field in declaration order.
    StringBuilder sb = new StringBuilder();
    sb.append("class Body3 {\n");
    
    sb.append("    customId: ").append(toIndentedString(customId)).append("\n");
    sb.append("    country: ").append(toIndentedString(country)).append("\n");
    sb.append("    region: ").append(toIndentedString(region)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    refUseCase: ").append(toIndentedString(refUseCase)).append("\n");
    // The device goes through DeviceEnum.toString, so the dump shows the wire string, not the
    // constant name.
    sb.append("    device: ").append(toIndentedString(device)).append("\n");
    sb.append("    pageTemplate: ").append(toIndentedString(pageTemplate)).append("\n");
    sb.append("    pagePath: ").append(toIndentedString(pagePath)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the word null instead of causing a NullPointerException on toString.
    if (o == null) {
      return "null";
    }
    // Indents the continuation lines of a multi-line value by four spaces, so "a\nb" becomes "a\n
    // b". The first line is left alone because the caller has already written the label in front
    // of it.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public int describeContents() {
    // Returning 0 declares that the flattened form carries no file descriptors.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // writeValue tags each value with its type, so null fields and the enum come back as they
    // were. This write order is the contract the Parcel constructor reads by.
    dest.writeValue(customId);
    dest.writeValue(country);
    dest.writeValue(region);
    dest.writeValue(timezone);
    dest.writeValue(refUseCase);
    dest.writeValue(device);
    dest.writeValue(pageTemplate);
    dest.writeValue(pagePath);
  }

  /**
   * Package-private and reached through CREATOR. It reads in the same order writeToParcel writes;
   * if the two lists drift apart, a cast can throw ClassCastException, or two String fields can
   * silently swap values.
   */
  Body3(Parcel in) {
    customId = (String)in.readValue(null);
    country = (String)in.readValue(null);
    region = (String)in.readValue(null);
    timezone = (String)in.readValue(null);
    refUseCase = (String)in.readValue(null);
    // The cast holds only because the value at this position was written from the device field.
    device = (DeviceEnum)in.readValue(null);
    pageTemplate = (String)in.readValue(null);
    pagePath = (String)in.readValue(null);
  }

  /**
   * Android looks up this public static field named CREATOR to rebuild Body3 objects from a
   * Parcel.
   */
  public static final Parcelable.Creator<Body3> CREATOR = new Parcelable.Creator<Body3>() {

    @Override
    public Body3 createFromParcel(Parcel source) {
      // Delegates to the Parcel constructor, which consumes the eight values in write order.
      return new Body3(source);
    }

    @Override
    public Body3[] newArray(int size) {
      // Returns an array of nulls of the requested size for the framework to fill.
      return new Body3[size];
    }

  };
}
