/*
 * Models an account's id, Gigya id, free-plan eligibility, subscription code and entitlement list
 * as a mutable bean that Gson fills from the annotated JSON keys. Fields can be set through
 * setters or through chained fluent methods that return this. equals, hashCode and toString cover
 * all five fields. writeToParcel and the Parcel constructor carry the same five fields across
 * Android components in a fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Account model that defines account id, subscription and entitlements.
 */
public class Account implements Parcelable {
  @SerializedName("id")
  private String id = null;

  @SerializedName("gigyaId")
  private String gigyaId = null;

  @SerializedName("isFreePlanEligible")
  private Boolean isFreePlanEligible = null;

  @SerializedName("subscriptionCode")
  private String subscriptionCode = null;

  /**
   * Starts as an empty list rather than null, so addEntitlementsItem works on a freshly built
   * account; after setEntitlements(null) or entitlements(null), it throws NullPointerException.
   */
  @SerializedName("entitlements")
  private List<Entitlement> entitlements = new ArrayList<Entitlement>();

  public Account id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the account.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the account.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public Account gigyaId(String gigyaId) {
    this.gigyaId = gigyaId;
    return this;
  }

   /**
   * The Gigya id of the account.
   * @return gigyaId
  **/
  @ApiModelProperty(example = "null", required = true, value = "The Gigya id of the account.")
  public String getGigyaId() {
    return gigyaId;
  }

  public void setGigyaId(String gigyaId) {
    this.gigyaId = gigyaId;
  }

  public Account isFreePlanEligible(Boolean isFreePlanEligible) {
    this.isFreePlanEligible = isFreePlanEligible;
    return this;
  }

   /**
   * Whether the account is eligible for a free trial.
   * @return isFreePlanEligible
  **/
  @ApiModelProperty(example = "null", required = true, value = "Whether the account is eligible for a free trial.")
  public Boolean getIsFreePlanEligible() {
    return isFreePlanEligible;
  }

  public void setIsFreePlanEligible(Boolean isFreePlanEligible) {
    this.isFreePlanEligible = isFreePlanEligible;
  }

  public Account subscriptionCode(String subscriptionCode) {
    this.subscriptionCode = subscriptionCode;
    return this;
  }

   /**
   * The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. 
   * @return subscriptionCode
  **/
  @ApiModelProperty(example = "null", required = true, value = "The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. ")
  public String getSubscriptionCode() {
    return subscriptionCode;
  }

  public void setSubscriptionCode(String subscriptionCode) {
    this.subscriptionCode = subscriptionCode;
  }

  /**
   * Stores the caller's list itself, not a copy, so later changes to that list show up here and
   * the reverse.
   */
  public Account entitlements(List<Entitlement> entitlements) {
    this.entitlements = entitlements;
    return this;
  }

  /**
   * Appends to the current list, so calling it after entitlements(list) also changes the caller's
   * list.
   */
  public Account addEntitlementsItem(Entitlement entitlementsItem) {
    this.entitlements.add(entitlementsItem);
    return this;
  }

   /**
   * The list of entitlements to playback specific items.
   * @return entitlements
  **/
  @ApiModelProperty(example = "null", required = true, value = "The list of entitlements to playback specific items.")
  public List<Entitlement> getEntitlements() {
    // Returns the live list; edits made through it change this account and its equals and hashCode
    // results.
    return entitlements;
  }

  public void setEntitlements(List<Entitlement> entitlements) {
    this.entitlements = entitlements;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Account account = (Account) o;
    // List equality compares entitlements element by element in order, so the same items in
    // another order make two accounts unequal.
    return Objects.equals(this.id, account.id) &&
        Objects.equals(this.gigyaId, account.gigyaId) &&
        Objects.equals(this.isFreePlanEligible, account.isFreePlanEligible) &&
        Objects.equals(this.subscriptionCode, account.subscriptionCode) &&
        Objects.equals(this.entitlements, account.entitlements);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, gigyaId, isFreePlanEligible, subscriptionCode, entitlements);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class Account {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    gigyaId: ").append(toIndentedString(gigyaId)).append("\n");
    sb.append("    isFreePlanEligible: ").append(toIndentedString(isFreePlanEligible)).append("\n");
    sb.append("    subscriptionCode: ").append(toIndentedString(subscriptionCode)).append("\n");
    // The list prints through its own toString; any line breaks inside entitlement strings get the
    // four-space indent.
    sb.append("    entitlements: ").append(toIndentedString(entitlements)).append("\n");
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
    // Write order must match the Parcel constructor's read order, with each field taking one
    // writeValue slot.
    dest.writeValue(id);
    dest.writeValue(gigyaId);
    dest.writeValue(isFreePlanEligible);
    dest.writeValue(subscriptionCode);
    // The list goes in as a single value, and each of its elements is written with writeValue.
    dest.writeValue(entitlements);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  public Account() {
  }

  Account(Parcel source) {
    id = (String) source.readValue(null);
    gigyaId = (String) source.readValue(null);
    isFreePlanEligible = (Boolean) source.readValue(null);
    subscriptionCode = (String) source.readValue(null);
    // Entitlement's class loader lets the list's elements be resolved on read; the cast is
    // unchecked, so the element type is not verified here.
    entitlements = (List<Entitlement>) source.readValue(Entitlement.class.getClassLoader());
  }

  /**
   * Android finds this static CREATOR by name to recreate Account objects and arrays from a
   * Parcel.
   */
  public static final Parcelable.Creator<Account> CREATOR = new Parcelable.Creator<Account>() {
    @Override
    public Account createFromParcel(Parcel source) {
      return new Account(source);
    }

    @Override
    public Account[] newArray(int size) {
      return new Account[size];
    }
  };
}
