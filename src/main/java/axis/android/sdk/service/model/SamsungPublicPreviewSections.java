/*
 * Holds one preview section: an optional title and position plus an ordered list of tile objects.
 * Gson fills the fields from the JSON keys named in @SerializedName, and the chainable setters let
 * code build an instance by hand. The same three fields drive equals, hashCode, toString and the
 * Parcel round trip, so writeToParcel and the Parcel constructor must handle them in the same
 * order: title, then position, then tiles.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Details about a section and its tiles
 */

public class SamsungPublicPreviewSections  implements Parcelable {
    @SerializedName("title")
    private String title = null;

    @SerializedName("position")
    private Integer position = null;

    /**
     * Starts as an empty ArrayList rather than null, so addTilesItem works on a fresh instance;
     * the setters may still replace it with null.
     */
    @SerializedName("tiles")
    private List<SamsungPublicPreviewTiles> tiles = new ArrayList<SamsungPublicPreviewTiles>();

    /**
     * No args constructor for use in serialization
     *
     */
    public SamsungPublicPreviewSections() {
    }

    /**
     * CREATOR calls this when unparcelling; it reads the values back in exactly the order
     * writeToParcel wrote them, and reordering either side alone would cast a value to the wrong
     * type and throw ClassCastException.
     */
    SamsungPublicPreviewSections(Parcel in) {
        title = (String) in.readValue(null);
        position = (Integer) in.readValue(null);
        // The tile class loader is passed because the list's elements are Parcelable objects,
        // which Parcel must locate by class name to rebuild them.
        tiles = (List<SamsungPublicPreviewTiles>) in.readValue(SamsungPublicPreviewTiles.class.getClassLoader());
    }

    public SamsungPublicPreviewSections title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Section title
     * @return title
     **/
    @ApiModelProperty(example = "null", value = "Section title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SamsungPublicPreviewSections position(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Section position. If specified, sections are shown in ascending position order.
     * @return position
     **/
    @ApiModelProperty(example = "null", value = "Section position. If specified, sections are shown in ascending position order.")
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show up in
     * this section and in its hashCode.
     */
    public SamsungPublicPreviewSections tiles(List<SamsungPublicPreviewTiles> tiles) {
        this.tiles = tiles;
        return this;
    }

    /**
     * Appends to whatever list is current; after tiles(null) or setTiles(null) this throws
     * NullPointerException, and on a fixed-size list the add throws UnsupportedOperationException.
     */
    public SamsungPublicPreviewSections addTilesItem(SamsungPublicPreviewTiles tilesItem) {
        this.tiles.add(tilesItem);
        return this;
    }

    /**
     * Tiles within the section
     * @return tiles
     **/
    @ApiModelProperty(required = true, example = "null", value = "Tiles within the section")
    public List<SamsungPublicPreviewTiles> getTiles() {
        return tiles;
    }

    public void setTiles(List<SamsungPublicPreviewTiles> tiles) {
        this.tiles = tiles;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance never equals a
        // plain section, even with the same fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SamsungPublicPreviewSections samsungPublicPreviewSections = (SamsungPublicPreviewSections) o;
        return Objects.equals(title, samsungPublicPreviewSections.title) &&
                Objects.equals(position, samsungPublicPreviewSections.position) &&
                Objects.equals(tiles, samsungPublicPreviewSections.tiles);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal sections hash alike;
        // mutating the tiles list changes the hash of a section already stored in a hash set.
        return Objects.hash(title, position, tiles);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SamsungPublicPreviewSections {\n");

        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
        sb.append("    tiles: ").append(toIndentedString(tiles)).append("\n");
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
        // Indents every line after the first by four spaces so a nested tile's block lines up
        // under its label, turning "class T {\n    a: 1\n}" into "class T {\n        a: 1\n    }".
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(position);
        dest.writeValue(tiles);
    }

    /**
     * Android finds this field by name when unparcelling, which is why it looks unused to the
     * compiler.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SamsungPublicPreviewSections> CREATOR = new Parcelable.Creator<SamsungPublicPreviewSections>() {
        @Override
        public SamsungPublicPreviewSections createFromParcel(Parcel in) {
            return new SamsungPublicPreviewSections(in);
        }

        @Override
        public SamsungPublicPreviewSections[] newArray(int size) {
            return new SamsungPublicPreviewSections[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcelled data holds no file descriptors.
        return 0;
    }
}
