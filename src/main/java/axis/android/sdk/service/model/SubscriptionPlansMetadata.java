/*
 * Carries the display strings for a subscription plans page or dialog, filled from JSON by Gson
 * and passable between Android components as a Parcelable. All eight fields are nullable Strings,
 * each with a fluent setter for chaining plus a getter and setter. equals, hashCode, toString and
 * writeToParcel cover the same eight fields in one fixed order, and CREATOR rebuilds an instance
 * through the package-private Parcel constructor, which reads the strings back in that same order.
 * The class holds text only and chooses nothing; deciding which legal text applies is left to the
 * caller.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * This model holds subscription page/dialog custom metadata
 */
public class SubscriptionPlansMetadata implements Parcelable {

  /**
   * The JSON keys here use capitalised, underscored names such as "Legal_Text_NoFT" rather than
   * the camelCase field names, so each SerializedName string must match the payload exactly for
   * Gson to fill its field.
   */
  @SerializedName("Title")
  private String title = null;

  @SerializedName("SubTitle_Promo")
  private String subTitlePromo = null;

  /**
   * legalTextNoFT, legalTextFT, legalTextPromo and legalTextPromoFT are separate fields, and each
   * stays null when the payload omits its key, so a present variant never fills in for a missing
   * one.
   */
  @SerializedName("Legal_Text_NoFT")
  private String legalTextNoFT = null;

  @SerializedName("Legal_Text_FT")
  private String legalTextFT = null;

  @SerializedName("Legal_Text_Promo")
  private String legalTextPromo = null;

  @SerializedName("Legal_Text_Change")
  private String legalTextChange = null;

  /**
   * Holds only the prefix text; this class never joins it to a plan name.
   */
  @SerializedName("Continue_With_CTA")
  private String continueWithCTA = null;

  @SerializedName("Legal_Text_Promo_FT")
  private String legalTextPromoFT = null;

  /**
   * No-argument constructor for Gson and for callers; every field starts null.
   */
  public SubscriptionPlansMetadata() {

  }

  /**
   * Reserved for the page/dialog title.
   **/
  public SubscriptionPlansMetadata title(String title) {
    // Returns this so calls chain, e.g. new
    // SubscriptionPlansMetadata().title("Plans").legalTextFT("Terms apply").
    this.title = title;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the page/dialog title.")
  public String getTitle() {
    return title;
  }
  public void setTitle(String title) {
    this.title = title;
  }

  /**
   * Reserved for the subtitle on the page/dialog when promotion is available.
   **/
  public SubscriptionPlansMetadata subTitlePromo(String subTitlePromo) {
    this.subTitlePromo = subTitlePromo;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the subtitle on the page/dialog when promotion is available.")
  public String getSubTitlePromo() {
    return subTitlePromo;
  }
  public void setSubTitlePromo(String subTitlePromo) {
    this.subTitlePromo = subTitlePromo;
  }

  /**
   * Reserved for the legal text on the page/dialog when Free Trial is not available.
   **/
  public SubscriptionPlansMetadata legalTextNoFT(String legalTextNoFT) {
    this.legalTextNoFT = legalTextNoFT;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the legal text on the page/dialog when Free Trial is not available.")
  public String getLegalTextNoFT() {
    return legalTextNoFT;
  }
  public void setLegalTextNoFT(String legalTextNoFT) {
    this.legalTextNoFT = legalTextNoFT;
  }

  /**
   * Reserved for the legal text on the page/dialog when Free Trial is available.
   **/
  public SubscriptionPlansMetadata legalTextFT(String legalTextFT) {
    this.legalTextFT = legalTextFT;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the legal text on the page/dialog when Free Trial is available.")
  public String getLegalTextFT() {
    return legalTextFT;
  }
  public void setLegalTextFT(String legalTextFT) {
    this.legalTextFT = legalTextFT;
  }

  /**
   * Reserved for the legal text on the page/dialog when Promotion is available.
   **/
  public SubscriptionPlansMetadata legalTextPromo(String legalTextPromo) {
    this.legalTextPromo = legalTextPromo;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the legal text on the page/dialog when Promotion is available.")
  public String getLegalTextPromo() {
    return legalTextPromo;
  }
  public void setLegalTextPromo(String legalTextPromo) {
    this.legalTextPromo = legalTextPromo;
  }

  /**
   * Reserved for the legal text on the page/dialog when user wants to change current subscription plan.
   **/
  public SubscriptionPlansMetadata legalTextChange(String legalTextChange) {
    this.legalTextChange = legalTextChange;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the legal text on the page/dialog when user wants to change current subscription plan.")
  public String getLegalTextChange() {
    return legalTextChange;
  }
  public void setLegalTextChange(String legalTextChange) {
    this.legalTextChange = legalTextChange;
  }

  /**
   * Reserved for the CTA button label as prefix (subscription plan name is appended).
   **/
  public SubscriptionPlansMetadata continueWithCTA(String continueWithCTA) {
    this.continueWithCTA = continueWithCTA;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the CTA button label as prefix (subscription plan name is appended).")
  public String getContinueWithCTA() {
    return continueWithCTA;
  }
  public void setContinueWithCTA(String continueWithCTA) {
    this.continueWithCTA = continueWithCTA;
  }

  /**
   * Reserved for the legal text on the page/dialog when Promotion and Free Trial is available.
   **/
  public SubscriptionPlansMetadata legalTextPromoFT(String legalTextPromoFT) {
    this.legalTextPromoFT = legalTextPromoFT;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Reserved for the legal text on the page/dialog when Promotion and Free Trial is available.")
  public String getLegalTextPromoFT() {
    return legalTextPromoFT;
  }
  public void setLegalTextPromoFT(String legalTextPromoFT) {
    this.legalTextPromoFT = legalTextPromoFT;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    // The same reference returns true at once, before any field is compared.
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals this class, even
    // when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SubscriptionPlansMetadata subscriptionPlansMetadata = (SubscriptionPlansMetadata) o;
    // Objects.equals treats two nulls as equal, so two empty instances compare equal, while null
    // and "" differ.
    return Objects.equals(this.title, subscriptionPlansMetadata.title) &&
        Objects.equals(this.subTitlePromo, subscriptionPlansMetadata.subTitlePromo) &&
        Objects.equals(this.legalTextNoFT, subscriptionPlansMetadata.legalTextNoFT) &&
        Objects.equals(this.legalTextFT, subscriptionPlansMetadata.legalTextFT) &&
        Objects.equals(this.legalTextPromo, subscriptionPlansMetadata.legalTextPromo) &&
        Objects.equals(this.legalTextChange, subscriptionPlansMetadata.legalTextChange) &&
        Objects.equals(this.continueWithCTA, subscriptionPlansMetadata.continueWithCTA) &&
        Objects.equals(this.legalTextPromoFT, subscriptionPlansMetadata.legalTextPromoFT);
  }

  @Override
  public int hashCode() {
    // Hashes the same eight fields that equals compares, so equal objects give equal hashes;
    // changing a field after the object is used as a hash key strands its entry.
    return Objects.hash(title, subTitlePromo, legalTextNoFT, legalTextFT, legalTextPromo, legalTextChange, continueWithCTA, legalTextPromoFT);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Builds one line per field in a fixed order, for logging and debugging.
    sb.append("class SubscriptionPlansMetadata {\n");
    
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    subTitlePromo: ").append(toIndentedString(subTitlePromo)).append("\n");
    sb.append("    legalTextNoFT: ").append(toIndentedString(legalTextNoFT)).append("\n");
    sb.append("    legalTextFT: ").append(toIndentedString(legalTextFT)).append("\n");
    sb.append("    legalTextPromo: ").append(toIndentedString(legalTextPromo)).append("\n");
    sb.append("    legalTextChange: ").append(toIndentedString(legalTextChange)).append("\n");
    sb.append("    continueWithCTA: ").append(toIndentedString(continueWithCTA)).append("\n");
    sb.append("    legalTextPromoFT: ").append(toIndentedString(legalTextPromoFT)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so a legal text "a\nb" prints as "a\n
    // b" under its label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // The Parcel has no field names, so this order must match the reads in the Parcel constructor
    // one for one.
    out.writeValue(title);
    out.writeValue(subTitlePromo);
    out.writeValue(legalTextNoFT);
    out.writeValue(legalTextFT);
    out.writeValue(legalTextPromo);
    out.writeValue(legalTextChange);
    out.writeValue(continueWithCTA);
    out.writeValue(legalTextPromoFT);
  }

  /**
   * Android uses createFromParcel to unparcel one instance, and newArray for typed arrays whose
   * slots start null.
   */
  public static final Parcelable.Creator<SubscriptionPlansMetadata> CREATOR
    = new Parcelable.Creator<SubscriptionPlansMetadata>() {
    public SubscriptionPlansMetadata createFromParcel(Parcel in) {
      return new SubscriptionPlansMetadata(in);
    }

    public SubscriptionPlansMetadata[] newArray(int size) {
      return new SubscriptionPlansMetadata[size];
    }
  };

  /**
   * Each value is a String, so no class loader is needed, which is why null is passed; swapping
   * two lines here would silently exchange two texts with no error.
   */
  SubscriptionPlansMetadata(Parcel in) {
    title = (String) in.readValue(null);
    subTitlePromo = (String) in.readValue(null);
    legalTextNoFT = (String) in.readValue(null);
    legalTextFT = (String) in.readValue(null);
    legalTextPromo = (String) in.readValue(null);
    legalTextChange = (String) in.readValue(null);
    continueWithCTA = (String) in.readValue(null);
    legalTextPromoFT = (String) in.readValue(null);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }
}
