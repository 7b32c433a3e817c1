/*
 * Models one page of a list of catalogue items, together with the list's identity, descriptive
 * text and display data. Gson fills it through the SerializedName keys, or callers build it with
 * chained fluent methods. The item summaries sit in items, while size and paging describe the
 * whole list and how to reach other pages, and this class never derives one from the other.
 * ItemTypesEnum maps each item-type string to a constant. equals, hashCode and toString cover all
 * fifteen fields, and the object travels as a Parcelable written and read in one fixed field
 * order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModel;
import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * A pageable list of items.
 */
@ApiModel(description = "A pageable list of items.")
public class ItemList implements Parcelable {

    /**
     * id, path, size, items and paging are marked required in the API annotations, yet they start
     * null or empty here and nothing in this class enforces that they are set.
     */
    @SerializedName("id")
    private String id = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("shortDescription")
    private String shortDescription = null;

    @SerializedName("tagline")
    private String tagline = null;

    @SerializedName("path")
    private String path = null;

    /**
     * The types of items in the list
     */
    public enum ItemTypesEnum {
        /**
         * The SerializedName on each constant makes Gson use the wire string rather than the
         * constant name. For example, JSON "customAsset" maps to CUSTOMASSET, and "VAM" keeps its
         * upper case.
         */
        @SerializedName("movie")
        MOVIE("movie"),

        @SerializedName("show")
        SHOW("show"),

        @SerializedName("season")
        SEASON("season"),

        @SerializedName("episode")
        EPISODE("episode"),

        @SerializedName("program")
        PROGRAM("program"),

        @SerializedName("link")
        LINK("link"),

        @SerializedName("trailer")
        TRAILER("trailer"),

        @SerializedName("VAM")
        VAM("VAM"),

        @SerializedName("channel")
        CHANNEL("channel"),

        @SerializedName("live")
        LIVE("live"),

        @SerializedName("customAsset")
        CUSTOMASSET("customAsset");

        /**
         * Holds the same string as the constant's SerializedName, which is what toString returns.
         */
        private String value;

        ItemTypesEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the wire string, not the constant name, so CUSTOMASSET prints as
            // customAsset. String.valueOf would give "null" for a null value, but every constant
            // passes a non-null one.
            return String.valueOf(value);
        }
    }

    @SerializedName("itemTypes")
    private List<ItemTypesEnum> itemTypes = new ArrayList<ItemTypesEnum>();

    /**
     * Boxed so an absent size stays null. It is stored as given and not computed from items, so it
     * can differ from items.size() when only one page is held.
     */
    @SerializedName("size")
    private Integer size = null;

    @SerializedName("items")
    private List<ItemSummary> items = new ArrayList<ItemSummary>();

    /**
     * A HashMap, so toString shows keys in no fixed order, while Map equality in equals and
     * hashCode ignores order.
     */
    @SerializedName("images")
    private Map<String, String> images = new HashMap<String, String>();

    @SerializedName("parameter")
    private String parameter = null;

    @SerializedName("paging")
    private Pagination paging = null;

    /**
     * Typed as Object, so Gson fills it with whatever generic structure it builds for the JSON
     * value. equals, hashCode, toString and parcelling then all depend on that runtime type.
     */
    @SerializedName("customFields")
    private Object customFields = null;

    @SerializedName("themes")
    private List<Theme> themes = new ArrayList<Theme>();

    /**
     * ListData content varies by list, as the getter's description says, and is compared and
     * parcelled as a single opaque value.
     */
    @SerializedName("listData")
    private ListData listData = null;

    public ItemList id(String id) {
        this.id = id;
        return this;
    }

    /**
     * The id of this list
     *
     * @return id
     **/
    @ApiModelProperty(example = "null", required = true, value = "The id of this list")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemList title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The title of this list
     *
     * @return title
     **/
    @ApiModelProperty(example = "null", value = "The title of this list")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemList description(String description) {
        this.description = description;
        return this;
    }

    /**
     * A full description of this list.
     *
     * @return description
     **/
    @ApiModelProperty(example = "null", value = "A full description of this list.")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ItemList shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     * A short description of this list.
     *
     * @return shortDescription
     **/
    @ApiModelProperty(example = "null", value = "A short description of this list.")
    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public ItemList tagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    /**
     * The tagline of the item.
     *
     * @return tagline
     **/
    @ApiModelProperty(example = "null", value = "The tagline of the item.")
    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public ItemList path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path of this list
     *
     * @return path
     **/
    @ApiModelProperty(example = "null", required = true, value = "The path of this list")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Stores the caller's list itself rather than a copy. Passing null makes addItemTypesItem
     * throw NullPointerException.
     */
    public ItemList itemTypes(List<ItemTypesEnum> itemTypes) {
        this.itemTypes = itemTypes;
        return this;
    }

    public ItemList addItemTypesItem(ItemTypesEnum itemTypesItem) {
        this.itemTypes.add(itemTypesItem);
        return this;
    }

    /**
     * The types of items in the list
     *
     * @return itemTypes
     **/
    @ApiModelProperty(example = "null", value = "The types of items in the list")
    public List<ItemTypesEnum> getItemTypes() {
        return itemTypes;
    }

    public void setItemTypes(List<ItemTypesEnum> itemTypes) {
        this.itemTypes = itemTypes;
    }

    public ItemList size(Integer size) {
        this.size = size;
        return this;
    }

    /**
     * The total size of the list
     *
     * @return size
     **/
    @ApiModelProperty(example = "null", required = true, value = "The total size of the list")
    public Integer getSize() {
        return size;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public ItemList items(List<ItemSummary> items) {
        this.items = items;
        return this;
    }

    /**
     * Appends one summary without touching size, so code that builds a list by hand must set size
     * separately if the two should agree.
     */
    public ItemList addItemsItem(ItemSummary itemsItem) {
        this.items.add(itemsItem);
        return this;
    }

    /**
     * A list of items
     *
     * @return items
     **/
    @ApiModelProperty(example = "null", required = true, value = "A list of items")
    public List<ItemSummary> getItems() {
        return items;
    }

    public void setItems(List<ItemSummary> items) {
        this.items = items;
    }

    /**
     * Stores the caller's map itself, so later changes by the caller show up here. A null map
     * makes putImagesItem throw NullPointerException.
     */
    public ItemList images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    public ItemList putImagesItem(String key, String imagesItem) {
        // Map.put semantics: a key given twice keeps only the later value.
        this.images.put(key, imagesItem);
        return this;
    }

    /**
     * Get images
     *
     * @return images
     **/
    @ApiModelProperty(example = "null", value = "")
    public Map<String, String> getImages() {
        return images;
    }

    public void setImages(Map<String, String> images) {
        this.images = images;
    }

    public ItemList parameter(String parameter) {
        // Stored as one string. Nothing in this class splits the name from the value at the colon.
        this.parameter = parameter;
        return this;
    }

    /**
     * If this list is parameterized, then this contains the parameter of the list in the format &#x60;name:value&#x60;. For example the Movies Genre list will take a parameter &#x60;genre&#x60; with a given value. e.g. &#x60;genre:action&#x60; or &#x60;genre:drama&#x60;.
     *
     * @return parameter
     **/
    @ApiModelProperty(example = "null", value = "If this list is parameterized, then this contains the parameter of the list in the format `name:value`. For example the Movies Genre list will take a parameter `genre` with a given value. e.g. `genre:action` or `genre:drama`.")
    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * paging travels alongside items but is not checked against size or the number of items held.
     */
    public ItemList paging(Pagination paging) {
        this.paging = paging;
        return this;
    }

    /**
     * Metadata describing how to load the next or previous page of the list
     *
     * @return paging
     **/
    @ApiModelProperty(example = "null", required = true, value = "Metadata describing how to load the next or previous page of the list")
    public Pagination getPaging() {
        return paging;
    }

    public void setPaging(Pagination paging) {
        this.paging = paging;
    }

    public ItemList customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom fields defined by a curator for a list.
     *
     * @return customFields
     **/
    @ApiModelProperty(example = "null", value = "A map of custom fields defined by a curator for a list.")
    public Object getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    public ItemList themes(List<Theme> themes) {
        this.themes = themes;
        return this;
    }

    public ItemList addThemesItem(Theme themesItem) {
        this.themes.add(themesItem);
        return this;
    }

    /**
     * Get themes
     *
     * @return themes
     **/
    @ApiModelProperty(example = "null", value = "")
    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    public ItemList listData(ListData listData) {
        this.listData = listData;
        return this;
    }

    /**
     * Extra data needed for the specific list. The format and content will change depending on the list 
     *
     * @return listData
     **/
    @ApiModelProperty(example = "null", value = "Extra data needed for the specific list. The format and content will change depending on the list ")
    public ListData getListData() {
        return listData;
    }

    public void setListData(ListData listData) {
        this.listData = listData;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact runtime class, and there is no super call because ItemList extends no
        // model class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemList itemList = (ItemList) o;
        // Lists compare element by element in order, images compares as a map regardless of
        // insertion order, and customFields uses its runtime type's equals.
        return Objects.equals(this.id, itemList.id) &&
                Objects.equals(this.title, itemList.title) &&
                Objects.equals(this.description, itemList.description) &&
                Objects.equals(this.shortDescription, itemList.shortDescription) &&
                Objects.equals(this.tagline, itemList.tagline) &&
                Objects.equals(this.path, itemList.path) &&
                Objects.equals(this.itemTypes, itemList.itemTypes) &&
                Objects.equals(this.size, itemList.size) &&
                Objects.equals(this.items, itemList.items) &&
                Objects.equals(this.images, itemList.images) &&
                Objects.equals(this.parameter, itemList.parameter) &&
                Objects.equals(this.paging, itemList.paging) &&
                Objects.equals(this.customFields, itemList.customFields) &&
                Objects.equals(this.themes, itemList.themes) &&
                Objects.equals(this.listData, itemList.listData);
    }

    @Override
    public int hashCode() {
        // Covers the same fifteen fields as equals, so equal lists always hash alike.
        return Objects.hash(id, title, description, shortDescription, tagline, path, itemTypes, size, items, images, parameter, paging, customFields, themes, listData);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemList {\n");

        // Unlike ItemDetail, no parent section comes first. Each field starts at four spaces under
        // the class line.
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    shortDescription: ").append(toIndentedString(shortDescription)).append("\n");
        sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    itemTypes: ").append(toIndentedString(itemTypes)).append("\n");
        sb.append("    size: ").append(toIndentedString(size)).append("\n");
        // Each summary in items prints through its own toString, and toIndentedString pushes its
        // later lines four spaces deeper.
        sb.append("    items: ").append(toIndentedString(items)).append("\n");
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
        sb.append("    parameter: ").append(toIndentedString(parameter)).append("\n");
        sb.append("    paging: ").append(toIndentedString(paging)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
        sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
        sb.append("    listData: ").append(toIndentedString(listData)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as the word null, so unset optional fields never cause an exception
        // here.
        if (o == null) {
            return "null";
        }
        // "x\ny" becomes "x\n    y". Only line breaks gain indentation, so the first line stays
        // directly after the field label.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Android finds this static field by name when unparcelling. newArray returns an array whose
     * slots are all null.
     */
    public static final Creator<ItemList> CREATOR = new Creator<ItemList>() {
        @Override
        public ItemList createFromParcel(Parcel in) {
            return new ItemList(in);
        }

        @Override
        public ItemList[] newArray(int size) {
            return new ItemList[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes, one value per field, and any reordering on
     * either side shifts every later value.
     */
    ItemList(Parcel in) {
        id = (String) in.readValue(null);
        title = (String) in.readValue(null);
        description = (String) in.readValue(null);
        shortDescription = (String) in.readValue(null);
        tagline = (String) in.readValue(null);
        path = (String) in.readValue(null);
        itemTypes = (List<ItemTypesEnum>) in.readValue(null);
        size = (Integer) in.readValue(null);
        // The summaries' class loader is passed so the Parcelable entries in the list can be
        // instantiated. A list written as null comes back as null, not as an empty list.
        items = (List<ItemSummary>) in.readValue(ItemSummary.class.getClassLoader());
        images = (Map<String, String>) in.readValue(null);
        parameter = (String) in.readValue(null);
        paging = (Pagination) in.readValue(Pagination.class.getClassLoader());
        // No cast is needed because the field is typed as Object, so whatever type was written
        // comes back as is.
        customFields = in.readValue(null);
        themes = (List<Theme>) in.readValue(Theme.class.getClassLoader());
        listData = (ListData) in.readValue(ListData.class.getClassLoader());
    }

    /**
     * Used for fluent building and by Gson. Field initializers supply the empty lists and map.
     */
    public ItemList() {
    }

    @Override
    public int describeContents() {
        // Zero because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // There is no super call here, unlike ItemDetail, because the class has no Parcelable
        // parent whose fields must go first.
        dest.writeValue(id);
        dest.writeValue(title);
        dest.writeValue(description);
        dest.writeValue(shortDescription);
        dest.writeValue(tagline);
        dest.writeValue(path);
        dest.writeValue(itemTypes);
        dest.writeValue(size);
        dest.writeValue(items);
        dest.writeValue(images);
        dest.writeValue(parameter);
        dest.writeValue(paging);
        // customFields must hold a type Parcel.writeValue can marshal, such as a map, list or
        // string; any other type makes this call throw a RuntimeException.
        dest.writeValue(customFields);
        dest.writeValue(themes);
        dest.writeValue(listData);
    }
}
