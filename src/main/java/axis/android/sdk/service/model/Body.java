/*
 * Carries a single asset identifier as a request payload. Gson maps it to and from JSON under the
 * key "assetId", and Android can pass it between components as a Parcelable. The Parcel
 * constructor and writeToParcel must handle the one field the same way, and Android rebuilds
 * instances through CREATOR. equals, hashCode and toString all derive from that one field.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

public class Body implements Parcelable {
    @SerializedName("assetId")
    private String assetId = null;

    public Body() {
    }

    Body(Parcel in) {
        // readValue(null) reads back the type-tagged value that writeToParcel stored with
        // writeValue, so a null assetId is restored as null.
        assetId = (String) in.readValue(null);
    }

    /**
     * Fluent form of setAssetId: it returns this so that calls chain, as in new
     * Body().assetId(id).
     */
    public Body assetId(String assetId) {
        this.assetId = assetId;
        return this;
    }

    /**
     * The unique identifier of a video content.
     *
     * @return assetId
     **/
    @ApiModelProperty(example = "null", required = true, value = "The unique identifier of a video content.")
    public String getAssetId() {
        return assetId;
    }

    public void setAssetId(String assetId) {
        this.assetId = assetId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means an instance of a subclass never
        // equals a Body, even when assetId matches, which keeps equals symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Body body = (Body) o;
        return Objects.equals(this.assetId, body.assetId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(assetId);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Body {\n");

        sb.append("    assetId: ").append(toIndentedString(assetId)).append("\n");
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
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(assetId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Body> CREATOR = new Creator<Body>() {
        @Override
        public Body createFromParcel(Parcel in) {
            return new Body(in);
        }

        @Override
        public Body[] newArray(int size) {
            return new Body[size];
        }
    };
}
