/*
 * Gathers the client configuration sections (classification map, rating groups, subscription,
 * playback, general, navigation, sitemap, display, i18n and linear) into one model that Gson fills
 * from JSON by the @SerializedName keys and that Android moves as a Parcelable. The three
 * collection fields start empty so their add and put helpers work on a fresh instance, while the
 * seven object sections start null until set. equals and hashCode compare all ten fields, and
 * writeToParcel and the Parcel constructor must keep the same field order for a parcel to read
 * back.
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
 * Collection of configurations used for client applications.
 */
public class AppConfig implements Parcelable {
    
    /**
     * Starts as an empty HashMap, so putClassificationItem works on a fresh instance, and Gson
     * leaves this empty map in place when the JSON lacks the key.
     */
    @SerializedName("classification")
    private Map<String, Classification> classification = new HashMap<String, Classification>();
    
    @SerializedName("ratings")
    private List<GroupedClassification> ratings = new ArrayList<GroupedClassification>();
    
    /**
     * The object sections start null, so callers must check for null before reading into them,
     * unlike the three collections.
     */
    @SerializedName("subscription")
    private AppConfigSubscription subscription = null;
    
    @SerializedName("playback")
    private AppConfigPlayback playback = null;
    
    @SerializedName("general")
    private AppConfigGeneral general = null;
    
    @SerializedName("navigation")
    private Navigation navigation = null;
    
    @SerializedName("sitemap")
    private List<PageSummary> sitemap = new ArrayList<PageSummary>();
    
    @SerializedName("display")
    private AppConfigDisplay display = null;
    
    @SerializedName("i18n")
    private AppConfigI18n i18n = null;
    
    @SerializedName("linear")
    private AppConfigLinear linear = null;
    
    public AppConfig () {}
    
    /**
     * Replaces the whole map rather than merging into it; passing null here or to
     * setClassification makes a later putClassificationItem throw NullPointerException.
     */
    public AppConfig classification(Map<String, Classification> classification) {
        this.classification = classification;
        return this;
    }
    
    /**
     * Stores through Map.put, so putting the same key twice keeps only the second Classification.
     */
    public AppConfig putClassificationItem(String key, Classification classificationItem) {
        this.classification.put(key, classificationItem);
        return this;
    }
    
    /**
     * The map of classification ratings.
     * @return classification
    **/
    @ApiModelProperty(example = "null", value = "The map of classification ratings.")
    public Map<String, Classification> getClassification() {
        // Returns the field itself rather than a copy, so changes made through the returned map
        // show up in this object and in its equals and hashCode results.
        return classification;
    }
    public void setClassification(Map<String, Classification> classification) {
        this.classification = classification;
    }
    
    public AppConfig ratings(List<GroupedClassification> ratings) {
        this.ratings = ratings;
        return this;
    }
    
    /**
     * Appends to the current list, keeping earlier items and allowing duplicates; it throws
     * NullPointerException if ratings was set to null.
     */
    public AppConfig addRatingsItem(GroupedClassification ratingsItem) {
        this.ratings.add(ratingsItem);
        return this;
    }
    
    /**
     * The list of classification ratings.
     * @return ratings
    **/
    @ApiModelProperty(example = "null", value = "The list of classification ratings.")
    public List<GroupedClassification> getRatings() {
        return ratings;
    }
    public void setRatings(List<GroupedClassification> ratings) {
        this.ratings = ratings;
    }
    
    public AppConfig subscription(AppConfigSubscription subscription) {
        this.subscription = subscription;
        return this;
    }
    
    /**
     * Get subscription
     * @return subscription
    **/
    @ApiModelProperty(example = "null", value = "")
    public AppConfigSubscription getSubscription() {
        return subscription;
    }
    public void setSubscription(AppConfigSubscription subscription) {
        this.subscription = subscription;
    }
    
    public AppConfig playback(AppConfigPlayback playback) {
        this.playback = playback;
        return this;
    }
    
    /**
     * Get playback
     * @return playback
    **/
    @ApiModelProperty(example = "null", value = "")
    public AppConfigPlayback getPlayback() {
        return playback;
    }
    public void setPlayback(AppConfigPlayback playback) {
        this.playback = playback;
    }
    
    public AppConfig general(AppConfigGeneral general) {
        this.general = general;
        return this;
    }
    
    /**
     * Get general
     * @return general
    **/
    @ApiModelProperty(example = "null", value = "")
    public AppConfigGeneral getGeneral() {
        return general;
    }
    public void setGeneral(AppConfigGeneral general) {
        this.general = general;
    }
    
    public AppConfig navigation(Navigation navigation) {
        this.navigation = navigation;
        return this;
    }
    
    /**
     * Get navigation
     * @return navigation
    **/
    @ApiModelProperty(example = "null", value = "")
    public Navigation getNavigation() {
        return navigation;
    }
    public void setNavigation(Navigation navigation) {
        this.navigation = navigation;
    }
    
    public AppConfig sitemap(List<PageSummary> sitemap) {
        this.sitemap = sitemap;
        return this;
    }
    
    /**
     * Like addRatingsItem, appends to whatever list sitemap currently holds, so after
     * sitemap(list) the caller's own list grows.
     */
    public AppConfig addSitemapItem(PageSummary sitemapItem) {
        this.sitemap.add(sitemapItem);
        return this;
    }
    
    /**
     * Get sitemap
     * @return sitemap
    **/
    @ApiModelProperty(example = "null", value = "")
    public List<PageSummary> getSitemap() {
        return sitemap;
    }
    public void setSitemap(List<PageSummary> sitemap) {
        this.sitemap = sitemap;
    }
    
    public AppConfig display(AppConfigDisplay display) {
        this.display = display;
        return this;
    }
    
    /**
     * Get display
     * @return display
    **/
    @ApiModelProperty(example = "null", value = "")
    public AppConfigDisplay getDisplay() {
        return display;
    }
    public void setDisplay(AppConfigDisplay display) {
        this.display = display;
    }
    
    public AppConfig i18n(AppConfigI18n i18n) {
        this.i18n = i18n;
        return this;
    }
    
    /**
     * Get i18n
     * @return i18n
    **/
    @ApiModelProperty(example = "null", value = "")
    public AppConfigI18n getI18n() {
        return i18n;
    }
    public void setI18n(AppConfigI18n i18n) {
        this.i18n = i18n;
    }
    
    public AppConfig linear(AppConfigLinear linear) {
        this.linear = linear;
        return this;
    }
    
    /**
     * Get linear
     * @return linear
    **/
    @ApiModelProperty(example = "null", value = "")
    public AppConfigLinear getLinear() {
        return linear;
    }
    public void setLinear(AppConfigLinear linear) {
        this.linear = linear;
    }
    
    
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AppConfig appConfig = (AppConfig) o;
        // Objects.equals treats two nulls as equal and otherwise defers to each field's equals, so
        // the lists must match element by element in order, while the classification map matches
        // regardless of insertion order.
        return Objects.equals(this.classification, appConfig.classification) &&
            Objects.equals(this.ratings, appConfig.ratings) &&
            Objects.equals(this.subscription, appConfig.subscription) &&
            Objects.equals(this.playback, appConfig.playback) &&
            Objects.equals(this.general, appConfig.general) &&
            Objects.equals(this.navigation, appConfig.navigation) &&
            Objects.equals(this.sitemap, appConfig.sitemap) &&
            Objects.equals(this.display, appConfig.display) &&
            Objects.equals(this.i18n, appConfig.i18n) &&
            Objects.equals(this.linear, appConfig.linear);
    }
    
    @Override
    public int hashCode() {
        // Hashes the same ten fields that equals compares, so equal configs share a hash code;
        // mutating a collection after using the config as a hash key changes its hash.
        return Objects.hash(classification, ratings, subscription, playback, general, navigation, sitemap, display, i18n, linear);
    }
    
    
    @Override
    public String toString()  {
        // Builds one labelled line per field inside a "class AppConfig {" block; nested sections
        // print their own multi-line text, which toIndentedString pushes four spaces further in.
        StringBuilder sb = new StringBuilder();
        sb.append("class AppConfig {\n");
        
        sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
        sb.append("    ratings: ").append(toIndentedString(ratings)).append("\n");
        sb.append("    subscription: ").append(toIndentedString(subscription)).append("\n");
        sb.append("    playback: ").append(toIndentedString(playback)).append("\n");
        sb.append("    general: ").append(toIndentedString(general)).append("\n");
        sb.append("    navigation: ").append(toIndentedString(navigation)).append("\n");
        sb.append("    sitemap: ").append(toIndentedString(sitemap)).append("\n");
        sb.append("    display: ").append(toIndentedString(display)).append("\n");
        sb.append("    i18n: ").append(toIndentedString(i18n)).append("\n");
        sb.append("    linear: ").append(toIndentedString(linear)).append("\n");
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
        // Indents each line after the first, so a nested value "class A {\n    x: 1\n}" becomes
        // "class A {\n        x: 1\n    }" and sits under this block's labels.
        return o.toString().replace("\n", "\n    ");
    }
    
    /**
     * Rebuilds a config from a parcel written by writeToParcel, reading the ten values strictly in
     * the written order; reordering only one side puts values into the wrong fields or fails the
     * casts.
     */
    AppConfig (Parcel in) {
        // The casts to Map and List are unchecked, because readValue returns whatever collection
        // was written; the element class's loader lets readValue resolve the classes stored
        // inside.
        this.classification = (Map<String, Classification>) in.readValue(Classification.class.getClassLoader());
        this.ratings = (List<GroupedClassification>) in.readValue(GroupedClassification.class.getClassLoader());
        this.subscription = (AppConfigSubscription) in.readValue(AppConfigSubscription.class.getClassLoader());
        this.playback = (AppConfigPlayback) in.readValue(AppConfigPlayback.class.getClassLoader());
        this.general = (AppConfigGeneral) in.readValue(AppConfigGeneral.class.getClassLoader());
        this.navigation = (Navigation) in.readValue(Navigation.class.getClassLoader());
        this.sitemap = (List<PageSummary>) in.readValue(PageSummary.class.getClassLoader());
        this.display = (AppConfigDisplay) in.readValue(AppConfigDisplay.class.getClassLoader());
        this.i18n = (AppConfigI18n) in.readValue(AppConfigI18n.class.getClassLoader());
        this.linear = (AppConfigLinear) in.readValue(AppConfigLinear.class.getClassLoader());
    }
    
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue records a type tag before the value, so nulls and nested objects
        // round-trip; the order here is the contract the Parcel constructor follows.
        dest.writeValue(classification);
        dest.writeValue(ratings);
        dest.writeValue(subscription);
        dest.writeValue(playback);
        dest.writeValue(general);
        dest.writeValue(navigation);
        dest.writeValue(sitemap);
        dest.writeValue(display);
        dest.writeValue(i18n);
        dest.writeValue(linear);
    }
    
    /**
     * Returns 0 because no field carries a file descriptor that needs special marshalling.
     */
    @Override
    public int describeContents() { return 0; }
    
    /**
     * Android calls createFromParcel to rebuild an AppConfig through the package-private
     * constructor, and newArray to make typed arrays; the framework finds this field by its public
     * static CREATOR name.
     */
    public static final Parcelable.Creator<AppConfig> CREATOR = new Parcelable.Creator<AppConfig>() {
        @Override
        public AppConfig createFromParcel(Parcel in) {
            return new AppConfig(in);
        }
        
        @Override
        public AppConfig[] newArray(int size) {
            return new AppConfig[size];
        }
    };
}
