/*
 * Holds one subscription record read from or written to JSON through Gson, and lets it travel
 * between Android components as a Parcelable. Each of the nine fields has a fluent setter that
 * returns the same instance, plus a plain getter and setter. equals, hashCode, toString and
 * writeToParcel all walk the same nine fields in the same order. CREATOR rebuilds an instance
 * through the package-private Parcel constructor, which must read the values back in exactly the
 * order writeToParcel wrote them. Unset fields stay null, even those the annotations mark as
 * required.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Model representing a subscription
 */
public class Subscription implements Parcelable {

  /**
   * Gson uses the string in each SerializedName annotation as the JSON key, so a Java field can be
   * renamed freely, but changing an annotation string breaks the mapping to the payload.
   */
  @SerializedName("id")
  private String id = null;

  @SerializedName("code")
  private String code = null;

  @SerializedName("startDate")
  private DateTime startDate = null;

  /**
   * May stay null when the subscription has no end date, so code that compares dates must check
   * for null before calling any Joda method on it.
   */
  @SerializedName("endDate")
  private DateTime endDate = null;

  @SerializedName("isTrialPeriod")
  private Boolean isTrialPeriod = null;

  @SerializedName("description")
  private String description = null;

  @SerializedName("planId")
  private String planId = null;

  /**
   * The status of a subscription.
   */
  public enum StatusEnum {
    /**
     * Gson matches the capitalised SerializedName string, so JSON "Active" maps to ACTIVE; a
     * status string not listed here matches no constant and is read as null.
     */
    @SerializedName("Active")
    ACTIVE("Active"),
    
    @SerializedName("Cancelled")
    CANCELLED("Cancelled"),
    
    @SerializedName("Lapsed")
    LAPSED("Lapsed"),
    
    @SerializedName("Expired")
    EXPIRED("Expired"),
    
    @SerializedName("None")
    NONE("None");

    /**
     * Holds the wire string, so toString gives "Cancelled" for CANCELLED rather than the
     * upper-case constant name that name() returns.
     */
    private String value;

    StatusEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Null until it is set or deserialized, which is distinct from NONE, an explicit status value in
   * the payload.
   */
  @SerializedName("status")
  private StatusEnum status = null;

  @SerializedName("isLocal")
  private Boolean isLocal = null;

  /**
   * No-argument constructor for Gson and for callers that build with the fluent setters; every
   * field starts null.
   */
  public Subscription() {

  }

  /**
   * Unique identifier for the subscription.
   **/
  public Subscription id(String id) {
    // Returning this lets calls chain, e.g. new
    // Subscription().id("a").code("b").status(StatusEnum.ACTIVE).
    this.id = id;
    return this;
  }

  @ApiModelProperty(example = "null", value = "Unique identifier for the subscription.")
  public String getId() {
    return id;
  }
  public void setId(String id) {
    this.id = id;
  }

  /**
   * The unique subscription code.
   **/
  public Subscription code(String code) {
    this.code = code;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "The unique subscription code.")
  public String getCode() {
    return code;
  }
  public void setCode(String code) {
    this.code = code;
  }

  /**
   * The start date of a subscription.
   **/
  public Subscription startDate(DateTime startDate) {
    this.startDate = startDate;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "The start date of a subscription.")
  public DateTime getStartDate() {
    return startDate;
  }
  public void setStartDate(DateTime startDate) {
    this.startDate = startDate;
  }

  /**
   * The end date of a subscription.  After this date the subscription will become expired. If this is a recurring subscription which has not been cancelled then the account holder will be automatically charged and a new subscription will be activated.  Some subscriptions may not have an end date, in which case this property will not exist. 
   **/
  public Subscription endDate(DateTime endDate) {
    this.endDate = endDate;
    return this;
  }

  @ApiModelProperty(example = "null", value = "The end date of a subscription.  After this date the subscription will become expired. If this is a recurring subscription which has not been cancelled then the account holder will be automatically charged and a new subscription will be activated.  Some subscriptions may not have an end date, in which case this property will not exist. ")
  public DateTime getEndDate() {
    return endDate;
  }
  public void setEndDate(DateTime endDate) {
    this.endDate = endDate;
  }

  /**
   * True if a subscription is in its trial period, false if not.
   **/
  public Subscription isTrialPeriod(Boolean isTrialPeriod) {
    this.isTrialPeriod = isTrialPeriod;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "True if a subscription is in its trial period, false if not.")
  public Boolean getIsTrialPeriod() {
    return isTrialPeriod;
  }
  public void setIsTrialPeriod(Boolean isTrialPeriod) {
    this.isTrialPeriod = isTrialPeriod;
  }

  /**
   * A full description or short description of the item which belongs to the list  configured by paymentListId custom field under PM admin sector. 
   **/
  public Subscription description(String description) {
    this.description = description;
    return this;
  }

  @ApiModelProperty(example = "null", value = "A full description or short description of the item which belongs to the list  configured by paymentListId custom field under PM admin sector. ")
  public String getDescription() {
    return description;
  }
  public void setDescription(String description) {
    this.description = description;
  }

  /**
   * The plan a subscription belongs to.
   **/
  public Subscription planId(String planId) {
    this.planId = planId;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "The plan a subscription belongs to.")
  public String getPlanId() {
    return planId;
  }
  public void setPlanId(String planId) {
    this.planId = planId;
  }

  /**
   * The status of a subscription.
   **/
  public Subscription status(StatusEnum status) {
    this.status = status;
    return this;
  }

  @ApiModelProperty(example = "null", required = true, value = "The status of a subscription.")
  public StatusEnum getStatus() {
    return status;
  }
  public void setStatus(StatusEnum status) {
    this.status = status;
  }

  /**
   * True for subscription where Entitlement&#39;s Region field matches JWT&#39;s Location field.
   **/
  public Subscription isLocal(Boolean isLocal) {
    this.isLocal = isLocal;
    return this;
  }

  @ApiModelProperty(example = "null", value = "True for subscription where Entitlement's Region field matches JWT's Location field..")
  public Boolean getIsLocal() {
    return isLocal;
  }
  public void setIsLocal(Boolean isLocal) {
    this.isLocal = isLocal;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Uses getClass rather than instanceof, so a subclass instance never equals a plain
    // Subscription, even when every field matches.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    Subscription subscription = (Subscription) o;
    // Objects.equals treats two nulls as equal, so two freshly constructed instances compare
    // equal; Joda DateTime equality also compares chronology, so the same instant in two time
    // zones makes the objects unequal.
    return Objects.equals(this.id, subscription.id) &&
        Objects.equals(this.code, subscription.code) &&
        Objects.equals(this.startDate, subscription.startDate) &&
        Objects.equals(this.endDate, subscription.endDate) &&
        Objects.equals(this.isTrialPeriod, subscription.isTrialPeriod) &&
        Objects.equals(this.description, subscription.description) &&
        Objects.equals(this.planId, subscription.planId) &&
        Objects.equals(this.status, subscription.status) &&
        Objects.equals(this.isLocal, subscription.isLocal);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, so equal objects share a hash; changing a
    // field after the object is stored as a HashMap key or in a HashSet strands that entry.
    return Objects.hash(id, code, startDate, endDate, isTrialPeriod, description, planId, status, isLocal);
  }


  @Override
  public String toString()  {
    StringBuilder sb = new StringBuilder();
    // Builds a multi-line dump with one field per line for logs; nested values are indented by
    // toIndentedString.
    sb.append("class Subscription {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    code: ").append(toIndentedString(code)).append("\n");
    sb.append("    startDate: ").append(toIndentedString(startDate)).append("\n");
    sb.append("    endDate: ").append(toIndentedString(endDate)).append("\n");
    sb.append("    isTrialPeriod: ").append(toIndentedString(isTrialPeriod)).append("\n");
    sb.append("    description: ").append(toIndentedString(description)).append("\n");
    sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
    sb.append("    status: ").append(toIndentedString(status)).append("\n");
    sb.append("    isLocal: ").append(toIndentedString(isLocal)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field prints as the text "null" instead of making toString throw.
    if (o == null) {
      return "null";
    }
    // Adds four spaces after each newline, so "a\nb" becomes "a\n    b" and nested output lines up
    // under its field label.
    return o.toString().replace("\n", "\n    ");
  }

  @Override
  public void writeToParcel(Parcel out, int flags) {
    // A Parcel stores values by position, not by name, so this write order is the contract that
    // the Parcel constructor reads back.
    out.writeValue(id);
    out.writeValue(code);
    // writeValue records a type tag with each value; DateTime and the enum are Serializable, so
    // they go through Java serialization.
    out.writeValue(startDate);
    out.writeValue(endDate);
    out.writeValue(isTrialPeriod);
    out.writeValue(description);
    out.writeValue(planId);
    out.writeValue(status);
    out.writeValue(isLocal);
  }

  /**
   * Android calls createFromParcel when it unparcels one object, and newArray when it needs a
   * typed array; newArray(3) returns three null slots.
   */
  public static final Parcelable.Creator<Subscription> CREATOR
    = new Parcelable.Creator<Subscription>() {
    public Subscription createFromParcel(Parcel in) {
      return new Subscription(in);
    }

    public Subscription[] newArray(int size) {
      return new Subscription[size];
    }
  };

  /**
   * The casts assume the parcel came from writeToParcel; reading out of order puts a value of one
   * type where another is expected and can throw ClassCastException.
   */
  Subscription(Parcel in) {
    id = (String) in.readValue(null);
    code = (String) in.readValue(null);
    // Passes DateTime's own class loader so that deserialization can resolve the Joda class.
    startDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    endDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
    isTrialPeriod = (Boolean) in.readValue(null);
    description = (String) in.readValue(null);
    planId = (String) in.readValue(null);
    status = (StatusEnum) in.readValue(null);
    isLocal = (Boolean) in.readValue(null);
  }

  @Override
  public int describeContents() {
    // Returns 0 because no field holds a file descriptor.
    return 0;
  }
}
