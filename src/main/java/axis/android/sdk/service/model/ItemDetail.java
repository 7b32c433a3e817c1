/*
 * Holds the extended metadata of one catalogue item on top of the fields inherited from
 * ItemSummary. Gson fills it through the SerializedName keys, or callers build it with chained
 * fluent methods and plain setters. Related content is nested: seasons and episodes as ItemList
 * pages, the parent season and show as further ItemDetail objects, and trailers and VAMs as
 * summaries. equals, hashCode and toString fold in the inherited state through super calls. As a
 * Parcelable, it writes and reads the parent's fields first and then each of its own fields in one
 * fixed order.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * An item detail is an extension of an item summary providing additional fields for use
 * cases where more information about an item is desirable.  The additional fields depend on
 * the type of item, for example an item of type program will have venue, location and event date
 * whereas an item of type movie or a show might have a list of credits or trailers.
 */
public class ItemDetail extends ItemSummary implements Parcelable {
    /**
     * Every scalar field starts as null, meaning absent, while each list field starts as an empty
     * ArrayList so the add*Item methods can append at once without a null check.
     */
    @SerializedName("copyright")
    private String copyright = null;

    @SerializedName("distributor")
    private String distributor = null;

    @SerializedName("description")
    private String description = null;

    /**
     * Kept in the order received, and List equality is order-sensitive, so two details whose
     * entries differ only in order are not equal.
     */
    @SerializedName("customMetadata")
    private List<ItemCustomMetadata> customMetadata = new ArrayList<ItemCustomMetadata>();

    /**
     * Described as parallel to the inherited genres list, but nothing in this class checks that
     * the two lists match in length or order.
     */
    @SerializedName("genrePaths")
    private List<String> genrePaths = new ArrayList<String>();

    @SerializedName("location")
    private String location = null;

    @SerializedName("venue")
    private String venue = null;

    /**
     * Parcel.writeValue stores this as a Serializable value, since Joda DateTime implements
     * Serializable.
     */
    @SerializedName("eventDate")
    private DateTime eventDate = null;

    @SerializedName("credits")
    private List<Credit> credits = new ArrayList<Credit>();

    /**
     * Each of these nests a whole pageable list, so one item can carry a page of its children
     * together with that page's paging data.
     */
    @SerializedName("seasons")
    private ItemList seasons = null;

    @SerializedName("episodes")
    private ItemList episodes = null;

    /**
     * season and show hold further ItemDetail objects, so equals, hashCode, toString and
     * parcelling all descend into them. A chain of details that loops back to an earlier one would
     * recurse without end.
     */
    @SerializedName("season")
    private ItemDetail season = null;

    @SerializedName("show")
    private ItemDetail show = null;

    /**
     * Boxed Integer so an absent count stays null instead of reading as zero.
     */
    @SerializedName("totalUserRatings")
    private Integer totalUserRatings = null;

    @SerializedName("trailers")
    private List<ItemSummary> trailers = new ArrayList<ItemSummary>();

    @SerializedName("vams")
    private List<ItemSummary> vams = new ArrayList<ItemSummary>();

    /**
     * Overrides the inherited fluent method only to narrow the return type, so a chain started on
     * an ItemDetail keeps access to the methods below. The value itself is stored by the parent's
     * setAdvisoryText.
     */
    @Override
    public ItemDetail advisoryText(String advisoryText) {
        super.setAdvisoryText(advisoryText);
        return this;
    }

    public ItemDetail copyright(String copyright) {
        this.copyright = copyright;
        return this;
    }

    /**
     * Copyright information about this item
     *
     * @return copyright
     **/
    @ApiModelProperty(example = "null", value = "Copyright information about this item")
    public String getCopyright() {
        return copyright;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public ItemDetail distributor(String distributor) {
        this.distributor = distributor;
        return this;
    }

    /**
     * The distributor of this item.
     *
     * @return distributor
     **/
    @ApiModelProperty(example = "null", value = "The distributor of this item.")
    public String getDistributor() {
        return distributor;
    }

    public void setDistributor(String distributor) {
        this.distributor = distributor;
    }

    public ItemDetail description(String description) {
        this.description = description;
        return this;
    }

    /**
     * The description of this item.
     *
     * @return description
     **/
    @ApiModelProperty(example = "null", value = "The description of this item.")
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * Stores the given list itself rather than a copy, so later changes by the caller show up
     * here. Passing null makes addCustomMetadataItem throw NullPointerException.
     */
    public ItemDetail customMetadata(List<ItemCustomMetadata> customMetadata) {
        this.customMetadata = customMetadata;
        return this;
    }

    /**
     * Appends to the current list, which starts empty, so entries keep the order in which the
     * calls were made.
     */
    public ItemDetail addCustomMetadataItem(ItemCustomMetadata customMetadataItem) {
        this.customMetadata.add(customMetadataItem);
        return this;
    }

    /**
     * An ordered list of custom name-value-pair item metadata.  Usually displayed on an item detail page.
     *
     * @return customMetadata
     **/
    @ApiModelProperty(example = "null", value = "An ordered list of custom name-value-pair item metadata.  Usually displayed on an item detail page. ")
    public List<ItemCustomMetadata> getCustomMetadata() {
        // Returns the live list, so changing it alters this detail and its equals and hashCode
        // results.
        return customMetadata;
    }

    public void setCustomMetadata(List<ItemCustomMetadata> customMetadata) {
        this.customMetadata = customMetadata;
    }

    public ItemDetail genrePaths(List<String> genrePaths) {
        this.genrePaths = genrePaths;
        return this;
    }

    public ItemDetail addGenrePathsItem(String genrePathsItem) {
        this.genrePaths.add(genrePathsItem);
        return this;
    }

    /**
     * An array of genre paths mapping to the values within the &#x60;genres&#x60; array from ItemSummary.
     *
     * @return genrePaths
     **/
    @ApiModelProperty(example = "null", value = "An array of genre paths mapping to the values within the `genres` array from ItemSummary. ")
    public List<String> getGenrePaths() {
        return genrePaths;
    }

    public void setGenrePaths(List<String> genrePaths) {
        this.genrePaths = genrePaths;
    }

    public ItemDetail location(String location) {
        this.location = location;
        return this;
    }

    /**
     * The optional location (e.g. city) of an event. Specific to a Program item type.
     *
     * @return location
     **/
    @ApiModelProperty(example = "null", value = "The optional location (e.g. city) of an event. Specific to a Program item type. ")
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public ItemDetail venue(String venue) {
        this.venue = venue;
        return this;
    }

    /**
     * The optional venue of an event. Specific to a Program item type.
     *
     * @return venue
     **/
    @ApiModelProperty(example = "null", value = "The optional venue of an event. Specific to a Program item type. ")
    public String getVenue() {
        return venue;
    }

    public void setVenue(String venue) {
        this.venue = venue;
    }

    public ItemDetail eventDate(DateTime eventDate) {
        this.eventDate = eventDate;
        return this;
    }

    /**
     * The optional date of an event. Specific to a Program item type.
     *
     * @return eventDate
     **/
    @ApiModelProperty(example = "null", value = "The optional date of an event. Specific to a Program item type. ")
    public DateTime getEventDate() {
        return eventDate;
    }

    public void setEventDate(DateTime eventDate) {
        this.eventDate = eventDate;
    }

    public ItemDetail credits(List<Credit> credits) {
        this.credits = credits;
        return this;
    }

    /**
     * Duplicates are kept: adding the same credit twice lists it twice.
     */
    public ItemDetail addCreditsItem(Credit creditsItem) {
        this.credits.add(creditsItem);
        return this;
    }

    /**
     * A list of credits associated with this item.
     *
     * @return credits
     **/
    @ApiModelProperty(example = "null", value = "A list of credits associated with this item.")
    public List<Credit> getCredits() {
        return credits;
    }

    public void setCredits(List<Credit> credits) {
        this.credits = credits;
    }

    public ItemDetail seasons(ItemList seasons) {
        this.seasons = seasons;
        return this;
    }

    /**
     * A list of seasons associated with this item.
     *
     * @return seasons
     **/
    @ApiModelProperty(example = "null", value = "A list of seasons associated with this item.")
    public ItemList getSeasons() {
        return seasons;
    }

    public void setSeasons(ItemList seasons) {
        this.seasons = seasons;
    }

    public ItemDetail episodes(ItemList episodes) {
        this.episodes = episodes;
        return this;
    }

    /**
     * A list of episodes associated with this item.
     *
     * @return episodes
     **/
    @ApiModelProperty(example = "null", value = "A list of episodes associated with this item.")
    public ItemList getEpisodes() {
        return episodes;
    }

    public void setEpisodes(ItemList episodes) {
        this.episodes = episodes;
    }

    public ItemDetail season(ItemDetail season) {
        this.season = season;
        return this;
    }

    /**
     * The season associated with this item.
     *
     * @return season
     **/
    @ApiModelProperty(example = "null", value = "The season associated with this item.")
    public ItemDetail getSeason() {
        return season;
    }

    public void setSeason(ItemDetail season) {
        this.season = season;
    }

    public ItemDetail show(ItemDetail show) {
        this.show = show;
        return this;
    }

    /**
     * The show associated with this item.
     *
     * @return show
     **/
    @ApiModelProperty(example = "null", value = "The season associated with this item.")
    public ItemDetail getShow() {
        return show;
    }

    public void setShow(ItemDetail show) {
        this.show = show;
    }

    public ItemDetail totalUserRatings(Integer totalUserRatings) {
        this.totalUserRatings = totalUserRatings;
        return this;
    }

    /**
     * The total number of users who have rated this item.
     *
     * @return totalUserRatings
     **/
    @ApiModelProperty(example = "null", value = "The total number of users who have rated this item.")
    public Integer getTotalUserRatings() {
        return totalUserRatings;
    }

    public void setTotalUserRatings(Integer totalUserRatings) {
        this.totalUserRatings = totalUserRatings;
    }

    /**
     * Trailers are held as summaries, not details, so nesting stops at this level instead of
     * recursing further.
     */
    public ItemDetail trailers(List<ItemSummary> trailers) {
        this.trailers = trailers;
        return this;
    }

    public ItemDetail addTrailersItem(ItemSummary trailersItem) {
        this.trailers.add(trailersItem);
        return this;
    }

    /**
     * A list of trailers associated with this item.
     *
     * @return trailers
     **/
    @ApiModelProperty(example = "null", value = "A list of trailers associated with this item.")
    public List<ItemSummary> getTrailers() {
        return trailers;
    }

    public void setTrailers(List<ItemSummary> trailers) {
        this.trailers = trailers;
    }

    public ItemDetail vams(List<ItemSummary> vams) {
        this.vams = vams;
        return this;
    }

    /**
     * Like the other add methods, this throws NullPointerException if vams was replaced with null
     * through vams or setVams.
     */
    public ItemDetail addVamsItem(ItemSummary vamsItem) {
        this.vams.add(vamsItem);
        return this;
    }

    /**
     * A list of VAMs associated with this item.
     *
     * @return vams
     **/
    @ApiModelProperty(example = "null", value = "A list of VAMs associated with this item.")
    public List<ItemSummary> getVams() {
        return vams;
    }

    public void setVams(List<ItemSummary> vams) {
        this.vams = vams;
    }


    @Override
    public boolean equals(Object o) {
        // Identity short-cut: an object always equals itself, whatever its fields hold.
        if (this == o) {
            return true;
        }
        // Requires the exact same runtime class, so an ItemDetail never equals a plain
        // ItemSummary, even one with matching inherited fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ItemDetail itemDetail = (ItemDetail) o;
        // Own fields are compared first and super.equals last. Lists compare element by element in
        // order, and season and show recurse into their own equals.
        return Objects.equals(this.copyright, itemDetail.copyright) &&
                Objects.equals(this.distributor, itemDetail.distributor) &&
                Objects.equals(this.description, itemDetail.description) &&
                Objects.equals(this.customMetadata, itemDetail.customMetadata) &&
                Objects.equals(this.genrePaths, itemDetail.genrePaths) &&
                Objects.equals(this.location, itemDetail.location) &&
                Objects.equals(this.venue, itemDetail.venue) &&
                Objects.equals(this.eventDate, itemDetail.eventDate) &&
                Objects.equals(this.credits, itemDetail.credits) &&
                Objects.equals(this.seasons, itemDetail.seasons) &&
                Objects.equals(this.episodes, itemDetail.episodes) &&
                Objects.equals(this.season, itemDetail.season) &&
                Objects.equals(this.show, itemDetail.show) &&
                Objects.equals(this.totalUserRatings, itemDetail.totalUserRatings) &&
                Objects.equals(this.trailers, itemDetail.trailers) &&
                Objects.equals(this.vams, itemDetail.vams) &&
                super.equals(o);
    }

    @Override
    public int hashCode() {
        // Hashes the same sixteen fields plus the parent's hash, so objects that are equal under
        // equals always produce the same value.
        return Objects.hash(copyright, distributor, description, customMetadata, genrePaths, location, venue, eventDate, credits, seasons, episodes, season, show, totalUserRatings, trailers, vams, super.hashCode());
    }


    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ItemDetail {\n");
        // The parent's text goes first and passes through toIndentedString, so its inner lines
        // line up under this block.
        sb.append("    ").append(toIndentedString(super.toString())).append("\n");
        sb.append("    copyright: ").append(toIndentedString(copyright)).append("\n");
        sb.append("    distributor: ").append(toIndentedString(distributor)).append("\n");
        sb.append("    description: ").append(toIndentedString(description)).append("\n");
        sb.append("    customMetadata: ").append(toIndentedString(customMetadata)).append("\n");
        sb.append("    genrePaths: ").append(toIndentedString(genrePaths)).append("\n");
        sb.append("    location: ").append(toIndentedString(location)).append("\n");
        sb.append("    venue: ").append(toIndentedString(venue)).append("\n");
        sb.append("    eventDate: ").append(toIndentedString(eventDate)).append("\n");
        sb.append("    credits: ").append(toIndentedString(credits)).append("\n");
        sb.append("    seasons: ").append(toIndentedString(seasons)).append("\n");
        sb.append("    episodes: ").append(toIndentedString(episodes)).append("\n");
        sb.append("    season: ").append(toIndentedString(season)).append("\n");
        sb.append("    show: ").append(toIndentedString(show)).append("\n");
        sb.append("    totalUserRatings: ").append(toIndentedString(totalUserRatings)).append("\n");
        sb.append("    trailers: ").append(toIndentedString(trailers)).append("\n");
        sb.append("    vams: ").append(toIndentedString(vams)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // Null fields print as the word null instead of throwing on toString.
        if (o == null) {
            return "null";
        }
        // Adds four spaces after every line break but not before the first line. For example,
        // "a\nb" becomes "a\n    b", so a nested value's later lines sit under its label.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Android finds this static field by name when unparcelling. createFromParcel rebuilds through
     * the Parcel constructor, and newArray returns an array whose slots are all null.
     */
    public static final Creator<ItemDetail> CREATOR = new Creator<ItemDetail>() {
        @Override
        public ItemDetail createFromParcel(Parcel in) {
            return new ItemDetail(in);
        }

        @Override
        public ItemDetail[] newArray(int size) {
            return new ItemDetail[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes. super(in) first consumes the parent's
     * fields, then each own field follows in turn, and a mismatch shifts every later read onto the
     * wrong value.
     */
    ItemDetail(Parcel in) {
        super(in);
        // A null class loader is enough for values Parcel stores as built-in types, such as String
        // and Integer.
        copyright = (String) in.readValue(null);
        distributor = (String) in.readValue(null);
        description = (String) in.readValue(null);
        // The element type's class loader is passed so the entries inside the list can be
        // instantiated. A list written as null comes back as null, not as an empty list.
        customMetadata = (List<ItemCustomMetadata>) in.readValue(ItemCustomMetadata.class.getClassLoader());
        genrePaths = (List<String>) in.readValue(null);
        location = (String) in.readValue(null);
        venue = (String) in.readValue(null);
        eventDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        credits = (List<Credit>) in.readValue(Credit.class.getClassLoader());
        seasons = (ItemList) in.readValue(ItemList.class.getClassLoader());
        episodes = (ItemList) in.readValue(ItemList.class.getClassLoader());
        // Nested details are rebuilt through CREATOR and therefore through this same constructor,
        // once per level of nesting.
        season = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
        show = (ItemDetail) in.readValue(ItemDetail.class.getClassLoader());
        totalUserRatings = (Integer) in.readValue(null);
        trailers = (List<ItemSummary>) in.readValue(ItemSummary.class.getClassLoader());
        vams = (List<ItemSummary>) in.readValue(ItemSummary.class.getClassLoader());
    }

    /**
     * Used for fluent building and by Gson. Field initializers supply the empty lists and null
     * scalars.
     */
    public ItemDetail() {
    }

    @Override
    public int describeContents() {
        // Zero because none of the written values is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent writes first so that the Parcel constructor can hand the same starting
        // position to super(in) before reading the fields below.
        super.writeToParcel(dest, flags);
        dest.writeValue(copyright);
        dest.writeValue(distributor);
        dest.writeValue(description);
        // writeValue tags each value with its type, so nulls and lists of Parcelable elements
        // round-trip. Any value type writeValue cannot marshal raises a RuntimeException.
        dest.writeValue(customMetadata);
        dest.writeValue(genrePaths);
        dest.writeValue(location);
        dest.writeValue(venue);
        dest.writeValue(eventDate);
        dest.writeValue(credits);
        dest.writeValue(seasons);
        dest.writeValue(episodes);
        dest.writeValue(season);
        dest.writeValue(show);
        dest.writeValue(totalUserRatings);
        dest.writeValue(trailers);
        dest.writeValue(vams);
    }
}
