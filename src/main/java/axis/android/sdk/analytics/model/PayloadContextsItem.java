/*
 * Describes one analytics context (a page, entry, list or item) tied to session and user
 * identifiers and a timestamp, both as a Gson JSON model and as an Android Parcelable.
 * writeToParcel stores the nine fields, and CREATOR rebuilds an item through the Parcel
 * constructor; both must handle the fields in the same order, because Parcel values carry no
 * names. Each field can be set through a method that returns this or through a setter. equals,
 * hashCode and toString all cover the same nine fields.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PayloadContextsItem implements Parcelable {
  /**
   * The type of the context.
   */
  public enum ContextTypeEnum {
    @SerializedName("page")
    PAGE("page"),
    
    @SerializedName("entry")
    ENTRY("entry"),
    
    @SerializedName("list")
    LIST("list"),
    
    @SerializedName("item")
    ITEM("item");

    private String value;

    ContextTypeEnum(String value) {
      this.value = value;
    }

    /**
     * Returns the lowercase wire value, such as "list" for LIST, and not the constant name.
     */
    @Override
    public String toString() {
      return String.valueOf(value);
    };
  }
  @SerializedName("contextType")
  private ContextTypeEnum contextType = null;

  

  /**
   * The three identifier strings start as empty strings, so a new item already holds non-null
   * values for them, while contextType, timestamp and the nested parts start as null.
   */
  @SerializedName("contextCid")
  private String contextCid = "";

  

  @SerializedName("sessionCid")
  private String sessionCid = "";

  

  @SerializedName("userCid")
  private String userCid = "";

  

  /**
   * Boxed Long, so an unset timestamp stays null and is not 0.
   */
  @SerializedName("timestamp")
  private Long timestamp = null;

  

  @SerializedName("page")
  private PayloadContextsItemPage page = null;

  

  @SerializedName("entry")
  private PayloadContextsItemEntry entry = null;

  

  @SerializedName("list")
  private PayloadContextsItemList list = null;

  

  @SerializedName("item")
  private PayloadContextsItemItem item = null;

  

  
  /**
   * Used by Gson and by callers that fill an item through setters or chained methods.
   */
  public PayloadContextsItem() {
    
  }

    /**
     * Package-private and reached through CREATOR. It reads fields back in the exact order
     * writeToParcel wrote them: type, the three identifiers, timestamp, then page, entry, list and
     * item. A new field must go in the same position in both methods, or every later value is read
     * into the wrong field.
     */
    PayloadContextsItem(Parcel in) {
        contextType = (ContextTypeEnum) in.readValue(null);
        contextCid = (String) in.readValue(null);
        sessionCid = (String) in.readValue(null);
        userCid = (String) in.readValue(null);
        timestamp = (Long) in.readValue(null);
        // The nested model types pass their own class's loader so the Parcel can find those
        // classes when it rebuilds them; the strings and the Long pass null.
        page = (PayloadContextsItemPage) in.readValue(PayloadContextsItemPage.class.getClassLoader());
        entry = (PayloadContextsItemEntry) in.readValue(PayloadContextsItemEntry.class.getClassLoader());
        list = (PayloadContextsItemList) in.readValue(PayloadContextsItemList.class.getClassLoader());
        item = (PayloadContextsItemItem) in.readValue(PayloadContextsItemItem.class.getClassLoader());
    }

   /**
   * The type of the context.
   * @return contextType
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public ContextTypeEnum getContextType() {
    return contextType;
  }

  public void setContextType(ContextTypeEnum contextType) {
    this.contextType = contextType;
  }

  public PayloadContextsItem contextType(ContextTypeEnum contextType) {
    this.contextType = contextType;
    return this;
  }

   /**
   * Get contextCid
   * @return contextCid
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public String getContextCid() {
    return contextCid;
  }

  public void setContextCid(String contextCid) {
    this.contextCid = contextCid;
  }

  public PayloadContextsItem contextCid(String contextCid) {
    this.contextCid = contextCid;
    return this;
  }

   /**
   * The unique identifier for the session.
   * @return sessionCid
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public String getSessionCid() {
    return sessionCid;
  }

  public void setSessionCid(String sessionCid) {
    this.sessionCid = sessionCid;
  }

  public PayloadContextsItem sessionCid(String sessionCid) {
    this.sessionCid = sessionCid;
    return this;
  }

   /**
   * A unique identifier for the user.
   * @return userCid
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public String getUserCid() {
    return userCid;
  }

  public void setUserCid(String userCid) {
    this.userCid = userCid;
  }

  public PayloadContextsItem userCid(String userCid) {
    this.userCid = userCid;
    return this;
  }

   /**
   * Get timestamp
   * @return timestamp
  **/
  @ApiModelProperty(example = "null", required = true, value = "")
  public Long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(Long timestamp) {
    this.timestamp = timestamp;
  }

  public PayloadContextsItem timestamp(Long timestamp) {
    this.timestamp = timestamp;
    return this;
  }

   /**
   * Get page
   * @return page
  **/
  @ApiModelProperty(example = "null", value = "")
  public PayloadContextsItemPage getPage() {
    return page;
  }

  public void setPage(PayloadContextsItemPage page) {
    this.page = page;
  }

  public PayloadContextsItem page(PayloadContextsItemPage page) {
    this.page = page;
    return this;
  }

   /**
   * Get entry
   * @return entry
  **/
  @ApiModelProperty(example = "null", value = "")
  public PayloadContextsItemEntry getEntry() {
    return entry;
  }

  public void setEntry(PayloadContextsItemEntry entry) {
    this.entry = entry;
  }

  public PayloadContextsItem entry(PayloadContextsItemEntry entry) {
    this.entry = entry;
    return this;
  }

   /**
   * Get list
   * @return list
  **/
  @ApiModelProperty(example = "null", value = "")
  public PayloadContextsItemList getList() {
    return list;
  }

  public void setList(PayloadContextsItemList list) {
    this.list = list;
  }

  public PayloadContextsItem list(PayloadContextsItemList list) {
    this.list = list;
    return this;
  }

   /**
   * Get item
   * @return item
  **/
  @ApiModelProperty(example = "null", value = "")
  public PayloadContextsItemItem getItem() {
    return item;
  }

  public void setItem(PayloadContextsItemItem item) {
    this.item = item;
  }

  public PayloadContextsItem item(PayloadContextsItemItem item) {
    this.item = item;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares classes with getClass and not instanceof, so an instance of a subclass never equals
    // a PayloadContextsItem.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItem payloadContextsItem = (PayloadContextsItem) o;
    return Objects.equals(this.contextType, payloadContextsItem.contextType) &&
        Objects.equals(this.contextCid, payloadContextsItem.contextCid) &&
        Objects.equals(this.sessionCid, payloadContextsItem.sessionCid) &&
        Objects.equals(this.userCid, payloadContextsItem.userCid) &&
        Objects.equals(this.timestamp, payloadContextsItem.timestamp) &&
        Objects.equals(this.page, payloadContextsItem.page) &&
        Objects.equals(this.entry, payloadContextsItem.entry) &&
        Objects.equals(this.list, payloadContextsItem.list) &&
        Objects.equals(this.item, payloadContextsItem.item);
  }

  @Override
  public int hashCode() {
    // Hashes the same nine fields that equals compares, so equal items hash alike; because every
    // field is mutable, changing one after the item is placed in a hash set or map changes its
    // hash.
    return Objects.hash(contextType, contextCid, sessionCid, userCid, timestamp, page, entry, list, item);
  }

  @Override
  public String toString()  {
    
    return "class PayloadContextsItem {\n" +
        "    contextType: " + toIndentedString(contextType) + "\n" +
        "    contextCid: " + toIndentedString(contextCid) + "\n" +
        "    sessionCid: " + toIndentedString(sessionCid) + "\n" +
        "    userCid: " + toIndentedString(userCid) + "\n" +
        "    timestamp: " + toIndentedString(timestamp) + "\n" +
        "    page: " + toIndentedString(page) + "\n" +
        "    entry: " + toIndentedString(entry) + "\n" +
        "    list: " + toIndentedString(list) + "\n" +
        "    item: " + toIndentedString(item) + "\n" +
        "}";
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

    /**
     * Android calls createFromParcel to rebuild an item from a Parcel, and newArray to allocate a
     * typed array whose slots all start null.
     */
    public static final Creator<PayloadContextsItem> CREATOR = new Creator<PayloadContextsItem>() {
    @Override
    public PayloadContextsItem createFromParcel(Parcel in) {
      return new PayloadContextsItem(in);
    }


    @Override
    public PayloadContextsItem[] newArray(int size) {
      return new PayloadContextsItem[size];
    }
  };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is what the Parcel constructor reads back; writeValue also records each
        // value's type, so readValue can restore it, including null.
        dest.writeValue(contextType);
        dest.writeValue(contextCid);
        dest.writeValue(sessionCid);
        dest.writeValue(userCid);
        dest.writeValue(timestamp);
        dest.writeValue(page);
        dest.writeValue(entry);
        dest.writeValue(list);
        dest.writeValue(item);
    }

    @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

}
