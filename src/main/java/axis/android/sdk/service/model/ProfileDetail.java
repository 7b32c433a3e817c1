/*
 * Holds a profile with its details: identity and names, flags, color, segments, two classification
 * summaries, language, and maps from item ids to watch, rating and bookmark data. Each field is
 * tied to a JSON key by Gson annotations. Every field has a fluent method that returns the object
 * for chaining, plus a getter and a setter; the list and map fields also have an add or put method
 * that changes the held collection in place. The parcel constructor and writeToParcel move all
 * sixteen fields through an Android Parcel in one fixed order that both must keep, and equals,
 * hashCode and toString each cover all sixteen fields.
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

import org.joda.time.DateTime;

/**
 * ProfileDetail
 */
public class ProfileDetail implements Parcelable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("name")
    private String name = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    /**
     * Unlike the creation request, these flags start null. A getter can return null when the data
     * lacks the key, and unboxing that result into a boolean throws NullPointerException.
     */
    @SerializedName("pinEnabled")
    private Boolean pinEnabled = null;

    @SerializedName("purchaseEnabled")
    private Boolean purchaseEnabled = null;

    @SerializedName("color")
    private String color = null;

    /**
     * Starts as an empty mutable list so addSegmentsItem can be called right after construction.
     */
    @SerializedName("segments")
    private List<String> segments = new ArrayList<String>();

    @SerializedName("isActive")
    private Boolean isActive = null;

    @SerializedName("marketingEnabled")
    private Boolean marketingEnabled = null;

    /**
     * Both classification fields start null. When read back from a Parcel, they use the class
     * loader of ClassificationSummary.
     */
    @SerializedName("maxRatingContentFilter")
    private ClassificationSummary maxRatingContentFilter = null;

    @SerializedName("minRatingPlaybackGuard")
    private ClassificationSummary minRatingPlaybackGuard = null;

    @SerializedName("languageCode")
    private String languageCode = null;

    /**
     * The three maps start as empty HashMaps so the put methods work right after construction. A
     * HashMap keeps no key order, so toString may list the entries in any order.
     */
    @SerializedName("watched")
    private Map<String, Watched> watched = new HashMap<String, Watched>();

    @SerializedName("rated")
    private Map<String, Integer> rated = new HashMap<String, Integer>();

    @SerializedName("bookmarked")
    private Map<String, DateTime> bookmarked = new HashMap<String, DateTime>();

    public ProfileDetail() {
    }

    /**
     * Returns this so calls can chain, for example new ProfileDetail().id("p1").name("Kids"). It
     * writes the same field as setId, and every fluent method below follows the same pattern.
     */
    public ProfileDetail id(String id) {
        this.id = id;
        return this;
    }

     /**
     * The id of the profile.
     * @return id
    **/
    @ApiModelProperty(example = "null", required = true, value = "The id of the profile.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ProfileDetail name(String name) {
        this.name = name;
        return this;
    }

     /**
     * The unique name of the profile.
     * @return name
    **/
    @ApiModelProperty(example = "null", required = true, value = "The unique name of the profile.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ProfileDetail firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

     /**
     * The first name of the profile.
     * @return firstName
    **/
    @ApiModelProperty(example = "null", required = true, value = "The first name of the profile.")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public ProfileDetail lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

     /**
     * The last name of the profile.
     * @return lastName
    **/
    @ApiModelProperty(example = "null", required = true, value = "The last name of the profile.")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public ProfileDetail pinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

     /**
     * Whether a pin is required to enter the profile.
     * @return pinEnabled
    **/
    @ApiModelProperty(example = "null", required = true, value = "Whether a pin is required to enter the profile.")
    public Boolean getPinEnabled() {
        return pinEnabled;
    }

    public void setPinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    public ProfileDetail purchaseEnabled(Boolean purchaseEnabled) {
        this.purchaseEnabled = purchaseEnabled;
        return this;
    }

     /**
     * Whether the profile can make purchases with the account payment options.
     * @return purchaseEnabled
    **/
    @ApiModelProperty(example = "null", required = true, value = "Whether the profile can make purchases with the account payment options.")
    public Boolean getPurchaseEnabled() {
        return purchaseEnabled;
    }

    public void setPurchaseEnabled(Boolean purchaseEnabled) {
        this.purchaseEnabled = purchaseEnabled;
    }

    public ProfileDetail color(String color) {
        this.color = color;
        return this;
    }

     /**
     * Hex color value assigned to the profile.
     * @return color
    **/
    @ApiModelProperty(example = "null", value = "Hex color value assigned to the profile.")
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public ProfileDetail segments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Appends to the list currently held and keeps duplicates. It throws NullPointerException if
     * segments was replaced by null through segments or setSegments.
     */
    public ProfileDetail addSegmentsItem(String segmentsItem) {
        this.segments.add(segmentsItem);
        return this;
    }

     /**
     * The segments a profile has been placed under
     * @return segments
    **/
    @ApiModelProperty(example = "null", required = true, value = "The segments a profile has been placed under")
    public List<String> getSegments() {
        // Returns the held list itself, not a copy, so changes the caller makes alter this object
        // and its equals and hashCode.
        return segments;
    }

    public void setSegments(List<String> segments) {
        this.segments = segments;
    }

    public ProfileDetail isActive(Boolean isActive) {
        this.isActive = isActive;
        return this;
    }

     /**
     * Whether the profile is active or not.  **DEPRECATED** - Always true. Inactive profiles are no longer returned. 
     * @return isActive
    **/
    @ApiModelProperty(example = "null", required = true, value = "Whether the profile is active or not.  **DEPRECATED** - Always true. Inactive profiles are no longer returned. ")
    public Boolean getIsActive() {
        return isActive;
    }

    public void setIsActive(Boolean isActive) {
        this.isActive = isActive;
    }

    public ProfileDetail marketingEnabled(Boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
        return this;
    }

     /**
     * Whether the profile has opted in or out of marketing material.  **DEPRECATED** - Marketing material is no longer tied to profiles, only account. See `Account.marketingEnabled`. 
     * @return marketingEnabled
    **/
    @ApiModelProperty(example = "null", required = true, value = "Whether the profile has opted in or out of marketing material.  **DEPRECATED** - Marketing material is no longer tied to profiles, only account. See `Account.marketingEnabled`. ")
    public Boolean getMarketingEnabled() {
        return marketingEnabled;
    }

    public void setMarketingEnabled(Boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
    }

    public ProfileDetail maxRatingContentFilter(ClassificationSummary maxRatingContentFilter) {
        this.maxRatingContentFilter = maxRatingContentFilter;
        return this;
    }

     /**
     * The maximum rating (inclusive) of content to return in feeds.  **DEPRECATED** - It&#39;s no longer recommended filtering content globally as apps can end up with pages without content, even the homepage. Instead using features like segmentation tags to target demographics like kids means content curation can be more thought out. 
     * @return maxRatingContentFilter
    **/
    @ApiModelProperty(example = "null", value = "The maximum rating (inclusive) of content to return in feeds.  **DEPRECATED** - It's no longer recommended filtering content globally as apps can end up with pages without content, even the homepage. Instead using features like segmentation tags to target demographics like kids means content curation can be more thought out. ")
    public ClassificationSummary getMaxRatingContentFilter() {
        return maxRatingContentFilter;
    }

    public void setMaxRatingContentFilter(ClassificationSummary maxRatingContentFilter) {
        this.maxRatingContentFilter = maxRatingContentFilter;
    }

    public ProfileDetail minRatingPlaybackGuard(ClassificationSummary minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
        return this;
    }

     /**
     * The minumum rating (inclusive) of content where an account pin should be presented before entring playback.  **DEPRECATED** - The playback guard is now defined at the account level, where an account pin also exists. This is then applied across all profiles. 
     * @return minRatingPlaybackGuard
    **/
    @ApiModelProperty(example = "null", value = "The minumum rating (inclusive) of content where an account pin should be presented before entring playback.  **DEPRECATED** - The playback guard is now defined at the account level, where an account pin also exists. This is then applied across all profiles. ")
    public ClassificationSummary getMinRatingPlaybackGuard() {
        return minRatingPlaybackGuard;
    }

    public void setMinRatingPlaybackGuard(ClassificationSummary minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    }

    public ProfileDetail languageCode(String languageCode) {
        this.languageCode = languageCode;
        return this;
    }

     /**
     * The code of the preferred language for the profile. Must be a valid ISO language code e.g. \"en-US\" and must match the code of one of the languages specified in the app config. See https://en.wikipedia.org/wiki/List_of_ISO_639-1_codes 
     * @return languageCode
    **/
    @ApiModelProperty(example = "null", value = "The code of the preferred language for the profile. Must be a valid ISO language code e.g. \"en-US\" and must match the code of one of the languages specified in the app config. See https://en.wikipedia.org/wiki/List_of_ISO_639-1_codes ")
    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public ProfileDetail watched(Map<String, Watched> watched) {
        this.watched = watched;
        return this;
    }

    /**
     * Puts into the current map, so a repeated key replaces the earlier value. Putting key "a"
     * twice leaves one entry holding the second Watched. If a null map was set through watched or
     * setWatched, this throws NullPointerException.
     */
    public ProfileDetail putWatchedItem(String key, Watched watchedItem) {
        this.watched.put(key, watchedItem);
        return this;
    }

     /**
     * A map of watched itemIds => last watched position
     * @return watched
    **/
    @ApiModelProperty(example = "null", required = true, value = "A map of watched itemIds => last watched position")
    public Map<String, Watched> getWatched() {
        // Returns the live map, so changes made through it are seen by equals, hashCode, toString
        // and writeToParcel.
        return watched;
    }

    public void setWatched(Map<String, Watched> watched) {
        this.watched = watched;
    }

    public ProfileDetail rated(Map<String, Integer> rated) {
        this.rated = rated;
        return this;
    }

    /**
     * The same put rule applies: the later rating for a key wins. The Integer is stored as given,
     * with no check on its range.
     */
    public ProfileDetail putRatedItem(String key, Integer ratedItem) {
        this.rated.put(key, ratedItem);
        return this;
    }

     /**
     * A map of rated itemIds => rating out of 10
     * @return rated
    **/
    @ApiModelProperty(example = "null", required = true, value = "A map of rated itemIds => rating out of 10")
    public Map<String, Integer> getRated() {
        return rated;
    }

    public void setRated(Map<String, Integer> rated) {
        this.rated = rated;
    }

    public ProfileDetail bookmarked(Map<String, DateTime> bookmarked) {
        this.bookmarked = bookmarked;
        return this;
    }

    /**
     * The same put rule applies: a repeated key keeps only the latest DateTime.
     */
    public ProfileDetail putBookmarkedItem(String key, DateTime bookmarkedItem) {
        this.bookmarked.put(key, bookmarkedItem);
        return this;
    }

     /**
     * A map of bookmarked itemIds => created date
     * @return bookmarked
    **/
    @ApiModelProperty(example = "null", required = true, value = "A map of bookmarked itemIds => created date")
    public Map<String, DateTime> getBookmarked() {
        return bookmarked;
    }

    public void setBookmarked(Map<String, DateTime> bookmarked) {
        this.bookmarked = bookmarked;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Because the getClass results are compared, a subclass instance never equals a
        // ProfileDetail.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ProfileDetail profileDetail = (ProfileDetail) o;
        // All sixteen fields must match. Objects.equals treats two nulls as equal, compares
        // segments in order, and compares the maps entry by entry regardless of order. For the
        // ClassificationSummary, Watched and DateTime values it relies on their own equals.
        return Objects.equals(this.id, profileDetail.id) &&
            Objects.equals(this.name, profileDetail.name) &&
            Objects.equals(this.firstName, profileDetail.firstName) &&
            Objects.equals(this.lastName, profileDetail.lastName) &&
            Objects.equals(this.pinEnabled, profileDetail.pinEnabled) &&
            Objects.equals(this.purchaseEnabled, profileDetail.purchaseEnabled) &&
            Objects.equals(this.color, profileDetail.color) &&
            Objects.equals(this.segments, profileDetail.segments) &&
            Objects.equals(this.isActive, profileDetail.isActive) &&
            Objects.equals(this.marketingEnabled, profileDetail.marketingEnabled) &&
            Objects.equals(this.maxRatingContentFilter, profileDetail.maxRatingContentFilter) &&
            Objects.equals(this.minRatingPlaybackGuard, profileDetail.minRatingPlaybackGuard) &&
            Objects.equals(this.languageCode, profileDetail.languageCode) &&
            Objects.equals(this.watched, profileDetail.watched) &&
            Objects.equals(this.rated, profileDetail.rated) &&
            Objects.equals(this.bookmarked, profileDetail.bookmarked);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields that equals compares, so equal objects get equal hash
        // codes. Changing a held list or map after the object is stored in a HashSet, or used as a
        // HashMap key, changes its hash and leaves it under the old bucket.
        return Objects.hash(id, name, firstName, lastName, pinEnabled, purchaseEnabled, color, segments, isActive, marketingEnabled, maxRatingContentFilter, minRatingPlaybackGuard, languageCode, watched, rated, bookmarked);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Writes one line per field in declaration order. Each value goes through toIndentedString
        // so its own line breaks get indented.
        sb.append("class ProfileDetail {\n");
        
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
        sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
        sb.append("    purchaseEnabled: ").append(toIndentedString(purchaseEnabled)).append("\n");
        sb.append("    color: ").append(toIndentedString(color)).append("\n");
        sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
        sb.append("    isActive: ").append(toIndentedString(isActive)).append("\n");
        sb.append("    marketingEnabled: ").append(toIndentedString(marketingEnabled)).append("\n");
        sb.append("    maxRatingContentFilter: ").append(toIndentedString(maxRatingContentFilter)).append("\n");
        sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
        sb.append("    languageCode: ").append(toIndentedString(languageCode)).append("\n");
        sb.append("    watched: ").append(toIndentedString(watched)).append("\n");
        sb.append("    rated: ").append(toIndentedString(rated)).append("\n");
        sb.append("    bookmarked: ").append(toIndentedString(bookmarked)).append("\n");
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
        // Puts four spaces after every line break, so a nested value that prints on several lines
        // sits one level under its field name. null prints as the word null.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Android calls this creator to rebuild a ProfileDetail, or an array of them, from a Parcel.
     * It forwards to the package-private parcel constructor.
     */
    public static final Parcelable.Creator<ProfileDetail> CREATOR
            = new Parcelable.Creator<ProfileDetail>() {
        @Override
        public ProfileDetail createFromParcel(Parcel in) {
            return new ProfileDetail(in);
        }

        @Override
        public ProfileDetail[] newArray(int size) {
            return new ProfileDetail[size];
        }
    };

    /**
     * Reads the sixteen values in exactly the order writeToParcel writes them. Adding, removing or
     * moving a field on one side only shifts every later value into the wrong field and makes the
     * casts fail. Strings, booleans, the string list and the rated map are read with a null class
     * loader.
     */
    ProfileDetail(Parcel in){
        this.id = (String) in.readValue(null);
        this.name = (String) in.readValue(null);
        this.firstName = (String) in.readValue(null);
        this.lastName = (String) in.readValue(null);
        this.pinEnabled = (Boolean) in.readValue(null);
        this.purchaseEnabled = (Boolean) in.readValue(null);
        this.color = (String) in.readValue(null);
        this.segments = (List<String>) in.readValue(null);
        this.isActive = (Boolean) in.readValue(null);
        this.marketingEnabled = (Boolean) in.readValue(null);
        // Passing this class loader lets the Parcel find ClassificationSummary when it rebuilds
        // the value.
        this.maxRatingContentFilter = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
        this.minRatingPlaybackGuard = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
        this.languageCode = (String) in.readValue(null);
        // The loader is handed on so the Parcel can find Watched while rebuilding the map's
        // values. The generic cast is unchecked, so the key and value types are only checked when
        // an entry is used.
        this.watched = (Map<String, Watched>) in.readValue(Watched.class.getClassLoader());
        this.rated = (Map<String, Integer>) in.readValue(null);
        // The class loader of DateTime is passed for the same reason: to resolve the map's date
        // values.
        this.bookmarked = (Map<String, DateTime>) in.readValue(DateTime.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null field is restored as null rather
        // than as the field default. A null watched map, for example, comes back null, not empty.
        dest.writeValue(id);
        dest.writeValue(name);
        dest.writeValue(firstName);
        dest.writeValue(lastName);
        dest.writeValue(pinEnabled);
        dest.writeValue(purchaseEnabled);
        dest.writeValue(color);
        dest.writeValue(segments);
        dest.writeValue(isActive);
        dest.writeValue(marketingEnabled);
        dest.writeValue(maxRatingContentFilter);
        dest.writeValue(minRatingPlaybackGuard);
        dest.writeValue(languageCode);
        dest.writeValue(watched);
        dest.writeValue(rated);
        dest.writeValue(bookmarked);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

}
