/*
 * Carries the site-wide general settings: website URL, tokens and keys, image-type defaults,
 * currency, custom fields, rating limit, sign-in requirement, supported regions and default time
 * zone. Gson fills each field from the JSON key in its @SerializedName, and the chainable methods
 * and setters fill the fields in code. writeToParcel and the Parcel constructor move all eleven
 * fields through an Android Parcel in one fixed order, and equals, hashCode and toString cover the
 * same eleven fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Represents the general application configuration for the site.
 */
public class AppConfigGeneral implements Parcelable {
    
    /**
     * Plain String settings start null and stay null when their JSON key is missing, because Gson
     * builds the object through the no-arg constructor and only sets the keys it finds.
     */
    @SerializedName("websiteUrl")
    private String websiteUrl = null;
    
    @SerializedName("gaToken")
    private String gaToken = null;
    
    @SerializedName("stripeKey")
    private String stripeKey = null;
    
    @SerializedName("facebookAppId")
    private String facebookAppId = null;
    
    /**
     * Starts as an empty HashMap, so putItemImageTypesItem works on a fresh instance and an absent
     * JSON key leaves an empty map, not null.
     */
    @SerializedName("itemImageTypes")
    private Map<String, String> itemImageTypes = new HashMap<String, String>();
    
    @SerializedName("currencyCode")
    private String currencyCode = null;
    
    /**
     * Typed Object, so Gson fills it with a generic structure matching the JSON, such as a map for
     * an object, a list for an array or a Double for a number; callers must check the runtime type
     * before casting.
     */
    @SerializedName("customFields")
    private Object customFields = null;
    
    /**
     * Boxed so that a missing value stays null; unboxing it into an int without a null check
     * throws NullPointerException.
     */
    @SerializedName("maxUserRating")
    private Integer maxUserRating = null;
    
    /**
     * As with maxUserRating, null here means the value was not supplied, which is distinct from
     * false.
     */
    @SerializedName("mandatorySignIn")
    private Boolean mandatorySignIn = null;
    
    /**
     * Starts as an empty ArrayList, so addSupportedRegionsItem can append at once.
     */
    @SerializedName("supportedRegions")
    private List<String> supportedRegions = new ArrayList<String>();
    
    @SerializedName("defaultTimeZone")
    private String defaultTimeZone = null;
    
    public AppConfigGeneral () {}
    
    public AppConfigGeneral websiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
        return this;
    }
    
    /**
     * The url of the primary website.
     * @return websiteUrl
    **/
    @ApiModelProperty(example = "null", value = "The url of the primary website.")
    public String getWebsiteUrl() {
        return websiteUrl;
    }
    public void setWebsiteUrl(String websiteUrl) {
        this.websiteUrl = websiteUrl;
    }
    
    public AppConfigGeneral gaToken(String gaToken) {
        this.gaToken = gaToken;
        return this;
    }
    
    
    /**
     * A Google Analytics token to track applicaton user events.
     * @return gaToken
    **/
    @ApiModelProperty(example = "null", value = "A Google Analytics token to track applicaton user events.")
    public String getGaToken() {
        return gaToken;
    }
    
    public void setGaToken(String gaToken) {
        this.gaToken = gaToken;
    }
    
    public AppConfigGeneral stripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
        return this;
    }
    
    
    /**
     * The public Stripe key to use for payment transactions.
     * @return stripeKey
    **/
    @ApiModelProperty(example = "null", value = "The public Stripe key to use for payment transactions.")
    public String getStripeKey() {
        return stripeKey;
    }
    
    
    public void setStripeKey(String stripeKey) {
        this.stripeKey = stripeKey;
    }
    
    public AppConfigGeneral facebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
        return this;
    }
    
    
    /**
     * The Facebook application id associated with an environment.
     * @return facebookAppId
    **/
    @ApiModelProperty(example = "null", value = "The Facebook application id associated with an environment.")
    public String getFacebookAppId() {
        return facebookAppId;
    }
    
    
    public void setFacebookAppId(String facebookAppId) {
        this.facebookAppId = facebookAppId;
    }
    
    public AppConfigGeneral itemImageTypes(Map<String, String> itemImageTypes) {
        this.itemImageTypes = itemImageTypes;
        return this;
    }
    
    /**
     * Uses Map.put, so a key already present is overwritten; it throws NullPointerException once
     * the map has been replaced with null.
     */
    public AppConfigGeneral putItemImageTypesItem(String key, String itemImageTypesItem) {
        this.itemImageTypes.put(key, itemImageTypesItem);
        return this;
    }
    
    /**
     * A map of default item image types where the key is the item types.
     * @return itemImageTypes
    **/
    @ApiModelProperty(example = "null", value = "A map of default item image types where the key is the item types.")
    public Map<String, String> getItemImageTypes() {
        // Returns the map itself, so edits made through it change this object, including its
        // equals and hashCode results.
        return itemImageTypes;
    }
    public void setItemImageTypes(Map<String, String> itemImageTypes) {
        this.itemImageTypes = itemImageTypes;
    }
    
    public AppConfigGeneral currencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
        return this;
    }
    
    
    /**
     * The currency code to target.
     * @return currencyCode
    **/
    @ApiModelProperty(example = "null", value = "The currency code to target.")
    public String getCurrencyCode() {
        return currencyCode;
    }
    
    
    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }
    
    /**
     * Stores the reference as given; the value's runtime type must be one Parcel.writeValue can
     * write, or writeToParcel fails later.
     */
    public AppConfigGeneral customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }
    
    
    /**
     * A map of custom configuration fields.
     * @return customFields
    **/
    @ApiModelProperty(example = "null", value = "A map of custom configuration fields.")
    public Object getCustomFields() {
        return customFields;
    }
    
    
    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }
    
    public AppConfigGeneral maxUserRating(Integer maxUserRating) {
        this.maxUserRating = maxUserRating;
        return this;
    }
    
    
    /**
     * The maximum value allowed for user ratings.
     * @return maxUserRating
    **/
    @ApiModelProperty(example = "null", value = "The maximum value allowed for user ratings.")
    public Integer getMaxUserRating() {
        return maxUserRating;
    }
    
    
    public void setMaxUserRating(Integer maxUserRating) {
        this.maxUserRating = maxUserRating;
    }
    
    public AppConfigGeneral mandatorySignIn(Boolean mandatorySignIn) {
        this.mandatorySignIn = mandatorySignIn;
        return this;
    }
    
    
    /**
     * Whether to require sign in for customers to access content.
     * @return mandatorySignIn
    **/
    @ApiModelProperty(example = "null", value = "Whether to require sign in for customers to access content.")
    public Boolean getMandatorySignIn() {
        return mandatorySignIn;
    }
    
    
    public void setMandatorySignIn(Boolean mandatorySignIn) {
        this.mandatorySignIn = mandatorySignIn;
    }
    
    public AppConfigGeneral supportedRegions(List<String> supportedRegions) {
        this.supportedRegions = supportedRegions;
        return this;
    }
    
    /**
     * Appends without checking for duplicates, so adding the same region twice leaves two entries.
     */
    public AppConfigGeneral addSupportedRegionsItem(String supportedRegionsItem) {
        this.supportedRegions.add(supportedRegionsItem);
        return this;
    }
    
    /**
     * A list of supported regions.
     * @return supportedRegions
    **/
    @ApiModelProperty(example = "null", value = "A list of supported regions.")
    public List<String> getSupportedRegions() {
        return supportedRegions;
    }
    public void setSupportedRegions(List<String> supportedRegions) {
        this.supportedRegions = supportedRegions;
    }
    
    public AppConfigGeneral defaultTimeZone(String defaultTimeZone) {
        this.defaultTimeZone = defaultTimeZone;
        return this;
    }
    
    
    /**
     * The default time zone of the site. e.g. \"Etc/GMT\"
     * @return defaultTimeZone
    **/
    @ApiModelProperty(example = "null", value = "The default time zone of the site. e.g. \"Etc/GMT\"")
    public String getDefaultTimeZone() {
        return defaultTimeZone;
    }
    
    
    public void setDefaultTimeZone(String defaultTimeZone) {
        this.defaultTimeZone = defaultTimeZone;
    }
    
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass() keeps any subclass instance from equalling an AppConfigGeneral.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfigGeneral appConfigGeneral = (AppConfigGeneral) o;
        // Each field goes through Objects.equals, so null matches only null; customFields compares
        // by its runtime type's equals, which for maps and lists is structural.
        return Objects.equals(this.websiteUrl, appConfigGeneral.websiteUrl) &&
            Objects.equals(this.gaToken, appConfigGeneral.gaToken) &&
            Objects.equals(this.stripeKey, appConfigGeneral.stripeKey) &&
            Objects.equals(this.facebookAppId, appConfigGeneral.facebookAppId) &&
            Objects.equals(this.itemImageTypes, appConfigGeneral.itemImageTypes) &&
            Objects.equals(this.currencyCode, appConfigGeneral.currencyCode) &&
            Objects.equals(this.customFields, appConfigGeneral.customFields) &&
            Objects.equals(this.maxUserRating, appConfigGeneral.maxUserRating) &&
            Objects.equals(this.mandatorySignIn, appConfigGeneral.mandatorySignIn) &&
            Objects.equals(this.supportedRegions, appConfigGeneral.supportedRegions) &&
            Objects.equals(this.defaultTimeZone, appConfigGeneral.defaultTimeZone);
    }
    
    @Override
    public int hashCode() {
        // Covers the same eleven fields as equals, so equal settings share a hash code; changing a
        // field after storing the object in a hash-based collection makes lookups miss that entry.
        return Objects.hash(websiteUrl, gaToken, stripeKey, facebookAppId, itemImageTypes, currencyCode, customFields, maxUserRating, mandatorySignIn, supportedRegions, defaultTimeZone);
    }
    
    
    @Override
    public String toString()  {
        // Prints every field, gaToken, stripeKey and facebookAppId included, one per line inside a
        // "class AppConfigGeneral {" block.
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfigGeneral {\n");
        
        sb.append("    websiteUrl: ").append(toIndentedString(websiteUrl)).append("\n");
        sb.append("    gaToken: ").append(toIndentedString(gaToken)).append("\n");
        sb.append("    stripeKey: ").append(toIndentedString(stripeKey)).append("\n");
        sb.append("    facebookAppId: ").append(toIndentedString(facebookAppId)).append("\n");
        sb.append("    itemImageTypes: ").append(toIndentedString(itemImageTypes)).append("\n");
        sb.append("    currencyCode: ").append(toIndentedString(currencyCode)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
        sb.append("    maxUserRating: ").append(toIndentedString(maxUserRating)).append("\n");
        sb.append("    mandatorySignIn: ").append(toIndentedString(mandatorySignIn)).append("\n");
        sb.append("    supportedRegions: ").append(toIndentedString(supportedRegions)).append("\n");
        sb.append("    defaultTimeZone: ").append(toIndentedString(defaultTimeZone)).append("\n");
        sb.append("}");
        return sb.toString();
    }
    
    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b" and
        // stays under this block's field labels.
        return o.toString().replace("\n", "\n    ");
    }
    
    /**
     * Reads the eleven values in the exact order writeToParcel writes them; any mismatch shifts
     * values into the wrong fields and usually fails a cast with ClassCastException.
     */
    AppConfigGeneral (Parcel in) {
        // Passing null as the loader is enough for strings, boxed numbers, booleans and
        // collections of them, which is what these fields hold after Gson parsing.
        this.websiteUrl = (String) in.readValue(null);
        this.gaToken = (String) in.readValue(null);
        this.stripeKey = (String) in.readValue(null);
        this.facebookAppId = (String) in.readValue(null);
        this.itemImageTypes = (Map<String, String>) in.readValue(null);
        this.currencyCode = (String) in.readValue(null);
        // customFields comes back as whatever readValue rebuilds, so a map written from Gson's
        // parse returns as a plain Map with the same entries rather than as its original class.
        this.customFields = (Object) in.readValue(null);
        this.maxUserRating = (Integer) in.readValue(null);
        this.mandatorySignIn = (Boolean) in.readValue(null);
        this.supportedRegions = (List<String>) in.readValue(null);
        this.defaultTimeZone = (String) in.readValue(null);
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue records a type tag, so null and boxed values round-trip; this order is
        // the contract the Parcel constructor reads back.
        dest.writeValue(websiteUrl);
        dest.writeValue(gaToken);
        dest.writeValue(stripeKey);
        dest.writeValue(facebookAppId);
        dest.writeValue(itemImageTypes);
        dest.writeValue(currencyCode);
        dest.writeValue(customFields);
        dest.writeValue(maxUserRating);
        dest.writeValue(mandatorySignIn);
        dest.writeValue(supportedRegions);
        dest.writeValue(defaultTimeZone);
    }
    
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() { return 0; }
    
    /**
     * The framework looks up this public static CREATOR to rebuild instances from a parcel and to
     * create correctly typed arrays.
     */
    public static final Parcelable.Creator<AppConfigGeneral> CREATOR = new Parcelable.Creator<AppConfigGeneral>() {
        @Override
        public AppConfigGeneral createFromParcel(Parcel in) {
            return new AppConfigGeneral(in);
        }
        
        @Override
        public AppConfigGeneral[] newArray(int size) {
            return new AppConfigGeneral[size];
        }
    };
}
