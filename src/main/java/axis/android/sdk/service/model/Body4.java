/*
 * Holds a request body that adds a playback position and a session duration, both boxed integers,
 * to the fields Body3 carries, for ten fields in all. Gson maps each field to the JSON key in its
 * SerializedName, and Android moves the object between components as a Parcelable. Callers
 * populate it through the chaining methods, which set a field and return this, or through the
 * plain setters. No check here enforces the fields marked required. Equality, hashing, the text
 * dump and parcelling all cover the same ten fields, and the Parcel constructor must read them in
 * the order writeToParcel writes them.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class Body4 implements Parcelable {
  /**
   * The SerializedName key, not the field name, is what appears in JSON, so editing it changes the
   * request format.
   */
  @SerializedName("customId")
  private String customId = null;

  /**
   * Boxed Integer rather than int, so "not given" stays null and Gson, with its default settings,
   * leaves the key out of the JSON instead of sending 0.
   */
  @SerializedName("position")
  private Integer position = null;

  /**
   * Also boxed, for the same reason as position: an unset duration stays null instead of reading
   * as zero.
   */
  @SerializedName("sessionDuration")
  private Integer sessionDuration = null;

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
     * Gson matches these strings case-sensitively in both directions, so "phone_iOS" maps to
     * PHONE_IOS, and an unknown device string parses to a null device field.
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
     * Holds the wire string, identical to the SerializedName text, so toString can return the JSON
     * form.
     */
    private String value;

    DeviceEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Returns the wire form, e.g. "tv_firetv" for TV_FIRETV, and that is the text the dump shows
      // for device.
      return String.valueOf(value);
    }
  }

  /**
   * Uses this class's own nested enum, a different type from Body3.DeviceEnum despite the
   * identical constants, so values cannot be passed between the two classes without conversion.
   */
  @SerializedName("device")
  private DeviceEnum device = null;

  @SerializedName("pageTemplate")
  private String pageTemplate = null;

  @SerializedName("pagePath")
  private String pagePath = null;

  /**
   * Every field starts null; both the chaining methods and the setters fill it afterwards.
   */
  public Body4() {
  }

  public Body4 customId(String customId) {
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

  /**
   * Returns this so calls can be chained, e.g. new
   * Body4().customId("x").position(120).sessionDuration(300) sets three fields on one object.
   */
  public Body4 position(Integer position) {
    this.position = position;
    return this;
  }

  /**
   * Current position of playable Item.
   * @return position
  **/
  @ApiModelProperty(example = "null", value = "Current position of playable Item.")
  public Integer getPosition() {
    return position;
  }

  /**
   * Passing null clears the position, and with Gson's default settings the key is then left out of
   * the JSON.
   */
  public void setPosition(Integer position) {
    this.position = position;
  }

  public Body4 sessionDuration(Integer sessionDuration) {
    this.sessionDuration = sessionDuration;
    return this;
  }

  /**
   * A User's current session duration.
   * @return sessionDuration
  **/
  @ApiModelProperty(example = "null", value = "A User's current session duration.")
  public Integer getSessionDuration() {
    return sessionDuration;
  }

  public void setSessionDuration(Integer sessionDuration) {
    this.sessionDuration = sessionDuration;
  }

  public Body4 country(String country) {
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

  public Body4 region(String region) {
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

  public Body4 timezone(String timezone) {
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

  public Body4 refUseCase(String refUseCase) {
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
   * Null is accepted and clears the device, even though the getter's annotation marks it required.
   */
  public Body4 device(DeviceEnum device) {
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

  public Body4 pageTemplate(String pageTemplate) {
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

  public Body4 pagePath(String pagePath) {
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
    // Returns early when both references point at the same object.
    if (this == o) {
      return true;
    }
    // Uses exact class equality, so a subclass instance never equals a plain Body4.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Body4 body4 = (Body4) o;
    // Compares all ten fields with Objects.equals. Two nulls count as equal, and Integer fields
    // compare by value, so position 120 equals another boxed 120 even when the two are different
    // objects.
    return Objects.equals(this.customId, body4.customId) &&
        Objects.equals(this.position, body4.position) &&
        Objects.equals(this.sessionDuration, body4.sessionDuration) &&
        Objects.equals(this.country, body4.country) &&
        Objects.equals(this.region, body4.region) &&
        Objects.equals(this.timezone, body4.timezone) &&
        Objects.equals(this.refUseCase, body4.refUseCase) &&
        Objects.equals(this.device, body4.device) &&
        Objects.equals(this.pageTemplate, body4.pageTemplate) &&
        Objects.equals(this.pagePath, body4.pagePath);
  }

  @Override
  public int hashCode() {
    // Covers the same ten fields as equals, which keeps equal objects at equal hashes; a new field
    // must join both lists.
    return Objects.hash(customId, position, sessionDuration, country, region, timezone, refUseCase, device, pageTemplate, pagePath);
  }


  @Override
  public String toString() {
    // Produces one labelled line per field in declaration order inside "class Body4 { ... }".
    StringBuilder sb = new StringBuilder();
    sb.append("class Body4 {\n");
    
    sb.append("    customId: ").append(toIndentedString(customId)).append("\n");
    // A null position prints as null, and a set one prints as its decimal value, e.g. 120.
    sb.append("    position: ").append(toIndentedString(position)).append("\n");
    sb.append("    sessionDuration: ").append(toIndentedString(sessionDuration)).append("\n");
    sb.append("    country: ").append(toIndentedString(country)).append("\n");
    sb.append("    region: ").append(toIndentedString(region)).append("\n");
    sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
    sb.append("    refUseCase: ").append(toIndentedString(refUseCase)).append("\n");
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
    // Turns null into the text null so the dump never throws on an unset field.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline inside a value, so "a\nb" becomes "a\n    b" and nested
    // output lines up under its label.
    return o.toString().replace("\n", "\n    ");
  }


  @Override
  public int describeContents() {
    // Returning 0 declares that no file descriptors are among the parcelled values.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // Writes all ten fields with type tags so nulls survive. This sequence is the order the Parcel
    // constructor must follow.
    dest.writeValue(customId);
    dest.writeValue(position);
    dest.writeValue(sessionDuration);
    dest.writeValue(country);
    dest.writeValue(region);
    dest.writeValue(timezone);
    dest.writeValue(refUseCase);
    dest.writeValue(device);
    dest.writeValue(pageTemplate);
    dest.writeValue(pagePath);
  }

  /**
   * Reached through CREATOR. It reads in write order; a mismatch can move an Integer into a String
   * slot and throw ClassCastException, or quietly swap position and sessionDuration.
   */
  Body4(Parcel in) {
    customId = (String)in.readValue(null);
    // The cast is valid because writeValue stored either an Integer or null at this position.
    position = (Integer)in.readValue(null);
    sessionDuration = (Integer)in.readValue(null);
    country = (String)in.readValue(null);
    region = (String)in.readValue(null);
    timezone = (String)in.readValue(null);
    refUseCase = (String)in.readValue(null);
    device = (DeviceEnum)in.readValue(null);
    pageTemplate = (String)in.readValue(null);
    pagePath = (String)in.readValue(null);
  }

  /**
   * Android finds this public static field by the name CREATOR when unparcelling Body4 objects.
   */
  public static final Parcelable.Creator<Body4> CREATOR = new Parcelable.Creator<Body4>() {

    @Override
    public Body4 createFromParcel(Parcel source) {
      return new Body4(source);
    }

    @Override
    public Body4[] newArray(int size) {
      // Gives the framework an array of nulls of the requested length to fill.
      return new Body4[size];
    }

  };
}
