/*
 * Describes one entry on a page: an id, a TypeEnum kind, a template and title, plus optional
 * payload fields for text, a list, an item summary, images, custom fields and people. Nothing here
 * ties a payload to the type; every payload field may be set or null whatever the type value is.
 * Gson maps JSON keys to fields and type strings to TypeEnum constants through @SerializedName.
 * The chaining methods, equals, hashCode, toString and the Parcel round trip all cover the same
 * ten fields, and writeToParcel and the Parcel constructor share one fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * An entry of a page.
 */
public class PageEntry implements Parcelable {
  /**
   * All fields start as null and stay null when the JSON omits them.
   */
  @SerializedName("id")
  private String id = null;

  /**
   * The type of the entry.
   */
  public enum TypeEnum {
    @SerializedName("ItemEntry")
    ITEMENTRY("ItemEntry"),

    @SerializedName("ItemDetailEntry")
    ITEMDETAILENTRY("ItemDetailEntry"),

    @SerializedName("ListEntry")
    LISTENTRY("ListEntry"),

    @SerializedName("UserEntry")
    USERENTRY("UserEntry"),

    @SerializedName("TextEntry")
    TEXTENTRY("TextEntry"),

    @SerializedName("ImageEntry")
    IMAGEENTRY("ImageEntry"),

    @SerializedName("CustomEntry")
    CUSTOMENTRY("CustomEntry"),

    @SerializedName("PeopleEntry")
    PEOPLEENTRY("PeopleEntry");

    /**
     * Holds the wire string each constant was built with; toString returns it, so printing a
     * constant gives the JSON spelling such as ItemEntry rather than the constant name ITEMENTRY.
     */
    private String value;

    TypeEnum(String value) {
      this.value = value;
    }

    @Override
    public String toString() {
      return String.valueOf(value);
    }
  }

  /**
   * Null when absent or unrecognized, so code that switches on it must check for null first or the
   * switch throws NullPointerException.
   */
  @SerializedName("type")
  private TypeEnum type = null;

  @SerializedName("template")
  private String template = null;

  @SerializedName("title")
  private String title = null;

  @SerializedName("text")
  private String text = null;

  @SerializedName("list")
  private ItemList list = null;

  @SerializedName("item")
  private ItemSummary item = null;

  /**
   * Keys and values are plain strings; the map is stored and returned as given, with no copy.
   */
  @SerializedName("images")
  private Map<String, String> images = null;

  /**
   * Typed as Object, so Gson fills it with whatever structure the JSON holds, such as nested maps
   * and lists for a JSON object.
   */
  @SerializedName("customFields")
  private Object customFields = null;

  @SerializedName("people")
  private List<Person> people = null;

  public PageEntry() {
  }

  /**
   * Each chaining method sets one field and returns this entry so calls can be strung together;
   * the matching setX method does the same without returning anything.
   */
  public PageEntry id(String id) {
    this.id = id;
    return this;
  }

   /**
   * The id of the entry.
   * @return id
  **/
  @ApiModelProperty(example = "null", required = true, value = "The id of the entry.")
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public PageEntry type(TypeEnum type) {
    this.type = type;
    return this;
  }

   /**
   * The type of the entry.
   * @return type
  **/
  @ApiModelProperty(example = "null", required = true, value = "The type of the entry.")
  public TypeEnum getType() {
    return type;
  }

  public void setType(TypeEnum type) {
    this.type = type;
  }

  public PageEntry template(String template) {
    this.template = template;
    return this;
  }

   /**
   * The template of the entry.
   * @return template
  **/
  @ApiModelProperty(example = "null", required = true, value = "The template of the entry.")
  public String getTemplate() {
    return template;
  }

  public void setTemplate(String template) {
    this.template = template;
  }

  public PageEntry title(String title) {
    this.title = title;
    return this;
  }

   /**
   * The title of the entry.
   * @return title
  **/
  @ApiModelProperty(example = "null", value = "The title of the entry.")
  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public PageEntry text(String text) {
    this.text = text;
    return this;
  }

   /**
   * The text of a text entry.
   * @return text
  **/
  @ApiModelProperty(example = "null", value = "The text of a text entry.")
  public String getText() {
    return text;
  }

  public void setText(String text) {
    this.text = text;
  }

  public PageEntry list(ItemList list) {
    this.list = list;
    return this;
  }

   /**
   * The list of a list entry.
   * @return list
  **/
  @ApiModelProperty(example = "null", value = "The list of a list entry.")
  public ItemList getList() {
    return list;
  }

  public void setList(ItemList list) {
    this.list = list;
  }

  public PageEntry item(ItemSummary item) {
    this.item = item;
    return this;
  }

   /**
   * The item of an item entry.
   * @return item
  **/
  @ApiModelProperty(example = "null", value = "The item of an item entry.")
  public ItemSummary getItem() {
    return item;
  }

  public void setItem(ItemSummary item) {
    this.item = item;
  }

  public PageEntry images(Map<String, String> images) {
    this.images = images;
    return this;
  }

   /**
   * The images of the entry.
   * @return images
  **/
  @ApiModelProperty(example = "null", value = "The images of the entry.")
  public Map<String, String> getImages() {
    return images;
  }

  public void setImages(Map<String, String> images) {
    this.images = images;
  }

  public PageEntry customFields(Object customFields) {
    this.customFields = customFields;
    return this;
  }

   /**
   * Custom fields of the entry.
   * @return customFields
  **/
  @ApiModelProperty(example = "null", value = "Custom fields of the entry.")
  public Object getCustomFields() {
    return customFields;
  }

  public void setCustomFields(Object customFields) {
    this.customFields = customFields;
  }

  public PageEntry people(List<Person> people) {
    this.people = people;
    return this;
  }

   /**
   * The people of a people entry.
   * @return people
  **/
  @ApiModelProperty(example = "null", value = "The people of a people entry.")
  public List<Person> getPeople() {
    return people;
  }

  public void setPeople(List<Person> people) {
    this.people = people;
  }


  /**
   * Requires an exact class match and then compares all ten fields with Objects.equals: images
   * compare as maps by key and value, people element by element in order, and customFields by
   * whatever equals its runtime type provides.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PageEntry pageEntry = (PageEntry) o;
    return Objects.equals(this.id, pageEntry.id) &&
        Objects.equals(this.type, pageEntry.type) &&
        Objects.equals(this.template, pageEntry.template) &&
        Objects.equals(this.title, pageEntry.title) &&
        Objects.equals(this.text, pageEntry.text) &&
        Objects.equals(this.list, pageEntry.list) &&
        Objects.equals(this.item, pageEntry.item) &&
        Objects.equals(this.images, pageEntry.images) &&
        Objects.equals(this.customFields, pageEntry.customFields) &&
        Objects.equals(this.people, pageEntry.people);
  }

  @Override
  public int hashCode() {
    // Uses the same ten fields as equals, keeping equal entries on equal hashes.
    return Objects.hash(id, type, template, title, text, list, item, images, customFields, people);
  }


  @Override
  public String toString() {
    // type prints through TypeEnum.toString, so it shows the wire string; nested values are
    // indented by toIndentedString.
    StringBuilder sb = new StringBuilder();
    sb.append("class PageEntry {\n");
    
    sb.append("    id: ").append(toIndentedString(id)).append("\n");
    sb.append("    type: ").append(toIndentedString(type)).append("\n");
    sb.append("    template: ").append(toIndentedString(template)).append("\n");
    sb.append("    title: ").append(toIndentedString(title)).append("\n");
    sb.append("    text: ").append(toIndentedString(text)).append("\n");
    sb.append("    list: ").append(toIndentedString(list)).append("\n");
    sb.append("    item: ").append(toIndentedString(item)).append("\n");
    sb.append("    images: ").append(toIndentedString(images)).append("\n");
    sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
    sb.append("    people: ").append(toIndentedString(people)).append("\n");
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
    // Prefixes every line break with four spaces: a value printing as "a\nb" comes out as "a\n
    // b", keeping continuation lines aligned under the field name.
    return o.toString().replace("\n", "\n    ");
  }


  /**
   * Field order here must match the Parcel constructor exactly. type is written by writeValue as a
   * Serializable enum, and customFields is written as whatever runtime type it holds, so it must
   * be a type Parcel can write.
   */
  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeValue(id);
    dest.writeValue(type);
    dest.writeValue(template);
    dest.writeValue(title);
    dest.writeValue(text);
    dest.writeValue(list);
    dest.writeValue(item);
    dest.writeValue(images);
    dest.writeValue(customFields);
    dest.writeValue(people);
  }

  @Override
  public int describeContents() {
    return 0;
  }

  /**
   * Reads back in writeToParcel's order; images and customFields use a null loader, so they can
   * only hold values the platform loader can resolve, while list, item and people pass their model
   * class loaders so nested Parcelables can be found.
   */
  PageEntry(Parcel in) {
    id = (String) in.readValue(null);
    // The enum comes back through Java serialization, which resolves to the same constant
    // instance, so identity comparisons still hold.
    type = (TypeEnum) in.readValue(null);
    template = (String) in.readValue(null);
    title = (String) in.readValue(null);
    text = (String) in.readValue(null);
    list = (ItemList) in.readValue(ItemList.class.getClassLoader());
    item = (ItemSummary) in.readValue(ItemSummary.class.getClassLoader());
    images = (Map<String, String>) in.readValue(null);
    customFields = in.readValue(null);
    people = (List<Person>) in.readValue(Person.class.getClassLoader());
  }

  /**
   * Android looks up this field by name to rebuild entries and arrays of entries from a Parcel.
   */
  public static final Parcelable.Creator<PageEntry> CREATOR = new Parcelable.Creator<PageEntry>() {
    @Override
    public PageEntry createFromParcel(Parcel in) {
      return new PageEntry(in);
    }

    @Override
    public PageEntry[] newArray(int size) {
      return new PageEntry[size];
    }
  };
}
