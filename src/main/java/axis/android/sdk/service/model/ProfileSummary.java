/*
 * Summarises one profile of the account: its id and name, flags for the pin, purchases, active
 * state and marketing, a color, a list of segments, two rating limits and a language code. Gson
 * maps each field to the JSON key in its annotation. Callers fill the object through chained
 * fluent calls or setters. The eleven fields are compared, hashed and printed together.
 * writeToParcel and the Parcel constructor move them in one fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The summary of a profile of the account.
 */
public class ProfileSummary implements Parcelable {
  /**
   * The API annotation marks this as required, but nothing here rejects a null id.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("name")
  private String name = null;

  /**
   * A Boolean rather than a boolean, so it can be true, false or null when the JSON omits the key;
   * callers must check for null before unboxing.
   */
  @SerializedName("pinEnabled")
  private Boolean pinEnabled = null;

  /**
   * Also nullable; unboxing it directly in an if statement throws NullPointerException when the
   * key was missing.
   */
  @SerializedName("purchaseEnabled")
  private Boolean purchaseEnabled = null;

  @SerializedName("color")
  private String color = null;

  /**
   * Null when absent, which is different from an empty list; equals tells the two apart.
   */
  @SerializedName("segments")
  private List<String> segments = null;

  /**
   * Gson uses the key "isActive", so the getter is named getIsActive rather than isActive.
   */
  @SerializedName("isActive")
  private Boolean isActive = null;

  @SerializedName("marketingEnabled")
  private Boolean marketingEnabled = null;

  /**
   * Written and read through the class loader of ClassificationSummary, and included in equals,
   * hashCode and toString.
   */
  @SerializedName("maxRatingContentFilter")
  private ClassificationSummary maxRatingContentFilter = null;

  /**
   * Goes through the same handling as maxRatingContentFilter and is written to the parcel right
   * after it.
   */
  @SerializedName("minRatingPlaybackGuard")
  private ClassificationSummary minRatingPlaybackGuard = null;

  @SerializedName("languageCode")
  private String languageCode = null;

  public ProfileSummary() {
  }

  public ProfileSummary id(String id) {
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

  public ProfileSummary name(String name) {
    this.name = name;
    return this;
  }

   /**
   * The name of the profile.
   * @return name
  **/
  @ApiModelProperty(example = "null", required = true, value = "The name of the profile.")
  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public ProfileSummary pinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
    return this;
  }

   /**
   * True if the profile needs the pin.
   * @return pinEnabled
  **/
  @ApiModelProperty(example = "null", required = true, value = "True if the profile needs the pin.")
  public Boolean getPinEnabled() {
    return pinEnabled;
  }

  public void setPinEnabled(Boolean pinEnabled) {
    this.pinEnabled = pinEnabled;
  }

  public ProfileSummary purchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
    return this;
  }

   /**
   * True if the profile can purchase.
   * @return purchaseEnabled
  **/
  @ApiModelProperty(example = "null", required = true, value = "True if the profile can purchase.")
  public Boolean getPurchaseEnabled() {
    return purchaseEnabled;
  }

  public void setPurchaseEnabled(Boolean purchaseEnabled) {
    this.purchaseEnabled = purchaseEnabled;
  }

  public ProfileSummary color(String color) {
    this.color = color;
    return this;
  }

   /**
   * The color of the profile.
   * @return color
  **/
  @ApiModelProperty(example = "null", value = "The color of the profile.")
  public String getColor() {
    return color;
  }

  public void setColor(String color) {
    this.color = color;
  }

  /**
   * Stores the given list itself, not a copy, so later changes to the caller's list show up in
   * this object.
   */
  public ProfileSummary segments(List<String> segments) {
    this.segments = segments;
    return this;
  }

   /**
   * The segments of the profile.
   * @return segments
  **/
  @ApiModelProperty(example = "null", value = "The segments of the profile.")
  public List<String> getSegments() {
    // Returns the stored list directly; changes made through it alter this profile and its hash
    // code.
    return segments;
  }

  public void setSegments(List<String> segments) {
    this.segments = segments;
  }

  public ProfileSummary isActive(Boolean isActive) {
    this.isActive = isActive;
    return this;
  }

   /**
   * True if the profile is active.
   * @return isActive
  **/
  @ApiModelProperty(example = "null", value = "True if the profile is active.")
  public Boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(Boolean isActive) {
    this.isActive = isActive;
  }

  public ProfileSummary marketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
    return this;
  }

   /**
   * True if marketing is enabled.
   * @return marketingEnabled
  **/
  @ApiModelProperty(example = "null", value = "True if marketing is enabled.")
  public Boolean getMarketingEnabled() {
    return marketingEnabled;
  }

  public void setMarketingEnabled(Boolean marketingEnabled) {
    this.marketingEnabled = marketingEnabled;
  }

  public ProfileSummary maxRatingContentFilter(ClassificationSummary maxRatingContentFilter) {
    this.maxRatingContentFilter = maxRatingContentFilter;
    return this;
  }

   /**
   * The highest rating the profile sees.
   * @return maxRatingContentFilter
  **/
  @ApiModelProperty(example = "null", value = "The highest rating the profile sees.")
  public ClassificationSummary getMaxRatingContentFilter() {
    return maxRatingContentFilter;
  }

  public void setMaxRatingContentFilter(ClassificationSummary maxRatingContentFilter) {
    this.maxRatingContentFilter = maxRatingContentFilter;
  }

  public ProfileSummary minRatingPlaybackGuard(ClassificationSummary minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    return this;
  }

   /**
   * The rating from which playback needs the pin.
   * @return minRatingPlaybackGuard
  **/
  @ApiModelProperty(example = "null", value = "The rating from which playback needs the pin.")
  public ClassificationSummary getMinRatingPlaybackGuard() {
    return minRatingPlaybackGuard;
  }

  public void setMinRatingPlaybackGuard(ClassificationSummary minRatingPlaybackGuard) {
    this.minRatingPlaybackGuard = minRatingPlaybackGuard;
  }

  public ProfileSummary languageCode(String languageCode) {
    this.languageCode = languageCode;
    return this;
  }

   /**
   * The language of the profile.
   * @return languageCode
  **/
  @ApiModelProperty(example = "null", value = "The language of the profile.")
  public String getLanguageCode() {
    return languageCode;
  }

  public void setLanguageCode(String languageCode) {
    this.languageCode = languageCode;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ProfileSummary profileSummary = (ProfileSummary) o;
    // List equality is element by element and in order, so segments ["a", "b"] and ["b", "a"] make
    // two summaries unequal.
    return Objects.equals(this.id, profileSummary.id) &&
        Objects.equals(this.name, profileSummary.name) &&
        Objects.equals(this.pinEnabled, profileSummary.pinEnabled) &&
        Objects.equals(this.purchaseEnabled, profileSummary.purchaseEnabled) &&
        Objects.equals(this.color, profileSummary.color) &&
        Objects.equals(this.segments, profileSummary.segments) &&
        Objects.equals(this.isActive, profileSummary.isActive) &&
        Objects.equals(this.marketingEnabled, profileSummary.marketingEnabled) &&
        Objects.equals(this.maxRatingContentFilter, profileSummary.maxRatingContentFilter) &&
        Objects.equals(this.minRatingPlaybackGuard, profileSummary.minRatingPlaybackGuard) &&
        Objects.equals(this.languageCode, profileSummary.languageCode);
  }

  @Override
  public int hashCode() {
    // Hashes the same eleven fields that equals compares, so equal summaries always hash alike.
    return Objects.hash(id, name, pinEnabled, purchaseEnabled, color, segments, isActive, marketingEnabled, maxRatingContentFilter, minRatingPlaybackGuard, languageCode);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ProfileSummary {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    name: ").append(toIndentedString(name)).append("\n");
    // A null flag prints as "null", which shows that the key was missing rather than false.
    sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
    sb.append("    purchaseEnabled: ").append(toIndentedString(purchaseEnabled)).append("\n");
    sb.append("    color: ").append(toIndentedString(color)).append("\n");
    // A list prints in its own format, for example [a, b], and null prints as "null".
    sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
    sb.append("    isActive: ").append(toIndentedString(isActive)).append("\n");
    sb.append("    marketingEnabled: ").append(toIndentedString(marketingEnabled)).append("\n");
    // Uses the toString of the nested value; toIndentedString adds four spaces after each newline
    // so nested lines stay under this field.
    sb.append("    maxRatingContentFilter: ").append(toIndentedString(maxRatingContentFilter)).append("\n");
    sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
    sb.append("    languageCode: ").append(toIndentedString(languageCode)).append("\n");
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
    // The write order of these eleven values is the format the Parcel constructor reads; inserting
    // a field means changing both places at the same position.
    dest.writeValue(id);
    dest.writeValue(name);
    dest.writeValue(pinEnabled);
    dest.writeValue(purchaseEnabled);
    dest.writeValue(color);
    dest.writeValue(segments);
    dest.writeValue(isActive);
    dest.writeValue(marketingEnabled);
    dest.writeValue(maxRatingContentFilter);
    dest.writeValue(minRatingPlaybackGuard);
    dest.writeValue(languageCode);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads the eleven values in exactly the order writeToParcel wrote them; any shift would hand
   * the wrong value to a cast.
   */
  ProfileSummary(Parcel in) {
    id = (String) in.readValue(null);
    name = (String) in.readValue(null);
    // A Boolean comes back from its type tag as true, false or null, so the three-way state
    // survives the parcel.
    pinEnabled = (Boolean) in.readValue(null);
    purchaseEnabled = (Boolean) in.readValue(null);
    color = (String) in.readValue(null);
    // The list comes back untyped from readValue; the cast to List<String> is unchecked.
    segments = (List<String>) in.readValue(null);
    isActive = (Boolean) in.readValue(null);
    marketingEnabled = (Boolean) in.readValue(null);
    // Resolved with ClassificationSummary's class loader, so readValue can find that class when it
    // restores the value.
    maxRatingContentFilter = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
    minRatingPlaybackGuard = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
    languageCode = (String) in.readValue(null);
  }

  /**
   * Android finds CREATOR by name through reflection when it unmarshals a ProfileSummary, so the
   * field must stay public, static and named this way.
   */
  public static final Parcelable.Creator<ProfileSummary> CREATOR = new Parcelable.Creator<ProfileSummary>() {
    @Override
    public ProfileSummary createFromParcel(Parcel in) {
      return new ProfileSummary(in);
    }

    @Override
    public ProfileSummary[] newArray(int size) {
      return new ProfileSummary[size];
    }
  };
}
