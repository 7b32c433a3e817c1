/*
 * Models one analytics event for Gson serialization: its kind from a fixed enum, the context it
 * occurred in, a free-form detail and a send time. Unlike the neighbouring payload beans it is not
 * Parcelable, so it moves only as JSON or as a plain object in memory. Fields are filled through
 * chainable methods or setters, and nothing here enforces the ones annotated as required. equals,
 * hashCode and toString cover all four fields, so the detail's own equals and toString take part
 * in them.
 */
package axis.android.sdk.analytics.model;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

/**
 * An analytics event: its type, the context it happened in, its detail and when it was sent.
 */
public class PayloadEvent {
  /**
   * The type of the event.
   */
  public enum TypeEnum {
    @SerializedName("APP_READY")
    APP_READY("APP_READY"),

    @SerializedName("APP_STARTED")
    APP_STARTED("APP_STARTED"),

    @SerializedName("APP_SUSPENDED")
    APP_SUSPENDED("APP_SUSPENDED"),

    @SerializedName("APP_RESTORED")
    APP_RESTORED("APP_RESTORED"),

    @SerializedName("APP_CLOSED")
    APP_CLOSED("APP_CLOSED"),

    @SerializedName("APP_OFFLINE")
    APP_OFFLINE("APP_OFFLINE"),

    @SerializedName("APP_ONLINE")
    APP_ONLINE("APP_ONLINE"),

    @SerializedName("APP_HEADER_TAB")
    APP_HEADER_TAB("APP_HEADER_TAB"),

    @SerializedName("PAGE_VIEWED")
    PAGE_VIEWED("PAGE_VIEWED"),

    @SerializedName("PAGE_VIEW_UPDATED")
    PAGE_VIEW_UPDATED("PAGE_VIEW_UPDATED"),

    @SerializedName("SEARCHED")
    SEARCHED("SEARCHED"),

    @SerializedName("ENTRY_VIEWED")
    ENTRY_VIEWED("ENTRY_VIEWED"),

    @SerializedName("ENTRY_INTERACTED")
    ENTRY_INTERACTED("ENTRY_INTERACTED"),

    @SerializedName("CLIENT_ERROR")
    CLIENT_ERROR("CLIENT_ERROR"),

    @SerializedName("SERVER_ERROR")
    SERVER_ERROR("SERVER_ERROR"),

    @SerializedName("SYSTEM_ERROR")
    SYSTEM_ERROR("SYSTEM_ERROR"),

    @SerializedName("UNKNOWN_ERROR")
    UNKNOWN_ERROR("UNKNOWN_ERROR"),

    @SerializedName("RESOURCE_ERROR")
    RESOURCE_ERROR("RESOURCE_ERROR"),

    @SerializedName("ITEM_VIEWED")
    ITEM_VIEWED("ITEM_VIEWED"),

    @SerializedName("ITEM_FOCUSED")
    ITEM_FOCUSED("ITEM_FOCUSED"),

    @SerializedName("ITEM_CLICKED")
    ITEM_CLICKED("ITEM_CLICKED"),

    @SerializedName("ITEM_DETAIL_VIEWED")
    ITEM_DETAIL_VIEWED("ITEM_DETAIL_VIEWED"),

    @SerializedName("ITEM_WATCHED")
    ITEM_WATCHED("ITEM_WATCHED"),

    @SerializedName("ITEM_ACTIONED")
    ITEM_ACTIONED("ITEM_ACTIONED"),

    @SerializedName("ITEM_BOOKMARKED")
    ITEM_BOOKMARKED("ITEM_BOOKMARKED"),

    @SerializedName("ITEM_RATED")
    ITEM_RATED("ITEM_RATED"),

    @SerializedName("ITEM_OFFERED")
    ITEM_OFFERED("ITEM_OFFERED"),

    @SerializedName("ITEM_RENTED")
    ITEM_RENTED("ITEM_RENTED"),

    @SerializedName("ITEM_OWNED")
    ITEM_OWNED("ITEM_OWNED"),

    @SerializedName("VIDEO_INITIALIZED")
    VIDEO_INITIALIZED("VIDEO_INITIALIZED"),

    @SerializedName("VIDEO_REQUESTED")
    VIDEO_REQUESTED("VIDEO_REQUESTED"),

    @SerializedName("VIDEO_PROGRESSED")
    VIDEO_PROGRESSED("VIDEO_PROGRESSED"),

    @SerializedName("VIDEO_PLAYING")
    VIDEO_PLAYING("VIDEO_PLAYING"),

    @SerializedName("VIDEO_COMPLETED")
    VIDEO_COMPLETED("VIDEO_COMPLETED"),

    @SerializedName("VIDEO_ERROR")
    VIDEO_ERROR("VIDEO_ERROR"),

    @SerializedName("VIDEO_ACTIONED")
    VIDEO_ACTIONED("VIDEO_ACTIONED"),

    @SerializedName("VIDEO_BUFFERED")
    VIDEO_BUFFERED("VIDEO_BUFFERED"),

    @SerializedName("VIDEO_PAUSED")
    VIDEO_PAUSED("VIDEO_PAUSED"),

    @SerializedName("VIDEO_RESUMED")
    VIDEO_RESUMED("VIDEO_RESUMED"),

    @SerializedName("VIDEO_SEEKED")
    VIDEO_SEEKED("VIDEO_SEEKED"),

    @SerializedName("VIDEO_RESTARTED")
    VIDEO_RESTARTED("VIDEO_RESTARTED"),

    @SerializedName("VIDEO_CHAINPLAYED")
    VIDEO_CHAINPLAYED("VIDEO_CHAINPLAYED"),

    @SerializedName("USER_IDENTIFIED")
    USER_IDENTIFIED("USER_IDENTIFIED"),

    @SerializedName("USER_PROFILE_SELECTED")
    USER_PROFILE_SELECTED("USER_PROFILE_SELECTED"),

    @SerializedName("USER_SIGNED_OUT")
    USER_SIGNED_OUT("USER_SIGNED_OUT"),

    @SerializedName("USER_ACTIONED")
    USER_ACTIONED("USER_ACTIONED"),

    @SerializedName("USER_REGISTERING")
    USER_REGISTERING("USER_REGISTERING"),

    @SerializedName("USER_REGISTERED")
    USER_REGISTERED("USER_REGISTERED"),

    @SerializedName("USER_EXISTING_SESSION")
    USER_EXISTING_SESSION("USER_EXISTING_SESSION"),

    @SerializedName("USER_UPDATED_MIN_RATING")
    USER_UPDATED_MIN_RATING("USER_UPDATED_MIN_RATING"),

    @SerializedName("NEWSLETTER_UPDATE")
    NEWSLETTER_UPDATE("NEWSLETTER_UPDATE"),

    @SerializedName("DROPDOWN_SELECTION")
    DROPDOWN_SELECTION("DROPDOWN_SELECTION"),

    @SerializedName("IAP_SUCCESSFUL")
    IAP_SUCCESSFUL("IAP_SUCCESSFUL"),

    @SerializedName("IAP_FAILED")
    IAP_FAILED("IAP_FAILED"),

    @SerializedName("CTA_CLICKED")
    CTA_CLICKED("CTA_CLICKED"),

    @SerializedName("CUSTOM_SET_CAMPAIGN_ID")
    CUSTOM_SET_CAMPAIGN_ID("CUSTOM_SET_CAMPAIGN_ID");

    /**
     * Holds the same text as the constant's JSON name, so string concatenation and logging show
     * the wire value.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      // Every constant passes a literal to the constructor, so this always returns the wire name,
      // e.g. PAGE_VIEWED prints PAGE_VIEWED and never the text null.
      return String.valueOf(value);
    }
  }

  /**
   * Annotated as required, like context and timestamp, but it starts null and no code here checks
   * it before serialization.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("context")
  private PayloadContext context = null;

  /**
   * Declared as Object so any detail shape can be attached; Gson writes it by its runtime class,
   * and when read back it arrives as generic maps, lists, strings, numbers or booleans rather than
   * a typed model.
   */
  @SerializedName("detail")
  private Object detail = null;

  /**
   * Boxed Long, so a time that was never set stays null instead of becoming 0.
   */
  @SerializedName("timestamp")
  private Long timestamp = null;

  public PayloadEvent() {
  }

  /**
   * Chainable, e.g. new PayloadEvent().type(TypeEnum.SEARCHED).context(ctx).timestamp(t) builds a
   * complete event in one expression, each call returning the same instance.
   */
  public PayloadEvent type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the event.
   * @return type
  **/
  @ApiModelProperty(example = "null", required = true, value = "The type of the event.")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public PayloadEvent context(PayloadContext context) {
    this.context = context;
    return this;
  }

   /**
   * The context of the event.
   * @return context
  **/
  @ApiModelProperty(example = "null", required = true, value = "The context of the event.")
  public PayloadContext getContext() {
    return context;
  }

  public void setContext(PayloadContext context) {
    this.context = context;
  }

  /**
   * Stores the passed reference itself, so later changes to that object show up in this event's
   * equals, hashCode and JSON.
   */
  public PayloadEvent detail(Object detail) {
    this.detail = detail;
    return this;
  }

   /**
   * The detail of the event.
   * @return detail
  **/
  @ApiModelProperty(example = "null", value = "The detail of the event.")
  public Object getDetail() {
    return detail;
  }

  public void setDetail(Object detail) {
    this.detail = detail;
  }

  public PayloadEvent timestamp(Long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

   /**
   * When the event was sent, in milliseconds since the epoch.
   * @return timestamp
  **/
  @ApiModelProperty(example = "null", required = true, value = "When the event was sent, in milliseconds since the epoch.")
  public Long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadEvent payloadEvent = (PayloadEvent) o;
    // detail is compared through its own equals, so two events holding distinct but equal maps
    // compare equal, while detail objects that do not override equals match only when they are the
    // same instance.
    return Objects.equals(this.type, payloadEvent.type) &&
        Objects.equals(this.context, payloadEvent.context) &&
        Objects.equals(this.detail, payloadEvent.detail) &&
        Objects.equals(this.timestamp, payloadEvent.timestamp);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields equals compares; a detail whose hash changes after the event is
    // placed in a hash-based collection changes the event's hash as well.
    return Objects.hash(type, context, detail, timestamp);
  }


  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class PayloadEvent {\n");
    
    // type prints through TypeEnum.toString, which gives its wire name.
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    context: ").append(toIndentedString(context)).append("\n");
    sb.append("    detail: ").append(toIndentedString(detail)).append("\n");
    sb.append("    timestamp: ").append(toIndentedString(timestamp)).append("\n");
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
    // A multi-line context or detail gets four extra spaces on each following line, e.g. "class X
    // {\n    a: 1\n}" becomes "class X {\n        a: 1\n    }" so it nests under its field.
    return o.toString().replace("\n", "\n    ");
  }

}
