/*
 * Parcelable model of the environment list returned by EnvironmentApi: a default entry plus the
 * available entries, read from JSON by Gson through the serialized names. Equality and hash cover
 * both fields, and the parcel form writes and reads them in the same order.
 */
package axis.android.sdk.client.config.SwitchEnvironment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * Environment Representation
 */


public class Environment implements Parcelable {

    /**
     * Mapped from the JSON key default, which cannot be a Java field name.
     */
    @SerializedName("default")
    private EnvironmentItem defaultItem = null;

    @SerializedName("available")
    private List<EnvironmentItem> available = null;

    /**
     * Get defaultItem
     * @return defaultItem
     **/

    public EnvironmentItem getDefaultItem() {
        return defaultItem;
    }

    /**
     * Get available
     * @return available
     **/

    public List<EnvironmentItem> getAvailable() {
        return available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance is never equal to an Environment.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Environment environment = (Environment) o;
        return Objects.equals(defaultItem, environment.defaultItem) &&
                Objects.equals(available, environment.available);
    }

    @Override
    public int hashCode() {
        return Objects.hash(defaultItem, available);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Environment {\n");

        sb.append("    defaultItem: ").append(toIndentedString(defaultItem)).append("\n");
        sb.append("    available: ").append(toIndentedString(available)).append("\n");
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
        // Nested toString output is indented by re-indenting each newline, so the items appear
        // four spaces deeper.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Write order must match the reading constructor: defaultItem first, then available.
        out.writeValue(defaultItem);
        out.writeValue(available);
    }

    private Environment(Parcel in) {
        defaultItem = (EnvironmentItem) in.readValue(EnvironmentItem.class.getClassLoader());
        // readValue rebuilds the list with the EnvironmentItem class loader so its items can be
        // unparcelled; the cast is unchecked.
        available = (List<EnvironmentItem>) in.readValue(EnvironmentItem.class.getClassLoader());
    }

    public static final Parcelable.Creator<Environment> CREATOR = new Parcelable.Creator<Environment>() {
        @Override
        public Environment createFromParcel(Parcel in) {
            return new Environment(in);
        }

        @Override
        public Environment[] newArray(int size) {
            return new Environment[size];
        }
    };
}
