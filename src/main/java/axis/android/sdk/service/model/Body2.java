/*
 * Holds a JSON payload that reports a playable item's position and the user's session duration,
 * together with the same context fields used elsewhere: country, region, timezone, device and
 * page. Gson maps each of the ten fields through its @SerializedName key, and Android can pass the
 * object between components as a Parcelable. Values are set through fluent methods that return
 * this or through plain setters. Nothing here checks the required flags, so every field may stay
 * null. writeToParcel and the Parcel constructor must stay in the same field order, and equals,
 * hashCode and toString all cover the full set of ten fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class Body2 implements Parcelable {
    @SerializedName("customId")
    private String customId = null;

    /**
     * Boxed Integer rather than int, so that a missing position stays null instead of turning into
     * 0. Null and 0 are therefore different states, both when serialized and in equals.
     */
    @SerializedName("position")
    private Integer position = null;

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

    @SerializedName("device")
    private DeviceEnum device = null;

    @SerializedName("pageTemplate")
    private String pageTemplate = null;

    @SerializedName("pagePath")
    private String pagePath = null;

    public Body2() {
    }

    /**
     * Reads the ten values back by position, in the order writeToParcel wrote them: customId,
     * position, sessionDuration, country, region, timezone, refUseCase, device, pageTemplate,
     * pagePath. If the order drifts, a value lands in the wrong field or a cast fails, for example
     * a String cast to Integer.
     */
    Body2(Parcel in) {
        customId = (String) in.readValue(null);
        // The Integer cast matches the type tag writeValue stored, and a position that was null is
        // restored as null, not 0.
        position = (Integer) in.readValue(null);
        sessionDuration = (Integer) in.readValue(null);
        country = (String) in.readValue(null);
        region = (String) in.readValue(null);
        timezone = (String) in.readValue(null);
        refUseCase = (String) in.readValue(null);
        // device is restored as a Body2.DeviceEnum constant, or null if none was written.
        device = (DeviceEnum) in.readValue(null);
        pageTemplate = (String) in.readValue(null);
        pagePath = (String) in.readValue(null);
    }

    /**
     * Each fluent method below sets one field and returns this, so that calls chain, as in new
     * Body2().customId(id).position(p).country(c).
     */
    public Body2 customId(String customId) {
        this.customId = customId;
        return this;
    }

    /**
     * The CustomId of the item.
     *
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
     * Accepts null, which clears the position. Nothing here checks the range, so negative values
     * are stored as given.
     */
    public Body2 position(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Current position of playable Item.
     *
     * @return position
     **/
    @ApiModelProperty(example = "null", value = "Current position of playable Item.")
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Like position, this is stored unchecked and may be null to leave it out of the JSON payload.
     */
    public Body2 sessionDuration(Integer sessionDuration) {
        this.sessionDuration = sessionDuration;
        return this;
    }

    /**
     * A User's current session duration.
     *
     * @return sessionDuration
     **/
    @ApiModelProperty(example = "null", value = "A User's current session duration.")
    public Integer getSessionDuration() {
        return sessionDuration;
    }

    public void setSessionDuration(Integer sessionDuration) {
        this.sessionDuration = sessionDuration;
    }

    public Body2 country(String country) {
        this.country = country;
        return this;
    }

    /**
     * A User's country code.
     *
     * @return country
     **/
    @ApiModelProperty(example = "null", required = true, value = "A User's country code.")
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public Body2 region(String region) {
        this.region = region;
        return this;
    }

    /**
     * A region inside the country.
     *
     * @return region
     **/
    @ApiModelProperty(example = "null", value = "A region inside the country.")
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public Body2 timezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    /**
     * A User's timezone.
     *
     * @return timezone
     **/
    @ApiModelProperty(example = "null", required = true, value = "A User's timezone.")
    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Body2 refUseCase(String refUseCase) {
        this.refUseCase = refUseCase;
        return this;
    }

    /**
     * A UseCase path for an action.
     *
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
     * Takes Body2's own DeviceEnum. Body1.DeviceEnum has the same constants but is a distinct
     * type, so a value from one cannot be assigned to the other directly.
     */
    public Body2 device(DeviceEnum device) {
        this.device = device;
        return this;
    }

    /**
     * Get device
     *
     * @return device
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public DeviceEnum getDevice() {
        return device;
    }

    public void setDevice(DeviceEnum device) {
        this.device = device;
    }

    public Body2 pageTemplate(String pageTemplate) {
        this.pageTemplate = pageTemplate;
        return this;
    }

    /**
     * The pageTemplate ID.
     *
     * @return pageTemplate
     **/
    @ApiModelProperty(example = "null", value = "The pageTemplate ID.")
    public String getPageTemplate() {
        return pageTemplate;
    }

    public void setPageTemplate(String pageTemplate) {
        this.pageTemplate = pageTemplate;
    }

    public Body2 pagePath(String pagePath) {
        this.pagePath = pagePath;
        return this;
    }

    /**
     * The page path.
     *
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
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requiring the exact same class means a subclass never compares equal to a Body2, which
        // keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Body2 body2 = (Body2) o;
        // All ten fields must match, with nulls equal to each other. Integer fields compare by
        // value, so two positions of 30 are equal even when they are different Integer objects.
        return Objects.equals(this.customId, body2.customId) &&
                Objects.equals(this.position, body2.position) &&
                Objects.equals(this.sessionDuration, body2.sessionDuration) &&
                Objects.equals(this.country, body2.country) &&
                Objects.equals(this.region, body2.region) &&
                Objects.equals(this.timezone, body2.timezone) &&
                Objects.equals(this.refUseCase, body2.refUseCase) &&
                Objects.equals(this.device, body2.device) &&
                Objects.equals(this.pageTemplate, body2.pageTemplate) &&
                Objects.equals(this.pagePath, body2.pagePath);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, in the same set, so objects that are equal
        // share a hash code. A field added to one of these methods must be added to the other.
        return Objects.hash(customId, position, sessionDuration, country, region, timezone, refUseCase, device, pageTemplate, pagePath);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body2 {\n");

        sb.append("    customId: ").append(toIndentedString(customId)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("    sessionDuration: ").append(toIndentedString(sessionDuration)).append("\n");
        sb.append("    country: ").append(toIndentedString(country)).append("\n");
        sb.append("    region: ").append(toIndentedString(region)).append("\n");
        sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
        sb.append("    refUseCase: ").append(toIndentedString(refUseCase)).append("\n");
        // Prints the device's wire string through DeviceEnum.toString, for example tv_firetv
        // rather than TV_FIRETV.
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
    private String toIndentedString(Object o) {
        // Null fields print as the text null, so toString works on a partly filled object.
        if (o == null) {
            return "null";
        }
        // A line break inside a value gets four spaces after it, which keeps nested multi-line
        // output under its label; for example "x\ny" becomes "x\n    y".
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Type-tagged writes, in the order the Parcel constructor reads them. A new field must go
        // in at the same position in both methods.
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

    @Override
    public int describeContents() {
        // Returns 0 because none of the ten values is a file descriptor.
        return 0;
    }

    public enum DeviceEnum {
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
         * Holds the wire string for the constant. It is set once by the constructor and returned
         * by toString.
         */
        private String value;

        DeviceEnum(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string instead of the constant name, for example TABLET_IOS gives
         * "tablet_iOS". Code that needs the Java constant name must call name().
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Android finds this static field by name when it unparcels a Body2. createFromParcel hands
     * the Parcel to the positional constructor.
     */
    public static final Creator<Body2> CREATOR = new Creator<Body2>() {
        @Override
        public Body2 createFromParcel(Parcel in) {
            return new Body2(in);
        }

        @Override
        public Body2[] newArray(int size) {
            // Makes an empty typed array of the requested size for Android to fill when it
            // unparcels a Body2 array.
            return new Body2[size];
        }
    };
}
