/*
 * Holds the body of an account token request: device identity, credentials, requested scopes, an
 * optional cookie type and a device type. Gson maps each field to the JSON key in its
 * @SerializedName. Callers fill it either through the chained methods, which set a field and
 * return the same instance, or through plain setters. Both write the same fields, so whichever
 * call comes last wins. equals and hashCode compare all nine fields by value, toString prints them
 * one per line, and the Parcelable members write and read the nine fields in one fixed order that
 * must stay identical on both sides.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AccountTokenRequestV3 implements Parcelable {

    /**
     * Every field except scopes starts null; with Gson's default settings a null field is left out
     * of the JSON it writes, so an unset value simply does not appear in the request.
     */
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

    /**
     * Starts as an empty list rather than null so addScopesItem can append without a prior call to
     * scopes or setScopes.
     */
    @SerializedName("scopes")
    private List<ScopesEnum> scopes = new ArrayList<>();

    @SerializedName("cookieType")
    private CookieTypeEnum cookieType = null;

    @SerializedName("type")
    private TypeEnum type = null;

    public AccountTokenRequestV3() {
    }

    /**
     * Chained form of setId: assigns the same field and returns this instance, so calls can be
     * strung together, e.g. new AccountTokenRequestV3().id(a).deviceName(b).email(c).
     */
    public AccountTokenRequestV3 id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Get id
     *
     * @return id
     **/
    @ApiModelProperty(example = "null", required = true, value = "Device serial number. If absent it will be generated on the server side.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AccountTokenRequestV3 deviceName(String deviceName) {
        this.deviceName = deviceName;
        return this;
    }

    /**
     * Get deviceName
     *
     * @return deviceName
     **/
    @ApiModelProperty(example = "null", required = true, value = "Device name. I.e. \"samsung\", \"sony\", etc.")
    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public AccountTokenRequestV3 email(String email) {
        this.email = email;
        return this;
    }

    /**
     * Get email
     *
     * @return email
     **/
    @ApiModelProperty(example = "null", required = true, value = "The email associated with the account.")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sets only the password field; pin is left as it is, so a request built with both carries
     * both values to the server.
     */
    public AccountTokenRequestV3 password(String password) {
        this.password = password;
        return this;
    }

    /**
     * Get password
     *
     * @return password
     **/
    @ApiModelProperty(example = "null", required = true, value = "The password associated with the account.  Either a pin or password should be supplied. If both are supplied the password will take precedence. ")
    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public AccountTokenRequestV3 pin(String pin) {
        this.pin = pin;
        return this;
    }

    /**
     * Get pin
     *
     * @return pin
     **/
    @ApiModelProperty(example = "null", value = "The pin associated with the account.  Either a pin or password should be supplied. If both are supplied the password will take precedence. ")
    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    /**
     * Takes a boxed Boolean, so the field has three states: true, false, and null meaning not set.
     */
    public AccountTokenRequestV3 isRequiredCloudToken(Boolean isRequiredCloudToken) {
        this.isRequiredCloudToken = isRequiredCloudToken;
        return this;
    }

    /**
     * Get isRequiredCloudToken
     *
     * @return isRequiredCloudToken
     **/
    @ApiModelProperty(example = "null", value = "Whether Unique Token of Roku Cloud required or not.")
    public Boolean getIsRequiredCloudToken() {
        return isRequiredCloudToken;
    }

    public void setIsRequiredCloudToken(Boolean isRequiredCloudToken) {
        this.isRequiredCloudToken = isRequiredCloudToken;
    }

    /**
     * Replaces the list reference itself rather than copying its contents, so the caller's list
     * becomes the one addScopesItem later appends to; passing null makes a later addScopesItem
     * throw NullPointerException.
     */
    public AccountTokenRequestV3 scopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
        return this;
    }

    /**
     * Appends to whatever list is current and keeps duplicates, e.g. adding CATALOG twice yields
     * [Catalog, Catalog].
     */
    public AccountTokenRequestV3 addScopesItem(ScopesEnum scopesItem) {
        this.scopes.add(scopesItem);
        return this;
    }

    /**
     * Get scopes
     *
     * @return scopes
     **/
    @ApiModelProperty(example = "null", required = true, value = "The scope(s) of the tokens required. For each scope listed an Account and Profile token of that scope will be returned ")
    public List<ScopesEnum> getScopes() {
        // Returns the live list, so changes made through it change this request and its equals and
        // hashCode results.
        return scopes;
    }

    public void setScopes(List<ScopesEnum> scopes) {
        this.scopes = scopes;
    }

    public AccountTokenRequestV3 cookieType(CookieTypeEnum cookieType) {
        this.cookieType = cookieType;
        return this;
    }

    /**
     * Get cookieType
     *
     * @return cookieType
     **/
    @ApiModelProperty(example = "null", value = "If you specify a cookie type then a content filter cookie will be returned along with the token(s). This is only intended for web based clients which need to pass the cookies to a server to render a page based on the user's content filters e.g subscription code.  If type `Session` the cookie will be session based. If type `Persistent` the cookie will have a medium term lifespan. If undefined no cookies will be set. ")
    public CookieTypeEnum getCookieType() {
        return cookieType;
    }

    public void setCookieType(CookieTypeEnum cookieType) {
        this.cookieType = cookieType;
    }

    public AccountTokenRequestV3 type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * Get type
     *
     * @return type
     **/
    @ApiModelProperty(example = "null", required = true, value = "This is an additional field that specify the exact device. E.g., device could be `tv_hisense` but a more specific type would be `tv_elisa` We accomplish 2 goals with this approach: 1. by being more specific on device type we store more precise data on EVG side (that decreases the device vendor's fee) 2. we can create Page configuration for more generic device in PM, and then use that generic device for everything like getting Menus/Pages ")
    public TypeEnum getType() {
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut: the same instance is equal without comparing any fields.
        if (this == o) {
            return true;
        }
        // Compares getClass rather than using instanceof, so a subclass instance is never equal to
        // a plain AccountTokenRequestV3 and the relation stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountTokenRequestV3 accountTokenRequestV3 = (AccountTokenRequestV3) o;
        // Objects.equals treats two nulls as equal, so two freshly built instances compare equal;
        // scopes uses List.equals, which is order-sensitive, so [Catalog, Playback] differs from
        // [Playback, Catalog].
        return Objects.equals(this.id, accountTokenRequestV3.id) &&
                Objects.equals(this.deviceName, accountTokenRequestV3.deviceName) &&
                Objects.equals(this.email, accountTokenRequestV3.email) &&
                Objects.equals(this.password, accountTokenRequestV3.password) &&
                Objects.equals(this.pin, accountTokenRequestV3.pin) &&
                Objects.equals(this.isRequiredCloudToken, accountTokenRequestV3.isRequiredCloudToken) &&
                Objects.equals(this.scopes, accountTokenRequestV3.scopes) &&
                Objects.equals(this.cookieType, accountTokenRequestV3.cookieType) &&
                Objects.equals(this.type, accountTokenRequestV3.type);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the nine fields equals compares, so equal objects get equal hash codes;
        // changing a field while the object sits in a HashSet or HashMap key changes its hash.
        return Objects.hash(id, deviceName, email, password, pin, isRequiredCloudToken, scopes, cookieType, type);
    }


    @Override
    public String toString() {
        // Builds a block with one "name: value" line per field, indented by four spaces and closed
        // by a brace.
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountTokenRequestV3 {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    deviceName: ").append(toIndentedString(deviceName)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("    password: ").append(toIndentedString(password)).append("\n");
        sb.append("    pin: ").append(toIndentedString(pin)).append("\n");
        sb.append("    isRequiredCloudToken: ").append(toIndentedString(isRequiredCloudToken)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    cookieType: ").append(toIndentedString(cookieType)).append("\n");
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
            // Null fields print as the text null instead of throwing NullPointerException on
            // toString.
            return "null";
        }
        // Indents every continuation line of a nested value, e.g. "a\nb" becomes "a\n    b", so a
        // multi-line value stays lined up inside this object's block.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, so nulls survive the trip and readValue
        // knows what to rebuild; enum fields go through its Serializable path. The order of these
        // nine calls is the order the Parcel constructor reads back.
        dest.writeValue(this.id);
        dest.writeValue(this.deviceName);
        dest.writeValue(this.email);
        dest.writeValue(this.password);
        dest.writeValue(this.pin);
        dest.writeValue(this.isRequiredCloudToken);
        dest.writeValue(this.scopes);
        dest.writeValue(this.cookieType);
        dest.writeValue(this.type);
    }

    /**
     * Called by CREATOR; it must read exactly as many values, in the same order, as writeToParcel
     * wrote, or each field would receive its neighbour's value.
     */
    AccountTokenRequestV3(Parcel in) {
        this.id = (String) in.readValue(null);
        this.deviceName = (String) in.readValue(null);
        this.email = (String) in.readValue(null);
        this.password = (String) in.readValue(null);
        this.pin = (String) in.readValue(null);
        this.isRequiredCloudToken = (Boolean) in.readValue(null);
        // The cast is unchecked: element types are not verified here, so a list holding other
        // types would only fail later, when an element is used as a ScopesEnum.
        this.scopes = (List<ScopesEnum>) in.readValue(null);
        this.cookieType = (CookieTypeEnum) in.readValue(null);
        this.type = (TypeEnum) in.readValue(null);
    }

    /**
     * Android finds this public static field by its name to rebuild instances from a Parcel;
     * newArray supplies typed arrays for Parcel's array helpers.
     */
    public static final Creator<AccountTokenRequestV3> CREATOR = new Creator<AccountTokenRequestV3>() {
        @Override
        public AccountTokenRequestV3 createFromParcel(Parcel source) {
            return new AccountTokenRequestV3(source);
        }

        @Override
        public AccountTokenRequestV3[] newArray(int size) {
            return new AccountTokenRequestV3[size];
        }
    };


    public enum ScopesEnum {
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

        public String toString() {
            // String.valueOf turns a null value into the text null instead of returning null.
            return String.valueOf(value);
        }
    }

    public enum CookieTypeEnum {
        @SerializedName("Session")
        SESSION("Session"),

        @SerializedName("Persistent")
        PERSISTENT("Persistent");
            private String value;

        CookieTypeEnum(String value) {
            this.value = value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * This is an additional field that specify the exact device.   E.g., device could be `tv_hisense` but a more specific type would be `tv_elisa`   We accomplish 2 goals with this approach:    1. by being more specific on device type we store more precise data on EVG side (that decreases the device vendor's fee)    2. we can create Page configuration for more generic device in PM, and then use  that generic device for everything like getting Menus/Pages
     */
    public enum TypeEnum {
        /**
         * Gson matches these wire strings exactly, including mixed case such as tablet_iOS, so the
         * constant name and its serialized form can differ in case.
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
            private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        public String toString() {
            return String.valueOf(value);
        }
    }
}
