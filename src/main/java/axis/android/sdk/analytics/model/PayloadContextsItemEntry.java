/*
 * Describes one page entry in an analytics payload, with identifiers, display text, position, and
 * nested list, item, image, user list and search parts. Gson serializes it under the
 * @SerializedName keys, and Android passes it between components as a Parcelable. writeToParcel
 * and the Parcel constructor, reached through CREATOR, handle all sixteen fields in one fixed
 * order that both must keep. Every field has a chained method that returns this and a setter.
 * equals and toString cover all sixteen fields, while hashCode uses thirteen.
 */
package axis.android.sdk.analytics.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class PayloadContextsItemEntry implements Parcelable {
  /**
   * The unique identifier for a page entry.
   */

  @SerializedName("id")
  private String id = null;

  /**
   * The key of a page entry.
   */

  @SerializedName("key")
  private String key = "";

  /**
   * A helper property for entry instance searches.
   */

  @SerializedName("search")
  private PayloadEntrySearch search = null;

    @SerializedName("pagePath")
    private String pagePath = "";

  /**
   * The type value.
   */

  @SerializedName("type")
  private String type = "";

  /**
   * The template of a page entry.
   */

  @SerializedName("template")
  private String template = "";

  /**
   * The title of a page entry.
   */

  @SerializedName("title")
  private String title = "";

  /**
   * Boxed Integer, so an unset position stays null and is not 0; size works the same way.
   */
  @SerializedName("position")
  private Integer position = null;

  @SerializedName("userList")
  private PayloadContextsItemEntryUserList userList = null;

  @SerializedName("list")
  private PayloadContextsItemList list = null;

  @SerializedName("item")
  private PayloadContextsItemItem item = null;

  @SerializedName("image")
  private PayloadContextsItemListImage image = null;

  /**
   * destinationUrl and id start as null while the other strings start empty, so toString prints
   * "null" for them until they are set.
   */
  @SerializedName("destinationUrl")
  private String destinationUrl = null;

  @SerializedName("text")
  private String text = "";

  @SerializedName("size")
  private Integer size = null;

  @SerializedName("custom")
  private String custom = "";
  


  @Override
  public int hashCode() {
    // Leaves out id, pagePath and search; equal entries still hash alike, because equals checks
    // every field, but entries that differ only in those three hash the same.
    return Objects.hash(type, title, template, key, position, userList, list, item, image, destinationUrl, text, size, custom);
  }
  

  @Override
  public String toString()  {
    
    return "class PayloadContextsItemEntry {\n" +
    "    id: " + toIndentedString(id) + "\n" +
    "    pagePath: " + toIndentedString(pagePath) + "\n" +

        "    type: " + toIndentedString(type) + "\n" +
    "    title: " + toIndentedString(title) + "\n" +
    "    template: " + toIndentedString(template) + "\n" +
    "    key: " + toIndentedString(key) + "\n" +
    "    position: " + toIndentedString(position) + "\n" +
    "    userList: " + toIndentedString(userList) + "\n" +
    "    list: " + toIndentedString(list) + "\n" +
    "    item: " + toIndentedString(item) + "\n" +
    "    destinationUrl: " + toIndentedString(destinationUrl) + "\n" +
    "    image: " + toIndentedString(image) + "\n" +
    "    text: " + toIndentedString(text) + "\n" +
    "    size: " + toIndentedString(size) + "\n" +
    "    custom: " + toIndentedString(custom) + "\n" +
    "    search: " + toIndentedString(search) + "\n" +
    "}";
  }


    /**
     * No-argument constructor used by Gson and by callers that build an entry through the chained
     * methods.
     */
    public PayloadContextsItemEntry() {}
    /**
     * Reads the values in the same order that writeToParcel wrote them; a mismatch shifts each
     * later value into the wrong field and can make its cast fail.
     */
    PayloadContextsItemEntry(Parcel in) {
    // pagePath and destinationUrl are written and read last, after search.
    id = (String) in.readValue(null);
    type = (String) in.readValue(null);
    title = (String) in.readValue(null);
    template = (String) in.readValue(null);
    key = (String) in.readValue(null);
    position = (Integer) in.readValue(null);
    // The nested model types pass a class loader so the Parcel can find their classes; the plain
    // strings and Integers pass null.
    userList = (PayloadContextsItemEntryUserList) in.readValue(PayloadContextsItemEntryUserList.class.getClassLoader());
    list = (PayloadContextsItemList) in.readValue(PayloadContextsItemList.class.getClassLoader());
    item = (PayloadContextsItemItem) in.readValue(PayloadContextsItemItem.class.getClassLoader());
    // image passes its own class's loader, like the other model fields.
    image = (PayloadContextsItemListImage) in.readValue(PayloadContextsItemListImage.class.getClassLoader());
    text = (String) in.readValue(null);
    size = (Integer) in.readValue(null);
    custom = (String) in.readValue(null);
        search = (PayloadEntrySearch) in.readValue(PayloadContextsItemPageSearch.class.getClassLoader());
    pagePath = (String) in.readValue(null);
    destinationUrl = (String) in.readValue(null);
  }
   /**
   * The unique identifier for a page entry.
   * @return id
  **/
  
  @ApiModelProperty(example = "null", required = true, value = "The unique identifier for a page entry.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PayloadContextsItemEntry id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The type value.
   * @return type
  **/
  
  @ApiModelProperty(example = "null", value = "")
  public String getType() {
    return type;
  }

  public void setType(String type) {
    this.type = type;
  }

  public PayloadContextsItemEntry type(String type) {
    this.type = type;
    return this;
  }

   /**
   * Get pagePath
   * @return pagePath
  **/
  
  @ApiModelProperty(example = "null", value = "")
  public String getPagePath() {
    return pagePath;
  }

  public void setPagePath(String pagePath) {
    this.pagePath = pagePath;
  }

  public PayloadContextsItemEntry pagePath(String pagePath) {
    this.pagePath = pagePath;
    return this;
  }

  /**
   * Get title
   * @return title
   **/

  @ApiModelProperty(example = "null", value = "")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public PayloadContextsItemEntry title(String title) {
    this.title = title;
    return this;
  }

   /**
   * Get template
   * @return template
  **/
  
  @ApiModelProperty(example = "null", value = "")
  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public PayloadContextsItemEntry template(String template) {
    this.template = template;
    return this;
  }

   /**
   * Get key
   * @return key
  **/
  
  @ApiModelProperty(example = "null", value = "")
  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public PayloadContextsItemEntry key(String key) {
    this.key = key;
    return this;
  }

   /**
   * Get position
   * @return position
  **/
  
  @ApiModelProperty(example = "null", value = "")
  public Integer getPosition() {
    return position;
  }

  public void setPosition(Integer position) {
    this.position = position;
  }

  public PayloadContextsItemEntry position(Integer position) {
    this.position = position;
    return this;
  }

   /**
   * Get userList
   * @return userList
  **/
  
  @ApiModelProperty(example = "null", value = "")
  public PayloadContextsItemEntryUserList getUserList() {
    return userList;
  }

  public void setUserList(PayloadContextsItemEntryUserList userList) {
    this.userList = userList;
  }

  public PayloadContextsItemEntry userList(PayloadContextsItemEntryUserList userList) {
    this.userList = userList;
    return this;
  }


  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    // Compares classes with getClass and not instanceof, so an instance of a subclass never equals
    // a PayloadContextsItemEntry.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PayloadContextsItemEntry payloadContextsItemEntry = (PayloadContextsItemEntry) o;
    // Compares pagePath and search, which the hash skips. destinationUrl is in the hash and is
    // compared here too.
    return Objects.equals(this.id, payloadContextsItemEntry.id) &&
        Objects.equals(this.type, payloadContextsItemEntry.type) &&
        Objects.equals(this.title, payloadContextsItemEntry.title) &&
        Objects.equals(this.template, payloadContextsItemEntry.template) &&
        Objects.equals(this.key, payloadContextsItemEntry.key) &&
        Objects.equals(this.position, payloadContextsItemEntry.position) &&
        Objects.equals(this.userList, payloadContextsItemEntry.userList) &&
        Objects.equals(this.list, payloadContextsItemEntry.list) &&
        Objects.equals(this.item, payloadContextsItemEntry.item) &&
        Objects.equals(this.image, payloadContextsItemEntry.image) &&
        Objects.equals(this.text, payloadContextsItemEntry.text) &&
        Objects.equals(this.size, payloadContextsItemEntry.size) &&
        Objects.equals(this.pagePath, payloadContextsItemEntry.pagePath) &&
        Objects.equals(this.destinationUrl, payloadContextsItemEntry.destinationUrl) &&
        Objects.equals(this.custom, payloadContextsItemEntry.custom) &&
        Objects.equals(this.search, payloadContextsItemEntry.search);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    // The order here must match the Parcel constructor field by field; writeValue tags each value
    // with its type, so null values and nested models come back intact.
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(title);
      dest.writeValue(template);
      dest.writeValue(key);
      dest.writeValue(position);
      dest.writeValue(userList);
      dest.writeValue(list);
      dest.writeValue(item);
      dest.writeValue(image);
      dest.writeValue(text);
      dest.writeValue(size);
      dest.writeValue(custom);
      dest.writeValue(search);
      dest.writeValue(pagePath);
      dest.writeValue(destinationUrl);
  }
  public PayloadContextsItemEntry list(PayloadContextsItemList list) {
    this.list = list;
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

  public PayloadContextsItemEntry item(PayloadContextsItemItem item) {
    this.item = item;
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

  public PayloadContextsItemEntry image(PayloadContextsItemListImage image) {
    this.image = image;
    return this;
  }

  public PayloadContextsItemEntry text(String text) {
    this.text = text;
    return this;
  }

   /**
   * Get text
   * @return text
  **/
  @ApiModelProperty(example = "null", value = "")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public PayloadContextsItemEntry size(Integer size) {
    this.size = size;
    return this;
  }

   /**
   * Get size
   * @return size
  **/
  @ApiModelProperty(example = "null", value = "")
  public Integer getSize() {
    return size;
  }

  public void setSize(Integer size) {
    this.size = size;
  }


   /**
   * Get image
   * @return image
  **/
  @ApiModelProperty(example = "null", value = "")
  public PayloadContextsItemListImage getImage() {
    return image;
  }

  public void setImage(PayloadContextsItemListImage image) {
    this.image = image;
  }

  public PayloadContextsItemEntry destinationUrl(String destinationUrl) {
        this.destinationUrl = destinationUrl;
      return this;
    }

      /**
       * Get destinationUrl
       * @return destinationUrl
       **/
      @ApiModelProperty(example = "null", value = "")
      public String getDestinationUrl() {
        return destinationUrl;
      }

  public void setDestinationUrl(String destinationUrl) {
    this.destinationUrl = destinationUrl;
  }
  public PayloadContextsItemEntry search(PayloadEntrySearch search) {
    this.search = search;
    return this;
  }

  /**
   * Get search
   * @return search
   **/
  @ApiModelProperty(example = "null", value = "")
  public PayloadEntrySearch getSearch() {
    return search;
  }

  public PayloadContextsItemEntry custom(String custom) {
    this.custom = custom;
    return this;
  }

  /**
   * Get custom
   * @return custom
   **/
  @ApiModelProperty(example = "null", value = "")
  public String getCustom() {
    return custom;
  }

  public void setCustom(String custom) {
    this.custom = custom;
  }

  @Override
    public int describeContents() {
        // Zero means the written contents hold no file descriptors.
        return 0;
    }

    /**
     * Indents every nested line after the first by four spaces, so "a\nb" becomes "a\n    b"; null
     * prints as "null".
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
          return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    public void setSearch(PayloadEntrySearch search) {
        this.search = search;
  }

  /**
   * Android calls createFromParcel to rebuild an entry from a Parcel, and newArray to allocate a
   * typed array whose slots all start null.
   */
  public static final Creator<PayloadContextsItemEntry> CREATOR = new Creator<PayloadContextsItemEntry>() {
    @Override
    public PayloadContextsItemEntry createFromParcel(Parcel in) {
      return new PayloadContextsItemEntry(in);
    }

    @Override
    public PayloadContextsItemEntry[] newArray(int size) {
      return new PayloadContextsItemEntry[size];
    }
  };

}
