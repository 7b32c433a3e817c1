/*
 * Holds a JSON payload that names an item by customId and describes the user's context: country,
 * region, timezone, device and page. Gson maps each field through its @SerializedName key, and
 * Android can pass the object between components as a Parcelable. Values are set either with
 * chained fluent methods that return this or with plain setters. Nothing here enforces the fields
 * marked required, so any of them can stay null. writeToParcel and the Parcel constructor must
 * handle the eight fields in exactly the same order, and equals, hashCode and toString cover all
 * eight.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class Body1 implements Parcelable {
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

    @SerializedName("device")
    private DeviceEnum device = null;

    @SerializedName("pageTemplate")
    private String pageTemplate = null;

    @SerializedName("pagePath")
    private String pagePath = null;

    public Body1() {
    }

    /**
     * Parcel values are read back by position, so this order must match writeToParcel exactly:
     * customId, country, region, timezone, refUseCase, device, pageTemplate, pagePath. If two
     * lines are swapped, values land in the wrong fields, or a cast such as the DeviceEnum one
     * throws ClassCastException.
     */
    Body1(Parcel in) {
        customId = (String) in.readValue(null);
        country = (String) in.readValue(null);
        region = (String) in.readValue(null);
        timezone = (String) in.readValue(null);
        refUseCase = (String) in.readValue(null);
        // device comes back through the same readValue path as the strings. The cast restores the
        // DeviceEnum constant, or null if no device was set.
        device = (DeviceEnum) in.readValue(null);
        pageTemplate = (String) in.readValue(null);
        pagePath = (String) in.readValue(null);
    }

    /**
     * Each fluent method below assigns its field and returns this, so that a request can be built
     * in one expression, as in new Body1().customId(id).country(c).timezone(tz).
     */
    public Body1 customId(String customId) {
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

    public Body1 country(String country) {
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

    public Body1 region(String region) {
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

    public Body1 timezone(String timezone) {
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

    public Body1 refUseCase(String refUseCase) {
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
     * The argument must be a Body1.DeviceEnum. Body2 declares its own DeviceEnum with the same
     * constants, but it is a separate type and cannot be passed here without mapping it.
     */
    public Body1 device(DeviceEnum device) {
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

    public Body1 pageTemplate(String pageTemplate) {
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

    public Body1 pagePath(String pagePath) {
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
        // A subclass instance is never equal to a Body1, because the classes must match exactly,
        // not just be compatible.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Body1 body1 = (Body1) o;
        // Objects.equals treats two nulls as equal, so two freshly constructed Body1 objects with
        // no fields set compare equal.
        return Objects.equals(this.customId, body1.customId) &&
                Objects.equals(this.country, body1.country) &&
                Objects.equals(this.region, body1.region) &&
                Objects.equals(this.timezone, body1.timezone) &&
                Objects.equals(this.refUseCase, body1.refUseCase) &&
                Objects.equals(this.device, body1.device) &&
                Objects.equals(this.pageTemplate, body1.pageTemplate) &&
                Objects.equals(this.pagePath, body1.pagePath);
    }

    @Override
    public int hashCode() {
        // This hashes the same eight fields that equals compares, so equal objects always hash
        // alike. A field added to one of the two methods must be added to the other.
        return Objects.hash(customId, country, region, timezone, refUseCase, device, pageTemplate, pagePath);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body1 {\n");

        sb.append("    customId: ").append(toIndentedString(customId)).append("\n");
        sb.append("    country: ").append(toIndentedString(country)).append("\n");
        sb.append("    region: ").append(toIndentedString(region)).append("\n");
        sb.append("    timezone: ").append(toIndentedString(timezone)).append("\n");
        sb.append("    refUseCase: ").append(toIndentedString(refUseCase)).append("\n");
        // device is printed through DeviceEnum.toString, so it shows the wire string, for example
        // tablet_iOS rather than TABLET_IOS.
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
        // A null field prints as the literal text null instead of throwing.
        if (o == null) {
            return "null";
        }
        // A line break inside a value gets four spaces after it so that it lines up under the
        // field label; for example "a\nb" becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, which lets both null and non-null fields
        // round-trip. This order is the one the Parcel constructor reads back.
        dest.writeValue(customId);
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
        // Returns 0 because no file descriptors are written into the Parcel.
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
         * The wire string passed in by each constant, which can differ from the constant name only
         * in case or underscores.
         */
        private String value;

        DeviceEnum(String value) {
            this.value = value;
        }

        /**
         * Returns the wire string rather than name(), for example TVOS gives "tvOS" and PHONE_IOS
         * gives "phone_iOS".
         */
        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Android looks up this public static field by name to rebuild a Body1 from a Parcel.
     * createFromParcel delegates to the positional constructor above.
     */
    public static final Creator<Body1> CREATOR = new Creator<Body1>() {
        @Override
        public Body1 createFromParcel(Parcel in) {
            return new Body1(in);
        }

        @Override
        public Body1[] newArray(int size) {
            // Android calls this to make a typed array when it unparcels an array of Body1. The
            // slots start as null.
            return new Body1[size];
        }
    };
}
