/*
 * Holds one newsletter-preference field as five optional strings. Gson fills them from the JSON
 * keys Id, Name, Type, Value and Label, and Android can pass the object between components as a
 * Parcelable. Values come from Gson, from the fluent setters that return this for chaining, or
 * from the plain setters. The Parcel constructor and writeToParcel must handle the fields in the
 * same order, and equals, hashCode and toString all cover the same five fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class NewsletterPreferencesField implements Parcelable {

    /**
     * Each field starts as null, so a JSON key that is missing, or a value that was never set,
     * reads back as null rather than as an empty string.
     */
    @SerializedName("Id")
    private String id = null;
    @SerializedName("Name")
    private String name = null;
    @SerializedName("Type")
    private String type = null;
    @SerializedName("Value")
    private String value = null;
    @SerializedName("Label")
    private String label = null;

  
    public NewsletterPreferencesField () {
        
    }

    /**
     * Fluent setter that stores the id and returns this instance so calls chain, e.g. new
     * NewsletterPreferencesField().id("a").name("b").
     */
    public NewsletterPreferencesField id(String id) {
        this.id = id;
        return this;
    }

   /**
     * The property of CRM form.
     * @return id
    **/
    @ApiModelProperty(example = "null", value = "The property of CRM form.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public NewsletterPreferencesField name(String name) {
        this.name = name;
        return this;
    }

   /**
     * The property of CRM form.
     * @return name
    **/
    @ApiModelProperty(example = "null", value = "The property of CRM form.")
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public NewsletterPreferencesField type(String type) {
        this.type = type;
        return this;
    }

   /**
     * The property of CRM form.
     * @return type
    **/
    @ApiModelProperty(example = "null", value = "The property of CRM form.")
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public NewsletterPreferencesField value(String value) {
        this.value = value;
        return this;
    }

   /**
     * The property of CRM form.
     * @return value
    **/
    @ApiModelProperty(example = "null", value = "The property of CRM form.")
    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public NewsletterPreferencesField label(String label) {
        this.label = label;
        return this;
    }

   /**
     * The property of CRM form.
     * @return label
    **/
    @ApiModelProperty(example = "null", value = "The property of CRM form.")
    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }


    /**
     * Two instances are equal only when they have the exact same class and all five strings match,
     * with Objects.equals treating two nulls as equal; a subclass instance never equals a base
     * instance.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NewsletterPreferencesField newsletterPreferencesField = (NewsletterPreferencesField) o;
        return Objects.equals(this.id, newsletterPreferencesField.id) &&
            Objects.equals(this.name, newsletterPreferencesField.name) &&
            Objects.equals(this.type, newsletterPreferencesField.type) &&
            Objects.equals(this.value, newsletterPreferencesField.value) &&
            Objects.equals(this.label, newsletterPreferencesField.label);
    }

    /**
     * Hashes the same five fields that equals compares, so equal objects give equal hashes, as
     * HashMap and HashSet need.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id, name, type, value, label);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class NewsletterPreferencesField {\n");
        
        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    name: ").append(toIndentedString(name)).append("\n");
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    value: ").append(toIndentedString(value)).append("\n");
        sb.append("    label: ").append(toIndentedString(label)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // A null field prints as the text null instead of throwing on toString.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first so nested text lines up under its label, e.g. "a\nb"
        // becomes "a\n    b".
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Android finds this creator by the name CREATOR when it rebuilds instances or arrays from a
     * Parcel, so it must stay public static with that name.
     */
    public static final Parcelable.Creator<NewsletterPreferencesField> CREATOR = new Parcelable.Creator<NewsletterPreferencesField>() {

        @Override
        public NewsletterPreferencesField createFromParcel(Parcel source) {
            return new NewsletterPreferencesField(source);
        }

        @Override
        public NewsletterPreferencesField[] newArray(int size) {
            return new NewsletterPreferencesField[size];
        }
    };

    /**
     * Reads the fields in the exact order that writeToParcel writes them; changing the order or
     * count on only one side puts values into the wrong fields. A null class loader is enough
     * because only strings are read.
     */
    NewsletterPreferencesField(Parcel in) {
        id = (String) in.readValue(null);
        name = (String) in.readValue(null);
        type = (String) in.readValue(null);
        value = (String) in.readValue(null);
        label = (String) in.readValue(null);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue tags each value with its type, so null fields come back as null after the
        // round trip.
        parcel.writeValue(id);
        parcel.writeValue(name);
        parcel.writeValue(type);
        parcel.writeValue(value);
        parcel.writeValue(label);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
