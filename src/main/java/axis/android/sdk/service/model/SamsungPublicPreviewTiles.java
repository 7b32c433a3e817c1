/*
 * Describes one tile inside a preview section: display strings, a thumbnail URL and ratio, opaque
 * action data, a playable flag, an optional display window and a position. Gson maps each field
 * from the snake_case JSON key named in @SerializedName, while the chainable and plain setters let
 * code build or change a tile. All nine fields take part in equals, hashCode and toString, and
 * writeToParcel and the Parcel constructor must list them in the same order for a tile to survive
 * being passed between Android components.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Details about a tile within a section
 */

public class SamsungPublicPreviewTiles  implements Parcelable {
    @SerializedName("title")
    private String title = null;

    @SerializedName("subtitle")
    private String subtitle = null;

    @SerializedName("image_url")
    private String imageUrl = null;

    @SerializedName("image_ratio")
    private String imageRatio = null;

    @SerializedName("action_data")
    private String actionData = null;

    @SerializedName("is_playable")
    private Boolean isPlayable = null;

    @SerializedName("display_from")
    private DateTime displayFrom = null;

    @SerializedName("display_until")
    private DateTime displayUntil = null;

    /**
     * Nothing in this class orders tiles by this value; it is only stored, compared, printed and
     * parcelled.
     */
    @SerializedName("position")
    private Integer position = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SamsungPublicPreviewTiles() {
    }

    /**
     * Reads the nine values in exactly the order writeToParcel writes them, title through
     * position; reordering only one side would either cast a value to the wrong type and throw
     * ClassCastException or silently swap two String fields.
     */
    SamsungPublicPreviewTiles(Parcel in) {
        title = (String) in.readValue(null);
        subtitle = (String) in.readValue(null);
        imageUrl = (String) in.readValue(null);
        imageRatio = (String) in.readValue(null);
        actionData = (String) in.readValue(null);
        isPlayable = (Boolean) in.readValue(null);
        // Joda DateTime is not Parcelable, so writeValue stored it as a Serializable; reading it
        // back needs a class loader that can see the Joda classes.
        displayFrom = (DateTime) in.readValue(DateTime.class.getClassLoader());
        displayUntil = (DateTime) in.readValue(DateTime.class.getClassLoader());
        position = (Integer) in.readValue(null);
    }

    public SamsungPublicPreviewTiles title(String title) {
        this.title = title;
        return this;
    }

    /**
     * Tile title
     * @return title
     **/
    @ApiModelProperty(example = "null", value = "Tile title")
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public SamsungPublicPreviewTiles subtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    /**
     * Tile subtitle
     * @return subtitle
     **/
    @ApiModelProperty(example = "null", value = "Tile subtitle")
    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public SamsungPublicPreviewTiles imageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    /**
     * Thumbnail image URL
     * @return imageUrl
     **/
    @ApiModelProperty(required = true, example = "null", value = "Thumbnail image URL")
    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    /**
     * The ratio is kept as free text: no check limits it to the listed values and no default is
     * filled in, so it stays null until set.
     */
    public SamsungPublicPreviewTiles imageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
        return this;
    }

    /**
     * Thumbnail image aspect ratio   \&quot;16:9\&quot;   \&quot;4:3\&quot;   \&quot;1:1\&quot; (default)   \&quot;2:3\&quot;   The thumbnail height is fixed at 250 px on presentation.
     * @return imageRatio
     **/
    @ApiModelProperty(required = true, example = "null", value = "Thumbnail image aspect ratio   \"16:9\"   \"4:3\"   \"1:1\" (default)   \"2:3\"   The thumbnail height is fixed at 250 px on presentation. ")
    public String getImageRatio() {
        return imageRatio;
    }

    public void setImageRatio(String imageRatio) {
        this.imageRatio = imageRatio;
    }

    /**
     * The string is carried unchanged; this class never parses or checks it.
     */
    public SamsungPublicPreviewTiles actionData(String actionData) {
        this.actionData = actionData;
        return this;
    }

    /**
     * Data to send to the application when the tile is clicked
     * @return actionData
     **/
    @ApiModelProperty(required = true, example = "null", value = "Data to send to the application when the tile is clicked")
    public String getActionData() {
        return actionData;
    }

    public void setActionData(String actionData) {
        this.actionData = actionData;
    }

    public SamsungPublicPreviewTiles isPlayable(Boolean isPlayable) {
        this.isPlayable = isPlayable;
        return this;
    }

    /**
     * If \&quot;true\&quot;, a \&quot;Play\&quot; icon is shown over the thumbnail image
     * @return isPlayable
     **/
    @ApiModelProperty(required = true, example = "null", value = "If \"true\", a \"Play\" icon is shown over the thumbnail image")
    public Boolean getIsPlayable() {
        // May return null when the key was absent, so unboxing straight into a boolean throws
        // NullPointerException; Boolean.TRUE.equals(getIsPlayable()) treats null as false.
        return isPlayable;
    }

    public void setIsPlayable(Boolean isPlayable) {
        this.isPlayable = isPlayable;
    }

    /**
     * No check ties displayFrom to displayUntil; a start after the end, or either one null, is
     * stored as given.
     */
    public SamsungPublicPreviewTiles displayFrom(DateTime displayFrom) {
        this.displayFrom = displayFrom;
        return this;
    }

    /**
     * Time to begin showing the tile
     * @return displayFrom
     **/
    @ApiModelProperty(example = "null", value = "Time to begin showing the tile")
    public DateTime getDisplayFrom() {
        return displayFrom;
    }

    public void setDisplayFrom(DateTime displayFrom) {
        this.displayFrom = displayFrom;
    }

    public SamsungPublicPreviewTiles displayUntil(DateTime displayUntil) {
        this.displayUntil = displayUntil;
        return this;
    }

    /**
     * Time to stop showing the tile
     * @return displayUntil
     **/
    @ApiModelProperty(example = "null", value = "Time to stop showing the tile")
    public DateTime getDisplayUntil() {
        return displayUntil;
    }

    public void setDisplayUntil(DateTime displayUntil) {
        this.displayUntil = displayUntil;
    }

    public SamsungPublicPreviewTiles position(Integer position) {
        this.position = position;
        return this;
    }

    /**
     * Section position. If specified, sections are shown in ascending position order
     * @return position
     **/
    @ApiModelProperty(example = "null", value = "Section position. If specified, sections are shown in ascending position order")
    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }


    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass, so only two instances of exactly this class can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SamsungPublicPreviewTiles samsungPublicPreviewTiles = (SamsungPublicPreviewTiles) o;
        // Compares all nine fields with Objects.equals, so two nulls match; DateTime equality also
        // compares chronology and zone, so the same instant expressed in two zones is not equal.
        return Objects.equals(title, samsungPublicPreviewTiles.title) &&
                Objects.equals(subtitle, samsungPublicPreviewTiles.subtitle) &&
                Objects.equals(imageUrl, samsungPublicPreviewTiles.imageUrl) &&
                Objects.equals(imageRatio, samsungPublicPreviewTiles.imageRatio) &&
                Objects.equals(actionData, samsungPublicPreviewTiles.actionData) &&
                Objects.equals(isPlayable, samsungPublicPreviewTiles.isPlayable) &&
                Objects.equals(displayFrom, samsungPublicPreviewTiles.displayFrom) &&
                Objects.equals(displayUntil, samsungPublicPreviewTiles.displayUntil) &&
                Objects.equals(position, samsungPublicPreviewTiles.position);
    }

    @Override
    public int hashCode() {
        // Hashes the same nine fields that equals compares, so equal tiles always get equal
        // hashes.
        return Objects.hash(title, subtitle, imageUrl, imageRatio, actionData, isPlayable, displayFrom, displayUntil, position);
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class SamsungPublicPreviewTiles {\n");

        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    subtitle: ").append(toIndentedString(subtitle)).append("\n");
        sb.append("    imageUrl: ").append(toIndentedString(imageUrl)).append("\n");
        sb.append("    imageRatio: ").append(toIndentedString(imageRatio)).append("\n");
        sb.append("    actionData: ").append(toIndentedString(actionData)).append("\n");
        sb.append("    isPlayable: ").append(toIndentedString(isPlayable)).append("\n");
        // DateTime prints in ISO 8601 form through its own toString.
        sb.append("    displayFrom: ").append(toIndentedString(displayFrom)).append("\n");
        sb.append("    displayUntil: ").append(toIndentedString(displayUntil)).append("\n");
        sb.append("    position: ").append(toIndentedString(position)).append("\n");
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
        // Shifts each line after the first right by four spaces; a one-line value such as a title
        // comes back unchanged, and null becomes the text null.
        return o.toString().replace("\n", "\n    ");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each writeValue prefixes a type tag, which is how readValue later knows what kind of
        // value to rebuild, including a null.
        dest.writeValue(title);
        dest.writeValue(subtitle);
        dest.writeValue(imageUrl);
        dest.writeValue(imageRatio);
        dest.writeValue(actionData);
        dest.writeValue(isPlayable);
        dest.writeValue(displayFrom);
        dest.writeValue(displayUntil);
        dest.writeValue(position);
    }

    /**
     * The framework looks this field up by name to rebuild tiles, including those inside a
     * section's tile list.
     */
    @SuppressWarnings("unused")
    public static final Parcelable.Creator<SamsungPublicPreviewTiles> CREATOR = new Parcelable.Creator<SamsungPublicPreviewTiles>() {
        @Override
        public SamsungPublicPreviewTiles createFromParcel(Parcel in) {
            return new SamsungPublicPreviewTiles(in);
        }

        @Override
        public SamsungPublicPreviewTiles[] newArray(int size) {
            // Gives the framework a typed array of the requested size with every slot null.
            return new SamsungPublicPreviewTiles[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the written values is a file descriptor.
        return 0;
    }
}
