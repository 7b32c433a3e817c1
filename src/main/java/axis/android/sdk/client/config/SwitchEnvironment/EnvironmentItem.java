/*
 * Parcelable, Gson-mapped description of one selectable environment: a name, an internal flag,
 * rocket and rocketCDN strings, and a description. Fields are filled by Gson from their serialized
 * names or through the setters. The parcel form writes all five fields in declaration order and
 * reads them back in that same order.
 */
package axis.android.sdk.client.config.SwitchEnvironment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EnvironmentItem implements Parcelable {

    /**
     * No-argument constructor for building an item and filling it through the setters.
     */
    public EnvironmentItem() {
    }

    @SerializedName("name")
    private String itemName = null;

    /**
     * Mapped from the JSON key internal; it has no accessor, but it takes part in equals,
     * hashCode, toString and parcelling.
     */
    @SerializedName("internal")
    private boolean isInternal = false;

    @SerializedName("rocket")
    public String rocket = null;

    @SerializedName("rocketCDN")
    private String rocketCDN = null;

    @SerializedName("description")
    public String description = null;


    /**
     * Get itemName
     *
     * @return itemName
     **/

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }


    /**
     * Get rocket
     *
     * @return rocket
     **/

    public String getRocket() {
        return rocket;
    }

    public void setRocket(String rocket) {
        this.rocket = rocket;
    }


    /**
     * Get rocketCDN
     *
     * @return rocketCDN
     **/

    public String getRocketCDN() {
        return rocketCDN;
    }

    public void setRocketCDN(String rocketCDN) {
        this.rocketCDN = rocketCDN;
    }


    /**
     * Get description
     *
     * @return description
     **/

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        EnvironmentItem environmentItem = (EnvironmentItem) o;
        // All five fields must match; isInternal is boxed for Objects.equals, which compares the
        // values.
        return Objects.equals(itemName, environmentItem.itemName) &&
                Objects.equals(isInternal, environmentItem.isInternal) &&
                Objects.equals(rocket, environmentItem.rocket) &&
                Objects.equals(rocketCDN, environmentItem.rocketCDN) &&
                Objects.equals(description, environmentItem.description);
    }

    @Override
    public int hashCode() {
        // Hashes the same five fields as equals, so equal items share a hash code.
        return Objects.hash(itemName, isInternal, rocket, rocketCDN, description);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class EnvironmentItem {\n");

        sb.append("    itemName: ").append(toIndentedString(itemName)).append("\n");
        // A boolean passes through toIndentedString boxed, so it prints as true or false.
        sb.append("    isInternal: ").append(toIndentedString(isInternal)).append("\n");
        sb.append("    rocket: ").append(toIndentedString(rocket)).append("\n");
        sb.append("    rocketCDN: ").append(toIndentedString(rocketCDN)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(itemName);
        // writeValue boxes the boolean as a Boolean, which the constructor unboxes when reading.
        out.writeValue(isInternal);
        out.writeValue(rocket);
        out.writeValue(rocketCDN);
        out.writeValue(description);
    }

    private EnvironmentItem(Parcel in) {
        // Fields are read in exactly the order writeToParcel wrote them; changing one side without
        // the other shifts every later value. A null class loader suffices here because only
        // strings and a Boolean are read.
        itemName = (String) in.readValue(null);
        isInternal = (boolean) in.readValue(null);
        rocket = (String) in.readValue(null);
        rocketCDN = (String) in.readValue(null);
        description = (String) in.readValue(null);
    }

    /**
     * Lets Android rebuild items from a parcel, including those inside Environment's list.
     */
    public static final Parcelable.Creator<EnvironmentItem> CREATOR = new Parcelable.Creator<EnvironmentItem>() {
        @Override
        public EnvironmentItem createFromParcel(Parcel in) {
            return new EnvironmentItem(in);
        }

        @Override
        public EnvironmentItem[] newArray(int size) {
            return new EnvironmentItem[size];
        }
    };
}
