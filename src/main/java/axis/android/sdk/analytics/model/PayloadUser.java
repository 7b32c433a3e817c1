/*
 * Holds the user part of an analytics session payload as thirteen nullable fields: twelve strings
 * and a list of PayloadUserProfiles. Gson maps each field to the JSON key in its @SerializedName.
 * Callers fill it either through the chaining methods that return this or through the plain
 * setters. equals, hashCode and toString all cover the same thirteen fields, and the nested
 * profiles take part through their own equals and toString. The parcel code writes the fields in a
 * fixed order and the Parcel constructor reads them back in exactly that order, so the two must
 * always change together.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Objects;

/**
 * The user of an analytics session.
 */
public class PayloadUser implements Parcelable {
  @SerializedName("clientId")
  private String clientId = null;

  @SerializedName("userId")
  private String userId = null;

  @SerializedName("gigyaId")
  private String gigyaId = null;

  @SerializedName("userGroup")
  private String userGroup = null;

  /**
   * Kept as one string; nothing in this class splits or checks the comma-separated list.
   */
  @SerializedName("accountSegments")
  private String accountSegments = null;

  @SerializedName("locale")
  private String locale = null;

  @SerializedName("region")
  private String region = null;

  @SerializedName("profiles")
  private List<PayloadUserProfiles> profiles = null;

  /**
   * Held as a string rather than a boolean, like isTrialPeriod, so whatever text the caller sets
   * is sent unchanged; nothing here checks or converts it.
   */
  @SerializedName("usedTrialPeriod")
  private String usedTrialPeriod = null;

  @SerializedName("isTrialPeriod")
  private String isTrialPeriod = null;

  @SerializedName("planId")
  private String planId = null;

  @SerializedName("planTitle")
  private String planTitle = null;

  @SerializedName("planType")
  private String planType = null;

  /**
   * Leaves every field null; values come later from the chaining methods, the setters or Gson.
   */
  public PayloadUser() {
  }

  /**
   * Chaining setter: assigns the field and returns this, so a payload can be built in one
   * expression such as new PayloadUser().clientId(a).userId(b).locale(c). The other chaining
   * methods below work the same way.
   */
  public PayloadUser clientId(String clientId) {
    this.clientId = clientId;
    return this;
  }

   /**
   * The id of the app install.
   * @return clientId
  **/
  @ApiModelProperty(example = "null", value = "The id of the app install.")
  public String getClientId() {
    return clientId;
  }

  /**
   * Same effect as clientId(...) but returns nothing, so it cannot be chained.
   */
  public void setClientId(String clientId) {
    this.clientId = clientId;
  }

  public PayloadUser userId(String userId) {
    this.userId = userId;
    return this;
  }

   /**
   * The id of the account.
   * @return userId
  **/
  @ApiModelProperty(example = "null", value = "The id of the account.")
  public String getUserId() {
    return userId;
  }

  public void setUserId(String userId) {
    this.userId = userId;
  }

  public PayloadUser gigyaId(String gigyaId) {
    this.gigyaId = gigyaId;
    return this;
  }

   /**
   * The id of the account at the sign-in service.
   * @return gigyaId
  **/
  @ApiModelProperty(example = "null", value = "The id of the account at the sign-in service.")
  public String getGigyaId() {
    return gigyaId;
  }

  public void setGigyaId(String gigyaId) {
    this.gigyaId = gigyaId;
  }

  public PayloadUser userGroup(String userGroup) {
    this.userGroup = userGroup;
    return this;
  }

   /**
   * The group of the user, such as the subscription.
   * @return userGroup
  **/
  @ApiModelProperty(example = "null", value = "The group of the user, such as the subscription.")
  public String getUserGroup() {
    return userGroup;
  }

  public void setUserGroup(String userGroup) {
    this.userGroup = userGroup;
  }

  public PayloadUser accountSegments(String accountSegments) {
    this.accountSegments = accountSegments;
    return this;
  }

   /**
   * The segments of the account, comma-separated.
   * @return accountSegments
  **/
  @ApiModelProperty(example = "null", value = "The segments of the account, comma-separated.")
  public String getAccountSegments() {
    return accountSegments;
  }

  public void setAccountSegments(String accountSegments) {
    this.accountSegments = accountSegments;
  }

  public PayloadUser locale(String locale) {
    this.locale = locale;
    return this;
  }

   /**
   * The locale of the device.
   * @return locale
  **/
  @ApiModelProperty(example = "null", value = "The locale of the device.")
  public String getLocale() {
    return locale;
  }

  public void setLocale(String locale) {
    this.locale = locale;
  }

  public PayloadUser region(String region) {
    this.region = region;
    return this;
  }

   /**
   * The region of the user.
   * @return region
  **/
  @ApiModelProperty(example = "null", value = "The region of the user.")
  public String getRegion() {
    return region;
  }

  public void setRegion(String region) {
    this.region = region;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list also change this
   * object's equals, hashCode and parcel output; null is accepted and kept.
   */
  public PayloadUser profiles(List<PayloadUserProfiles> profiles) {
    this.profiles = profiles;
    return this;
  }

   /**
   * The profiles of the account.
   * @return profiles
  **/
  @ApiModelProperty(example = "null", value = "The profiles of the account.")
  public List<PayloadUserProfiles> getProfiles() {
    return profiles;
  }

  public void setProfiles(List<PayloadUserProfiles> profiles) {
    this.profiles = profiles;
  }

  public PayloadUser usedTrialPeriod(String usedTrialPeriod) {
    this.usedTrialPeriod = usedTrialPeriod;
    return this;
  }

   /**
   * Whether the account used a free trial.
   * @return usedTrialPeriod
  **/
  @ApiModelProperty(example = "null", value = "Whether the account used a free trial.")
  public String getUsedTrialPeriod() {
    return usedTrialPeriod;
  }

  public void setUsedTrialPeriod(String usedTrialPeriod) {
    this.usedTrialPeriod = usedTrialPeriod;
  }

  public PayloadUser isTrialPeriod(String isTrialPeriod) {
    this.isTrialPeriod = isTrialPeriod;
    return this;
  }

   /**
   * Whether the subscription is in a free trial.
   * @return isTrialPeriod
  **/
  @ApiModelProperty(example = "null", value = "Whether the subscription is in a free trial.")
  public String getIsTrialPeriod() {
    return isTrialPeriod;
  }

  public void setIsTrialPeriod(String isTrialPeriod) {
    this.isTrialPeriod = isTrialPeriod;
  }

  public PayloadUser planId(String planId) {
    this.planId = planId;
    return this;
  }

   /**
   * The id of the plan.
   * @return planId
  **/
  @ApiModelProperty(example = "null", value = "The id of the plan.")
  public String getPlanId() {
    return planId;
  }

  public void setPlanId(String planId) {
    this.planId = planId;
  }

  public PayloadUser planTitle(String planTitle) {
    this.planTitle = planTitle;
    return this;
  }

   /**
   * The title of the plan.
   * @return planTitle
  **/
  @ApiModelProperty(example = "null", value = "The title of the plan.")
  public String getPlanTitle() {
    return planTitle;
  }

  public void setPlanTitle(String planTitle) {
    this.planTitle = planTitle;
  }

  public PayloadUser planType(String planType) {
    this.planType = planType;
    return this;
  }

   /**
   * The type of the plan.
   * @return planType
  **/
  @ApiModelProperty(example = "null", value = "The type of the plan.")
  public String getPlanType() {
    return planType;
  }

  public void setPlanType(String planType) {
    this.planType = planType;
  }


  /**
   * Compares all thirteen fields with Objects.equals, so two nulls match and a null never matches
   * a value. The getClass() test means a subclass instance is never equal to a plain PayloadUser,
   * even with identical fields. profiles is compared by List.equals, element by element in order,
   * using PayloadUserProfiles.equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadUser payloadUser = (PayloadUser) o;
    return Objects.equals(this.clientId, payloadUser.clientId) &&
        Objects.equals(this.userId, payloadUser.userId) &&
        Objects.equals(this.gigyaId, payloadUser.gigyaId) &&
        Objects.equals(this.userGroup, payloadUser.userGroup) &&
        Objects.equals(this.accountSegments, payloadUser.accountSegments) &&
        Objects.equals(this.locale, payloadUser.locale) &&
        Objects.equals(this.region, payloadUser.region) &&
        Objects.equals(this.profiles, payloadUser.profiles) &&
        Objects.equals(this.usedTrialPeriod, payloadUser.usedTrialPeriod) &&
        Objects.equals(this.isTrialPeriod, payloadUser.isTrialPeriod) &&
        Objects.equals(this.planId, payloadUser.planId) &&
        Objects.equals(this.planTitle, payloadUser.planTitle) &&
        Objects.equals(this.planType, payloadUser.planType);
  }

  /**
   * Hashes the same thirteen fields that equals compares, so equal payloads always hash alike;
   * changing a field while the object is a HashMap key or in a HashSet changes its hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(clientId, userId, gigyaId, userGroup, accountSegments, locale, region, profiles, usedTrialPeriod, isTrialPeriod, planId, planTitle, planType);
  }


  /**
   * Produces one field per line under a class header. Every value goes through toIndentedString,
   * so a null prints as the word null and nested profile dumps stay indented under the profiles:
   * line.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadUser {\n");
    
    sb.append("    clientId: ").append(toIndentedString(clientId)).append("\n");
    sb.append("    userId: ").append(toIndentedString(userId)).append("\n");
    sb.append("    gigyaId: ").append(toIndentedString(gigyaId)).append("\n");
    sb.append("    userGroup: ").append(toIndentedString(userGroup)).append("\n");
    sb.append("    accountSegments: ").append(toIndentedString(accountSegments)).append("\n");
    sb.append("    locale: ").append(toIndentedString(locale)).append("\n");
    sb.append("    region: ").append(toIndentedString(region)).append("\n");
    sb.append("    profiles: ").append(toIndentedString(profiles)).append("\n");
    sb.append("    usedTrialPeriod: ").append(toIndentedString(usedTrialPeriod)).append("\n");
    sb.append("    isTrialPeriod: ").append(toIndentedString(isTrialPeriod)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    planTitle: ").append(toIndentedString(planTitle)).append("\n");
    sb.append("    planType: ").append(toIndentedString(planType)).append("\n");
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
    // Example: a nested dump "class PayloadUserProfiles {\n    id: p1\n}" becomes "class
    // PayloadUserProfiles {\n        id: p1\n    }", so its inner lines sit four spaces deeper
    // than the outer field lines.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Writes the fields in the same order the Parcel constructor reads them. Inserting, removing or
   * reordering a line here without the same change there shifts every later field and breaks the
   * casts on read. writeValue stores a type tag with each value, which is how a null field comes
   * back as null.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(clientId);
    dest.writeValue(userId);
    dest.writeValue(gigyaId);
    dest.writeValue(userGroup);
    dest.writeValue(accountSegments);
    dest.writeValue(locale);
    dest.writeValue(region);
    // The list is written element by element, and each PayloadUserProfiles goes in as a
    // Parcelable, so the reader needs a class loader that can find that class.
    dest.writeValue(profiles);
    dest.writeValue(usedTrialPeriod);
    dest.writeValue(isTrialPeriod);
    dest.writeValue(planId);
    dest.writeValue(planTitle);
    dest.writeValue(planType);
  }

  /**
   * Zero: no file descriptors are put into the parcel.
   */
  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Package-private, so only CREATOR and same-package code rebuild a payload from a parcel; it
   * must read exactly what writeToParcel wrote, in the same order.
   */
  PayloadUser(Parcel in) {
    // Strings need no class loader, so null is passed for every string field.
    clientId = (String) in.readValue(null);
    userId = (String) in.readValue(null);
    gigyaId = (String) in.readValue(null);
    userGroup = (String) in.readValue(null);
    accountSegments = (String) in.readValue(null);
    locale = (String) in.readValue(null);
    region = (String) in.readValue(null);
    // The PayloadUserProfiles class loader lets readValue recreate the Parcelable elements written
    // at the matching step of writeToParcel.
    profiles = (List<PayloadUserProfiles>) in.readValue(PayloadUserProfiles.class.getClassLoader());
    usedTrialPeriod = (String) in.readValue(null);
    isTrialPeriod = (String) in.readValue(null);
    planId = (String) in.readValue(null);
    planTitle = (String) in.readValue(null);
    planType = (String) in.readValue(null);
  }

  /**
   * Android requires this public static CREATOR on every Parcelable; it rebuilds a PayloadUser
   * from a parcel and makes typed arrays of the right size.
   */
  public static final Parcelable.Creator<PayloadUser> CREATOR = new Parcelable.Creator<PayloadUser>() {
    @Override
    public PayloadUser createFromParcel(Parcel in) {
      return new PayloadUser(in);
    }

    @Override
    public PayloadUser[] newArray(int size) {
      return new PayloadUser[size];
    }
  };
}
