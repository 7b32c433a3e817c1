/*
 * Carries three optional text fields describing a plan item: a short description, a full
 * description and a contextual title, all starting as null. Each field can be set through a
 * chaining method that returns the same instance or through a plain void setter, and Gson reads
 * and writes it under the key in its SerializedName annotation. The Parcelable methods write the
 * three strings in declaration order and the package-private Parcel constructor reads them back in
 * that same order. equals, hashCode and toString compare and print all three fields.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class ReducedSubscriptionPlanItem implements Parcelable {
    @SerializedName("shortDescription")
    private String shortDescription = null;

    @SerializedName("description")
    private String description = null;

    @SerializedName("contextualTitle")
    private String contextualTitle = null;

    /**
     * Returns this after the assignment, so calls chain: new
     * ReducedSubscriptionPlanItem().shortDescription(s).contextualTitle(t) builds one object and
     * leaves description null.
     */
    public ReducedSubscriptionPlanItem shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     * Item's shortDescription.
     *
     * @return shortDescription
     **/
    @ApiModelProperty(example = "null", value = "Item's shortDescription.")
    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public ReducedSubscriptionPlanItem description(String description) {
        this.description = description;
        return this;
    }

    /**
     * Item's description.
     *
     * @return description
     **/
    @ApiModelProperty(example = "null", value = "Item's description.")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ReducedSubscriptionPlanItem contextualTitle(String contextualTitle) {
        this.contextualTitle = contextualTitle;
        return this;
    }

    /**
     * Item's contextualTitle.
     *
     * @return contextualTitle
     **/
    @ApiModelProperty(example = "null", value = "Item's contextualTitle.")
    public String getContextualTitle() {
        return contextualTitle;
    }

    public void setContextualTitle(String contextualTitle) {
        this.contextualTitle = contextualTitle;
    }

    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // The getClass check rejects other types and subclasses, so equality holds only between
        // exact instances of this class whose three fields match, nulls included.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ReducedSubscriptionPlanItem reducedSubscriptionPlanItem = (ReducedSubscriptionPlanItem) o;
        return Objects.equals(this.shortDescription, reducedSubscriptionPlanItem.shortDescription) &&
                Objects.equals(this.description, reducedSubscriptionPlanItem.description) &&
                Objects.equals(this.contextualTitle, reducedSubscriptionPlanItem.contextualTitle);
    }

    @Override
    public int hashCode() {
        // Uses the same three fields as equals, in the same order, so equal objects share a hash
        // code.
        return Objects.hash(shortDescription, description, contextualTitle);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ReducedSubscriptionPlanItem {\n");

        sb.append("    shortDescription: ").append(toIndentedString(shortDescription)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    contextualTitle: ").append(toIndentedString(contextualTitle)).append("\n");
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
        // Adds four spaces after every newline so a multi-line value stays nested under its label;
        // a single-line string comes back unchanged.
        return o.toString().replace("\n", "\n    ");
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue records a type tag before each string, so a null field is read back as null
        // rather than as empty text.
        out.writeValue(shortDescription);
        out.writeValue(description);
        out.writeValue(contextualTitle);
    }

    /**
     * Looked up by name when unparceling; createFromParcel calls the Parcel constructor and
     * newArray returns an array of nulls.
     */
    public static final Creator<ReducedSubscriptionPlanItem> CREATOR = new Creator<ReducedSubscriptionPlanItem>() {
        @Override
        public ReducedSubscriptionPlanItem createFromParcel(Parcel in) {
            return new ReducedSubscriptionPlanItem(in);
        }

        @Override
        public ReducedSubscriptionPlanItem[] newArray(int size) {
            return new ReducedSubscriptionPlanItem[size];
        }
    };

    ReducedSubscriptionPlanItem(Parcel in) {
        // Reads must follow the write order exactly; since all three fields are strings, a
        // reordering would not fail but would move text into the wrong field.
        shortDescription = (String) in.readValue(null);
        description = (String) in.readValue(null);
        contextualTitle = (String) in.readValue(null);
    }

    /**
     * Leaves all fields null, ready for Gson or for the chaining methods.
     */
    public ReducedSubscriptionPlanItem() {
    }
}
