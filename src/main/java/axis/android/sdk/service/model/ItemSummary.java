/*
 * Holds one catalog item summary that Gson fills from JSON and that Android can pass between
 * components through a Parcel. Each field is bound to a JSON key by its SerializedName annotation;
 * list and map fields start as empty mutable collections and every other field starts null, so
 * keys absent from the payload leave those defaults in place. Fluent methods assign a field and
 * return the same instance for chaining, plain setters do the same assignment without returning,
 * and add/put helpers append to whichever collection is current. writeToParcel and the Parcel
 * constructor must visit the fields in one identical order, and CREATOR is how Android rebuilds an
 * instance. equals, hashCode and toString each cover every field, so all of them must change
 * together when a field is added.
 */
package axis.android.sdk.service.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import io.swagger.annotations.ApiModelProperty;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.joda.time.DateTime;

/**
 * Implements Parcelable so an instance can travel in a Bundle or Intent extra; all fields are
 * mutable and the collection setters keep the caller's references, so one shared instance reflects
 * every later setter call made through any holder.
 */
public class ItemSummary implements Parcelable {

    /**
     * The type of item
     */
    public enum TypeEnum {
        /**
         * Each constant pairs a Java name with the exact JSON string Gson reads and writes for it
         * through SerializedName; matching is case-sensitive, and a JSON string that matches none
         * of these names makes Gson's enum adapter yield null for the type field instead of
         * throwing.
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

        /**
         * The only constant whose wire string is upper-case; a payload that sends "vam" in lower
         * case matches no constant and leaves type null.
         */
        @SerializedName("VAM")
        VAM("VAM"),

        @SerializedName("channel")
        CHANNEL("channel"),

        @SerializedName("live")
        LIVE("live"),

        /**
         * The Java name drops the camel case but the wire string keeps it, so JSON must send
         * "customAsset" exactly; "customasset" would not match.
         */
        @SerializedName("customAsset")
        CUSTOMASSET("customAsset"),

        @SerializedName("event")
        EVENT("event"),

        @SerializedName("competition")
        COMPETITION("competition"),

        @SerializedName("confederation")
        CONFEDERATION("confederation"),

        @SerializedName("stage")
        STAGE("stage"),

        @SerializedName("persona")
        PERSONA("persona"),

        @SerializedName("team")
        TEAM("team"),

        @SerializedName("credit")
        CREDIT("credit");

        /**
         * Holds the wire string passed by each constant's constructor; only that constructor
         * assigns it, so it never changes after the enum is initialized.
         */
        private String value;

        TypeEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // Returns the wire string rather than the constant name, so MOVIE prints as "movie"
            // and ItemSummary.toString shows the JSON form; String.valueOf would print the text
            // "null" for a null value, though each constant here passes a non-null string.
            return String.valueOf(value);
        }
    }




    /**
     * Marked required on its getter, yet it starts null and nothing in this class checks it, so a
     * summary built by hand or from an incomplete payload can carry a null id.
     */
    @SerializedName("id")
    private String id = null;

    /**
     * Stays null both when the key is missing and when the JSON string matches no TypeEnum wire
     * name, so code switching on it must handle null first or the switch throws
     * NullPointerException.
     */
    @SerializedName("type")
    private TypeEnum type = null;

    @SerializedName("subtype")
    private String subtype = null;

    @SerializedName("title")
    private String title = null;

    @SerializedName("contextualTitle")
    private String contextualTitle = null;

    @SerializedName("shortDescription")
    private String shortDescription = null;

    @SerializedName("advisoryText")
    private String advisoryText = null;

    @SerializedName("tagline")
    private String tagline = null;

    /**
     * Nested model object; this class compares, hashes and prints it only through its own equals,
     * hashCode and toString, and the Parcel constructor rebuilds it with ClassificationSummary's
     * class loader.
     */
    @SerializedName("classification")
    private ClassificationSummary classification = null;

    @SerializedName("path")
    private String path = null;

    @SerializedName("watchPath")
    private String watchPath = null;

    /**
     * Starts as a mutable empty list so addScopesItem works on a fresh instance; the fluent and
     * plain setters replace this reference outright, null included.
     */
    @SerializedName("scopes")
    private List<String> scopes = new ArrayList<String>();

    /**
     * Boxed Integer rather than int, like the other counts and numbers below, so a missing value
     * stays null and differs from zero; unboxing a null one into an int throws
     * NullPointerException.
     */
    @SerializedName("releaseYear")
    private Integer releaseYear = null;

    @SerializedName("episodeCount")
    private Integer episodeCount = null;

    @SerializedName("availableEpisodeCount")
    private Integer availableEpisodeCount = null;

    @SerializedName("availableSeasonCount")
    private Integer availableSeasonCount = null;

    @SerializedName("seasonNumber")
    private Integer seasonNumber = null;

    @SerializedName("episodeNumber")
    private Integer episodeNumber = null;

    @SerializedName("episodeName")
    private String episodeName = null;

    @SerializedName("showId")
    private String showId = null;

    @SerializedName("showTitle")
    private String showTitle = null;

    @SerializedName("seasonId")
    private String seasonId = null;

    @SerializedName("channelShortCode")
    private String channelShortCode = null;

    @SerializedName("seasonTitle")
    private String seasonTitle = null;

    /**
     * Three states: true, false, or null when the payload omits it; testing it directly in an if
     * statement unboxes it and throws on null, so Boolean.TRUE.equals(value) is the null-tolerant
     * test.
     */
    @SerializedName("hasClosedCaptions")
    private Boolean hasClosedCaptions = null;

    /**
     * BigDecimal equality counts scale, so a rating of 7.0 and one of 7.00 make two summaries
     * unequal in equals even though the ratings match numerically.
     */
    @SerializedName("averageUserRating")
    private BigDecimal averageUserRating = null;

    @SerializedName("badge")
    private String badge = null;

    @SerializedName("genres")
    private List<String> genres = new ArrayList<String>();

    @SerializedName("sports")
    private List<String> sports = new ArrayList<String>();

    /**
     * Seconds as a boxed Integer: a 90-minute movie carries 5400, and an int holds up to
     * 2147483647 seconds, far beyond any media length.
     */
    @SerializedName("duration")
    private Integer duration = null;

    @SerializedName("customId")
    private String customId = null;

    /**
     * Joda DateTime values are compared in equals by instant and chronology together, so 12:00 UTC
     * and 13:00 at a +01:00 offset are the same moment yet make two summaries unequal.
     */
    @SerializedName("eventStartDate")
    private DateTime eventStartDate = null;

    @SerializedName("eventEndDate")
    private DateTime eventEndDate = null;

    @SerializedName("firstBroadcastDate")
    private DateTime firstBroadcastDate = null;

    @SerializedName("round")
    private String round = null;

    @SerializedName("sequenceNumber")
    private Integer sequenceNumber = null;

    /**
     * Nothing ties yearStart to yearEnd, so an end year earlier than the start year is stored and
     * returned as given.
     */
    @SerializedName("yearStart")
    private Integer yearStart = null;

    @SerializedName("yearEnd")
    private Integer yearEnd = null;

    @SerializedName("gender")
    private String gender = null;

    @SerializedName("country")
    private String country = null;

    @SerializedName("role")
    private String role = null;

    /**
     * Holds Offer objects; the Parcel constructor reads this list with Offer's class loader so its
     * elements can be rebuilt.
     */
    @SerializedName("offers")
    private List<Offer> offers = new ArrayList<Offer>();

    /**
     * A mutable empty HashMap so putImagesItem works from the start; a HashMap keeps no key order,
     * so toString may list entries in any order.
     */
    @SerializedName("images")
    private Map<String, String> images = new HashMap<String, String>();

    @SerializedName("themes")
    private List<Theme> themes = new ArrayList<>();

    /**
     * Typed as Object, so its shape is whatever the deserializer builds for the JSON value; equals
     * and hashCode depend on that object's own equality, and the Parcel constructor reads it back
     * with no class loader.
     */
    @SerializedName("customFields")
    private Object customFields = null;

    /**
     * Starts empty for addRelationshipsItem; the Parcel constructor reads it with
     * ItemRelationship's class loader so its elements can be resolved.
     */
    @SerializedName("relationships")
    private List<ItemRelationship> relationships = new ArrayList<>();

    @SerializedName("maximumOfferEnd")
    private DateTime maximumOfferEnd = null;

    @SerializedName("trailersCount")
    private Integer trailersCount = null;

    @SerializedName("vamsCount")
    private Integer vamsCount = null;

    /**
     * Needed alongside the Parcel constructor: declaring any constructor removes Java's implicit
     * no-arg one, and Gson and callers use this one to get an instance with the field defaults
     * above.
     */
    public ItemSummary() {
    }

    /**
     * Fluent setter: assigns and returns this, so calls chain, as in new
     * ItemSummary().id("a").title("b"); setId performs the same assignment but returns nothing.
     */
    public ItemSummary id(String id) {
        this.id = id;
        return this;
    }

    /**
     * Unique identifier for an Item
     *
     * @return id
     **/
    @ApiModelProperty(example = "null", required = true, value = "Unique identifier for an Item")
    public String getId() {
        // The required flag in the annotation only documents the API; the getter returns the field
        // as stored, null included.
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public ItemSummary type(TypeEnum type) {
        this.type = type;
        return this;
    }

    /**
     * The type of item
     *
     * @return type
     **/
    @ApiModelProperty(example = "null", required = true, value = "The type of item")
    public TypeEnum getType() {
        // Returns null when the JSON type string was unknown or missing, not a fallback constant.
        return type;
    }

    public void setType(TypeEnum type) {
        this.type = type;
    }

    public ItemSummary subtype(String subtype) {
        this.subtype = subtype;
        return this;
    }

    /**
     * Subtype of the item. Mainly used to identify different types when &#x60;type&#x60; is &#x60;customAsset&#x60; 
     *
     * @return subtype
     **/
    @ApiModelProperty(example = "null", value = "Subtype of the item. Mainly used to identify different types when `type` is `customAsset` ")
    public String getSubtype() {
        // Free text, not an enum, so any value the payload sends is kept without validation.
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public ItemSummary title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The display title of the item.
     *
     * @return title
     **/
    @ApiModelProperty(example = "null", required = true, value = "The display title of the item.")
    public String getTitle() {
        // Returns the stored title as is; no fallback to contextualTitle or episodeName happens
        // here.
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ItemSummary contextualTitle(String contextualTitle) {
        this.contextualTitle = contextualTitle;
        return this;
    }

    /**
     * A contextually relative title to display after a parent title. Mostly applicable to Season, Episode and Trailer. 
     *
     * @return contextualTitle
     **/
    @ApiModelProperty(example = "null", value = "A contextually relative title to display after a parent title. Mostly applicable to Season, Episode and Trailer. ")
    public String getContextualTitle() {
        return contextualTitle;
    }

    public void setContextualTitle(String contextualTitle) {
        this.contextualTitle = contextualTitle;
    }

    public ItemSummary shortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     * A truncated description of the item
     *
     * @return shortDescription
     **/
    @ApiModelProperty(example = "null", value = "A truncated description of the item")
    public String getShortDescription() {
        return shortDescription;
    }

    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public ItemSummary advisoryText(String advisoryText) {
        this.advisoryText = advisoryText;
        return this;
    }

    /**
     * Advisory text about this item, related to the classification
     *
     * @return advisoryText
     **/
    @ApiModelProperty(example = "null", value = "Advisory text about this item, related to the classification")
    public String getAdvisoryText() {
        return advisoryText;
    }

    public void setAdvisoryText(String advisoryText) {
        this.advisoryText = advisoryText;
    }

    public ItemSummary tagline(String tagline) {
        this.tagline = tagline;
        return this;
    }

    /**
     * The tagline of the item
     *
     * @return tagline
     **/
    @ApiModelProperty(example = "null", value = "The tagline of the item")
    public String getTagline() {
        return tagline;
    }

    public void setTagline(String tagline) {
        this.tagline = tagline;
    }

    public ItemSummary classification(ClassificationSummary classification) {
        this.classification = classification;
        return this;
    }

    /**
     * The classification rating of this item.
     *
     * @return classification
     **/
    @ApiModelProperty(example = "null", value = "The classification rating of this item.")
    public ClassificationSummary getClassification() {
        return classification;
    }

    public void setClassification(ClassificationSummary classification) {
        this.classification = classification;
    }

    /**
     * Stored verbatim with no non-null or format check here, despite the required flag on its
     * getter.
     */
    public ItemSummary path(String path) {
        this.path = path;
        return this;
    }

    /**
     * The path to the detail page of this item. Can be used to load the item detail page via the /page endpoint.
     *
     * @return path
     **/
    @ApiModelProperty(example = "null", required = true, value = "The path to the detail page of this item. Can be used to load the item detail page via the /page endpoint.")
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public ItemSummary watchPath(String watchPath) {
        this.watchPath = watchPath;
        return this;
    }

    /**
     * The path to watch this item, if the item is a watchable type, e.g. a &#x60;movie&#x60;, &#x60;program&#x60; and &#x60;episode&#x60;.
     *
     * @return watchPath
     **/
    @ApiModelProperty(example = "null", value = "The path to watch this item, if the item is a watchable type, e.g. a `movie`, `program` and `episode`.")
    public String getWatchPath() {
        return watchPath;
    }

    public void setWatchPath(String watchPath) {
        this.watchPath = watchPath;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list show through
     * getScopes and in this object's equals and hashCode; passing null makes a later addScopesItem
     * throw NullPointerException.
     */
    public ItemSummary scopes(List<String> scopes) {
        this.scopes = scopes;
        return this;
    }

    /**
     * Appends to whatever list is current, so it throws UnsupportedOperationException if a
     * fixed-size list such as one from Arrays.asList was set; duplicates are kept, so adding "a"
     * twice gives ["a", "a"].
     */
    public ItemSummary addScopesItem(String scopesItem) {
        this.scopes.add(scopesItem);
        return this;
    }

    /**
     * The scopes for this item
     *
     * @return scopes
     **/
    @ApiModelProperty(example = "null", value = "The scopes for this item")
    public List<String> getScopes() {
        // Returns the live list, so a caller that adds to or clears it changes this object
        // directly.
        return scopes;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    public ItemSummary releaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
        return this;
    }

    /**
     * The year this item was released
     *
     * @return releaseYear
     **/
    @ApiModelProperty(example = "null", value = "The year this item was released")
    public Integer getReleaseYear() {
        return releaseYear;
    }

    public void setReleaseYear(Integer releaseYear) {
        this.releaseYear = releaseYear;
    }

    /**
     * No relation between episodeCount and availableEpisodeCount is enforced here; each is stored
     * exactly as passed.
     */
    public ItemSummary episodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
        return this;
    }

    /**
     * The number of episodes in the season, if the item is a season.
     *
     * @return episodeCount
     **/
    @ApiModelProperty(example = "null", value = "The number of episodes in the season, if the item is a season.")
    public Integer getEpisodeCount() {
        return episodeCount;
    }

    public void setEpisodeCount(Integer episodeCount) {
        this.episodeCount = episodeCount;
    }

    public ItemSummary availableEpisodeCount(Integer availableEpisodeCount) {
        this.availableEpisodeCount = availableEpisodeCount;
        return this;
    }

    /**
     * The number of available episodes in the season, if the item is a season.
     *
     * @return availableEpisodeCount
     **/
    @ApiModelProperty(example = "null", value = "The number of available episodes in the season, if the item is a season.")
    public Integer getAvailableEpisodeCount() {
        return availableEpisodeCount;
    }

    public void setAvailableEpisodeCount(Integer availableEpisodeCount) {
        this.availableEpisodeCount = availableEpisodeCount;
    }

    public ItemSummary availableSeasonCount(Integer availableSeasonCount) {
        this.availableSeasonCount = availableSeasonCount;
        return this;
    }

    /**
     * The number of available seasons in the show, if the item is a show.
     *
     * @return availableSeasonCount
     **/
    @ApiModelProperty(example = "null", value = "The number of available seasons in the show, if the item is a show.")
    public Integer getAvailableSeasonCount() {
        return availableSeasonCount;
    }

    public void setAvailableSeasonCount(Integer availableSeasonCount) {
        this.availableSeasonCount = availableSeasonCount;
    }

    public ItemSummary seasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
        return this;
    }

    /**
     * The number of a season, if the item is a season.
     *
     * @return seasonNumber
     **/
    @ApiModelProperty(example = "null", value = "The number of a season, if the item is a season.")
    public Integer getSeasonNumber() {
        return seasonNumber;
    }

    public void setSeasonNumber(Integer seasonNumber) {
        this.seasonNumber = seasonNumber;
    }

    public ItemSummary episodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
        return this;
    }

    /**
     * The number of an episode, if the item is an episode.
     *
     * @return episodeNumber
     **/
    @ApiModelProperty(example = "null", value = "The number of an episode, if the item is an episode.")
    public Integer getEpisodeNumber() {
        return episodeNumber;
    }

    public void setEpisodeNumber(Integer episodeNumber) {
        this.episodeNumber = episodeNumber;
    }

    public ItemSummary episodeName(String episodeName) {
        this.episodeName = episodeName;
        return this;
    }

    /**
     * The full name of an episode.
     *
     * @return episodeName
     **/
    @ApiModelProperty(example = "null", value = "The full name of an episode.")
    public String getEpisodeName() {
        return episodeName;
    }

    public void setEpisodeName(String episodeName) {
        this.episodeName = episodeName;
    }

    public ItemSummary showId(String showId) {
        this.showId = showId;
        return this;
    }

    /**
     * The identifier of the show this item belongs to, if the item is a season or episode.
     *
     * @return showId
     **/
    @ApiModelProperty(example = "null", value = "The identifier of the show this item belongs to, if the item is a season or episode.")
    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    /**
     * showTitle carries an empty description in its annotation, but it is stored, compared,
     * printed and parcelled like every other field.
     */
    public ItemSummary showTitle(String showTitle) {
        this.showTitle = showTitle;
        return this;
    }

    /**
     * Get showTitle
     *
     * @return showTitle
     **/
    @ApiModelProperty(example = "null", value = "")
    public String getShowTitle() {
        return showTitle;
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public ItemSummary seasonId(String seasonId) {
        this.seasonId = seasonId;
        return this;
    }

    /**
     * The identifier of the season this item belongs to, if the item is an episode.
     *
     * @return seasonId
     **/
    @ApiModelProperty(example = "null", value = "The identifier of the season this item belongs to, if the item is an episode.")
    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public ItemSummary channelShortCode(String channelShortCode) {
        this.channelShortCode = channelShortCode;
        return this;
    }

    /**
     * The channel short code, if the item is a channel.
     *
     * @return channelShortCode
     **/
    @ApiModelProperty(example = "null", value = "The channel short code, if the item is a channel.")
    public String getChannelShortCode() {
        return channelShortCode;
    }

    public void setChannelShortCode(String channelShortCode) {
        this.channelShortCode = channelShortCode;
    }

    public ItemSummary seasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
        return this;
    }

    /**
     * The title of the parent season if this is an episode.
     *
     * @return seasonTitle
     **/
    @ApiModelProperty(example = "null", value = "The title of the parent season if this is an episode.")
    public String getSeasonTitle() {
        return seasonTitle;
    }

    public void setSeasonTitle(String seasonTitle) {
        this.seasonTitle = seasonTitle;
    }

    public ItemSummary hasClosedCaptions(Boolean hasClosedCaptions) {
        this.hasClosedCaptions = hasClosedCaptions;
        return this;
    }

    /**
     * Whether closed captioning is available.
     *
     * @return hasClosedCaptions
     **/
    @ApiModelProperty(example = "null", value = "Whether closed captioning is available.")
    public Boolean getHasClosedCaptions() {
        return hasClosedCaptions;
    }

    public void setHasClosedCaptions(Boolean hasClosedCaptions) {
        this.hasClosedCaptions = hasClosedCaptions;
    }

    /**
     * Keeps the BigDecimal as given, scale included: new BigDecimal("8.5") and new
     * BigDecimal("8.50") both store without change, but the two compare unequal later in equals.
     */
    public ItemSummary averageUserRating(BigDecimal averageUserRating) {
        this.averageUserRating = averageUserRating;
        return this;
    }

    /**
     * The average user rating. When based on user ratings from our system this will be out of 10. 
     *
     * @return averageUserRating
     **/
    @ApiModelProperty(example = "null", value = "The average user rating. When based on user ratings from our system this will be out of 10. ")
    public BigDecimal getAverageUserRating() {
        return averageUserRating;
    }

    public void setAverageUserRating(BigDecimal averageUserRating) {
        this.averageUserRating = averageUserRating;
    }

    public ItemSummary badge(String badge) {
        this.badge = badge;
        return this;
    }

    /**
     * The badge this item has.
     *
     * @return badge
     **/
    @ApiModelProperty(example = "null", value = "The badge this item has.")
    public String getBadge() {
        return badge;
    }

    public void setBadge(String badge) {
        this.badge = badge;
    }

    public ItemSummary genres(List<String> genres) {
        this.genres = genres;
        return this;
    }

    /**
     * Same append rule as addScopesItem: it acts on the current list, keeps duplicates, and throws
     * NullPointerException if genres was set to null.
     */
    public ItemSummary addGenresItem(String genresItem) {
        this.genres.add(genresItem);
        return this;
    }

    /**
     * The array of genres this item belongs to.
     *
     * @return genres
     **/
    @ApiModelProperty(example = "null", value = "The array of genres this item belongs to.")
    public List<String> getGenres() {
        return genres;
    }

    public void setGenres(List<String> genres) {
        this.genres = genres;
    }

    public ItemSummary sports(List<String> sports) {
        this.sports = sports;
        return this;
    }

    /**
     * Appends to the current sports list; a list supplied through sports(...) or setSports must be
     * mutable for this to work.
     */
    public ItemSummary addSportsItem(String sportsItem) {
        this.sports.add(sportsItem);
        return this;
    }

    /**
     * The array of sports this item belongs to.
     *
     * @return sports
     **/
    @ApiModelProperty(example = "null", value = "The array of sports this item belongs to.")
    public List<String> getSports() {
        return sports;
    }

    public void setSports(List<String> sports) {
        this.sports = sports;
    }

    public ItemSummary duration(Integer duration) {
        this.duration = duration;
        return this;
    }

    /**
     * The duration of the media in seconds.
     *
     * @return duration
     **/
    @ApiModelProperty(example = "null", value = "The duration of the media in seconds.")
    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public ItemSummary customId(String customId) {
        this.customId = customId;
        return this;
    }

    /**
     * A custom identifier for this item. For example the id for this item under a different content system. 
     *
     * @return customId
     **/
    @ApiModelProperty(example = "null", value = "A custom identifier for this item. For example the id for this item under a different content system. ")
    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    /**
     * No ordering check between eventStartDate and eventEndDate; an end before the start is stored
     * as given.
     */
    public ItemSummary eventStartDate(DateTime eventStartDate) {
        this.eventStartDate = eventStartDate;
        return this;
    }

    /**
     * The optional event start date. Specific to Event item type. 
     *
     * @return eventStartDate
     **/
    @ApiModelProperty(example = "null", value = "The optional event start date. Specific to Event item type. ")
    public DateTime getEventStartDate() {
        return eventStartDate;
    }

    public void setEventStartDate(DateTime eventStartDate) {
        this.eventStartDate = eventStartDate;
    }

    public ItemSummary eventEndDate(DateTime eventEndDate) {
        this.eventEndDate = eventEndDate;
        return this;
    }

    /**
     * The optional event end date. Specific to Event item type. 
     *
     * @return eventEndDate
     **/
    @ApiModelProperty(example = "null", value = "The optional event end date. Specific to Event item type. ")
    public DateTime getEventEndDate() {
        return eventEndDate;
    }

    public void setEventEndDate(DateTime eventEndDate) {
        this.eventEndDate = eventEndDate;
    }

    public ItemSummary firstBroadcastDate(DateTime firstBroadcastDate) {
        this.firstBroadcastDate = firstBroadcastDate;
        return this;
    }

    /**
     * The optional broadcast date.
     *
     * @return firstBroadcastDate
     **/
    @ApiModelProperty(example = "null", value = "The optional broadcast date.")
    public DateTime getFirstBroadcastDate() {
        return firstBroadcastDate;
    }

    public void setFirstBroadcastDate(DateTime firstBroadcastDate) {
        this.firstBroadcastDate = firstBroadcastDate;
    }

    public ItemSummary round(String round) {
        this.round = round;
        return this;
    }

    /**
     * The optional event round. Specific to Event item type. 
     *
     * @return round
     **/
    @ApiModelProperty(example = "null", value = "The optional event round. Specific to Event item type. ")
    public String getRound() {
        return round;
    }

    public void setRound(String round) {
        this.round = round;
    }

    public ItemSummary sequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        return this;
    }

    /**
     * The optional sequence number for event or stage. Specific to Event and Stage item types. 
     *
     * @return sequenceNumber
     **/
    @ApiModelProperty(example = "null", value = "The optional sequence number for event or stage. Specific to Event and Stage item types. ")
    public Integer getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(Integer sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public ItemSummary yearStart(Integer yearStart) {
        this.yearStart = yearStart;
        return this;
    }

    /**
     * The optional competition start year Specific to Competition item type 
     *
     * @return yearStart
     **/
    @ApiModelProperty(example = "null", value = "The optional competition start year Specific to Competition item type ")
    public Integer getYearStart() {
        return yearStart;
    }

    public void setYearStart(Integer yearStart) {
        this.yearStart = yearStart;
    }

    public ItemSummary yearEnd(Integer yearEnd) {
        this.yearEnd = yearEnd;
        return this;
    }

    /**
     * The optional competition end year Specific to Competition item type 
     *
     * @return yearEnd
     **/
    @ApiModelProperty(example = "null", value = "The optional competition end year Specific to Competition item type ")
    public Integer getYearEnd() {
        return yearEnd;
    }

    public void setYearEnd(Integer yearEnd) {
        this.yearEnd = yearEnd;
    }

    public ItemSummary gender(String gender) {
        this.gender = gender;
        return this;
    }

    /**
     * The optional gender. 
     *
     * @return gender
     **/
    @ApiModelProperty(example = "null", value = "The optional gender. ")
    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public ItemSummary country(String country) {
        this.country = country;
        return this;
    }

    /**
     * The optional country. 
     *
     * @return country
     **/
    @ApiModelProperty(example = "null", value = "The optional country. ")
    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public ItemSummary role(String role) {
        this.role = role;
        return this;
    }

    /**
     * The optional role. Specific to Persona, Team item types 
     *
     * @return role
     **/
    @ApiModelProperty(example = "null", value = "The optional role. Specific to Persona, Team item types ")
    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public ItemSummary offers(List<Offer> offers) {
        this.offers = offers;
        return this;
    }

    /**
     * Appends the Offer reference itself, so later changes to that Offer show in this summary's
     * equals, hashCode and toString.
     */
    public ItemSummary addOffersItem(Offer offersItem) {
        this.offers.add(offersItem);
        return this;
    }

    /**
     * The array of available offers for this item.
     *
     * @return offers
     **/
    @ApiModelProperty(example = "null", value = "The array of available offers for this item.")
    public List<Offer> getOffers() {
        return offers;
    }

    public void setOffers(List<Offer> offers) {
        this.offers = offers;
    }

    public ItemSummary images(Map<String, String> images) {
        this.images = images;
        return this;
    }

    /**
     * Delegates to Map.put on the current map: a repeated key is overwritten, so putting key "k"
     * with "a" and then "b" leaves only "b"; the default HashMap also accepts a null key and null
     * values.
     */
    public ItemSummary putImagesItem(String key, String imagesItem) {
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

    public ItemSummary themes(List<Theme> themes) {
        this.themes = themes;
        return this;
    }

    /**
     * Appends to the current themes list, which must be mutable and non-null.
     */
    public ItemSummary addThemesItem(Theme themesItem) {
        this.themes.add(themesItem);
        return this;
    }

    /**
     * Gets themes associated with the item
     *
     * @return themes
     **/
    @ApiModelProperty(example = "null", value = "Gets themes associated with the item")
    public List<Theme> getThemes() {
        return themes;
    }

    public void setThemes(List<Theme> themes) {
        this.themes = themes;
    }

    /**
     * Accepts any object; whatever is stored here must be a type Parcel.writeValue supports, or
     * writeToParcel throws.
     */
    public ItemSummary customFields(Object customFields) {
        this.customFields = customFields;
        return this;
    }

    /**
     * A map of custom fields defined by a curator for an item.
     *
     * @return customFields
     **/
    @ApiModelProperty(example = "null", value = "A map of custom fields defined by a curator for an item.")
    public Object getCustomFields() {
        return customFields;
    }

    public void setCustomFields(Object customFields) {
        this.customFields = customFields;
    }

    public ItemSummary relationships(List<ItemRelationship> relationships) {
        this.relationships = relationships;
        return this;
    }

    /**
     * Appends to the current relationships list; the element reference is shared, not copied.
     */
    public ItemSummary addRelationshipsItem(ItemRelationship relationshipsItem) {
        this.relationships.add(relationshipsItem);
        return this;
    }

    /**
     * The related items with this item
     *
     * @return relationships
     **/
    @ApiModelProperty(example = "null", value = "The related items with this item")
    public List<ItemRelationship> getRelationships() {
        return relationships;
    }

    public void setRelationships(List<ItemRelationship> relationships) {
        this.relationships = relationships;
    }

    public ItemSummary maximumOfferEnd(DateTime maximumOfferEnd) {
        this.maximumOfferEnd = maximumOfferEnd;
        return this;
    }

    /**
     * Get maximumOfferEnd
     *
     * @return maximumOfferEnd
     **/
    @ApiModelProperty(example = "null", value = "")
    public DateTime getMaximumOfferEnd() {
        return maximumOfferEnd;
    }

    public void setMaximumOfferEnd(DateTime maximumOfferEnd) {
        this.maximumOfferEnd = maximumOfferEnd;
    }

    public ItemSummary trailersCount(Integer trailersCount) {
        this.trailersCount = trailersCount;
        return this;
    }

    /**
     * Optional number of related trailers.
     *
     * @return trailersCount
     **/
    @ApiModelProperty(example = "null", value = "Optional number of related trailers.")
    public Integer getTrailersCount() {
        return trailersCount;
    }

    public void setTrailersCount(Integer trailersCount) {
        this.trailersCount = trailersCount;
    }

    public ItemSummary vamsCount(Integer vamsCount) {
        this.vamsCount = vamsCount;
        return this;
    }

    /**
     * Optional number of related VAMs.
     *
     * @return vamsCount
     **/
    @ApiModelProperty(example = "null", value = "Optional number of related VAMs.")
    public Integer getVamsCount() {
        return vamsCount;
    }

    public void setVamsCount(Integer vamsCount) {
        this.vamsCount = vamsCount;
    }


    /**
     * Value equality over every field, so two separately built summaries with the same contents
     * are equal; Objects.equals treats two nulls as equal, and the && chain stops at the first
     * field that differs.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        // Identity shortcut: an instance always equals itself without comparing any field.
        if (this == o) {
            return true;
        }
        // getClass rather than instanceof, so a subclass instance never equals a plain ItemSummary
        // and equals stays symmetric.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // The cast cannot fail because the runtime classes were just checked to match.
        ItemSummary itemSummary = (ItemSummary) o;
        // Lists compare element by element in order, so ["a", "b"] and ["b", "a"] differ, while
        // maps compare by entries regardless of insertion order.
        return Objects.equals(this.id, itemSummary.id) &&
                Objects.equals(this.type, itemSummary.type) &&
                Objects.equals(this.subtype, itemSummary.subtype) &&
                Objects.equals(this.title, itemSummary.title) &&
                Objects.equals(this.contextualTitle, itemSummary.contextualTitle) &&
                Objects.equals(this.shortDescription, itemSummary.shortDescription) &&
                Objects.equals(this.advisoryText, itemSummary.advisoryText) &&
                Objects.equals(this.tagline, itemSummary.tagline) &&
                Objects.equals(this.classification, itemSummary.classification) &&
                Objects.equals(this.path, itemSummary.path) &&
                Objects.equals(this.watchPath, itemSummary.watchPath) &&
                Objects.equals(this.scopes, itemSummary.scopes) &&
                Objects.equals(this.releaseYear, itemSummary.releaseYear) &&
                Objects.equals(this.episodeCount, itemSummary.episodeCount) &&
                Objects.equals(this.availableEpisodeCount, itemSummary.availableEpisodeCount) &&
                Objects.equals(this.availableSeasonCount, itemSummary.availableSeasonCount) &&
                Objects.equals(this.seasonNumber, itemSummary.seasonNumber) &&
                Objects.equals(this.episodeNumber, itemSummary.episodeNumber) &&
                Objects.equals(this.episodeName, itemSummary.episodeName) &&
                Objects.equals(this.showId, itemSummary.showId) &&
                Objects.equals(this.showTitle, itemSummary.showTitle) &&
                Objects.equals(this.seasonId, itemSummary.seasonId) &&
                Objects.equals(this.channelShortCode, itemSummary.channelShortCode) &&
                Objects.equals(this.seasonTitle, itemSummary.seasonTitle) &&
                Objects.equals(this.hasClosedCaptions, itemSummary.hasClosedCaptions) &&
                Objects.equals(this.averageUserRating, itemSummary.averageUserRating) &&
                Objects.equals(this.badge, itemSummary.badge) &&
                Objects.equals(this.genres, itemSummary.genres) &&
                Objects.equals(this.sports, itemSummary.sports) &&
                Objects.equals(this.duration, itemSummary.duration) &&
                Objects.equals(this.customId, itemSummary.customId) &&
                Objects.equals(this.eventStartDate, itemSummary.eventStartDate) &&
                Objects.equals(this.eventEndDate, itemSummary.eventEndDate) &&
                Objects.equals(this.firstBroadcastDate, itemSummary.firstBroadcastDate) &&
                Objects.equals(this.round, itemSummary.round) &&
                Objects.equals(this.sequenceNumber, itemSummary.sequenceNumber) &&
                Objects.equals(this.yearStart, itemSummary.yearStart) &&
                Objects.equals(this.yearEnd, itemSummary.yearEnd) &&
                Objects.equals(this.gender, itemSummary.gender) &&
                Objects.equals(this.country, itemSummary.country) &&
                Objects.equals(this.role, itemSummary.role) &&
                Objects.equals(this.offers, itemSummary.offers) &&
                Objects.equals(this.images, itemSummary.images) &&
                Objects.equals(this.themes, itemSummary.themes) &&
                Objects.equals(this.customFields, itemSummary.customFields) &&
                Objects.equals(this.relationships, itemSummary.relationships) &&
                Objects.equals(this.maximumOfferEnd, itemSummary.maximumOfferEnd) &&
                Objects.equals(this.trailersCount, itemSummary.trailersCount) &&
                Objects.equals(this.vamsCount, itemSummary.vamsCount);
    }

    /**
     * Hashes the same fields as equals, so equal summaries get equal hashes as HashMap and HashSet
     * require; adding a field to one of the two methods without the other breaks that contract.
     */
    @Override
    public int hashCode() {
        // Objects.hash folds the values as 31 * h + element hash starting from 1, with null
        // counting as 0, so two null fields alone would give 31 * (31 * 1 + 0) + 0 = 961; since it
        // reads mutable fields, changing an instance after putting it in a HashSet leaves it in
        // the wrong bucket.
        return Objects.hash(id, type, subtype, title, contextualTitle, shortDescription, advisoryText, tagline, classification, path, watchPath, scopes, releaseYear, episodeCount, availableEpisodeCount, availableSeasonCount, seasonNumber, episodeNumber, episodeName, showId, showTitle, seasonId, channelShortCode, seasonTitle, hasClosedCaptions, averageUserRating, badge, genres, sports, duration, customId, eventStartDate, eventEndDate, firstBroadcastDate, round, sequenceNumber, yearStart, yearEnd, gender, country, role, offers, images, themes, customFields, relationships, maximumOfferEnd, trailersCount, vamsCount);
    }

    /**
     * Builds a multi-line dump with one "name: value" line per field, each value passed through
     * toIndentedString so nested multi-line values indent under their key.
     */
    @Override
    public String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("class ItemSummary {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        // TypeEnum.toString yields the wire string, so this line shows "type: movie" rather than
        // "type: MOVIE".
        sb.append("    type: ").append(toIndentedString(type)).append("\n");
        sb.append("    subtype: ").append(toIndentedString(subtype)).append("\n");
        sb.append("    title: ").append(toIndentedString(title)).append("\n");
        sb.append("    contextualTitle: ").append(toIndentedString(contextualTitle)).append("\n");
        sb.append("    shortDescription: ").append(toIndentedString(shortDescription)).append("\n");
        sb.append("    advisoryText: ").append(toIndentedString(advisoryText)).append("\n");
        sb.append("    tagline: ").append(toIndentedString(tagline)).append("\n");
        sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
        sb.append("    path: ").append(toIndentedString(path)).append("\n");
        sb.append("    watchPath: ").append(toIndentedString(watchPath)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    releaseYear: ").append(toIndentedString(releaseYear)).append("\n");
        sb.append("    episodeCount: ").append(toIndentedString(episodeCount)).append("\n");
        sb.append("    availableEpisodeCount: ").append(toIndentedString(availableEpisodeCount)).append("\n");
        sb.append("    availableSeasonCount: ").append(toIndentedString(availableSeasonCount)).append("\n");
        sb.append("    seasonNumber: ").append(toIndentedString(seasonNumber)).append("\n");
        sb.append("    episodeNumber: ").append(toIndentedString(episodeNumber)).append("\n");
        sb.append("    episodeName: ").append(toIndentedString(episodeName)).append("\n");
        sb.append("    showId: ").append(toIndentedString(showId)).append("\n");
        sb.append("    showTitle: ").append(toIndentedString(showTitle)).append("\n");
        sb.append("    seasonId: ").append(toIndentedString(seasonId)).append("\n");
        sb.append("    channelShortCode: ").append(toIndentedString(channelShortCode)).append("\n");
        sb.append("    seasonTitle: ").append(toIndentedString(seasonTitle)).append("\n");
        sb.append("    hasClosedCaptions: ").append(toIndentedString(hasClosedCaptions)).append("\n");
        sb.append("    averageUserRating: ").append(toIndentedString(averageUserRating)).append("\n");
        sb.append("    badge: ").append(toIndentedString(badge)).append("\n");
        sb.append("    genres: ").append(toIndentedString(genres)).append("\n");
        sb.append("    sports: ").append(toIndentedString(sports)).append("\n");
        sb.append("    duration: ").append(toIndentedString(duration)).append("\n");
        sb.append("    customId: ").append(toIndentedString(customId)).append("\n");
        sb.append("    eventStartDate: ").append(toIndentedString(eventStartDate)).append("\n");
        sb.append("    eventEndDate: ").append(toIndentedString(eventEndDate)).append("\n");
        sb.append("    firstBroadcastDate: ").append(toIndentedString(firstBroadcastDate)).append("\n");
        sb.append("    round: ").append(toIndentedString(round)).append("\n");
        sb.append("    sequenceNumber: ").append(toIndentedString(sequenceNumber)).append("\n");
        sb.append("    yearStart: ").append(toIndentedString(yearStart)).append("\n");
        sb.append("    yearEnd: ").append(toIndentedString(yearEnd)).append("\n");
        sb.append("    gender: ").append(toIndentedString(gender)).append("\n");
        sb.append("    country: ").append(toIndentedString(country)).append("\n");
        sb.append("    role: ").append(toIndentedString(role)).append("\n");
        sb.append("    offers: ").append(toIndentedString(offers)).append("\n");
        sb.append("    images: ").append(toIndentedString(images)).append("\n");
        sb.append("    themes: ").append(toIndentedString(themes)).append("\n");
        sb.append("    customFields: ").append(toIndentedString(customFields)).append("\n");
        sb.append("    relationships: ").append(toIndentedString(relationships)).append("\n");
        sb.append("    maximumOfferEnd: ").append(toIndentedString(maximumOfferEnd)).append("\n");
        sb.append("    trailersCount: ").append(toIndentedString(trailersCount)).append("\n");
        sb.append("    vamsCount: ").append(toIndentedString(vamsCount)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Prints absent values as the text null instead of calling toString on a null reference.
        if (o == null) {
            return "null";
        }
        // Every newline gains four spaces after it, so a nested value printing "class X {\n    a:
        // 1\n}" appears as "class X {\n        a: 1\n    }", one level deeper; the first line is
        // left alone because it follows the field label.
        return o.toString().replace("\n", "\n    ");
    }

    /**
     * Package-private constructor reached through CREATOR: reads one value per field in exactly
     * the order writeToParcel wrote them; Parcel values carry no field names, so reordering,
     * adding or removing a line here without the same change there shifts every later field and
     * tends to end in a ClassCastException.
     */
    ItemSummary(Parcel in) {
        // A null class loader suffices for values Parcel handles itself, such as String, Integer,
        // Boolean, List and Map.
        id = (String) in.readValue(null);
        // Every Java enum is Serializable, so writeValue sends TypeEnum through Parcel's
        // Serializable handling and this cast restores the constant.
        type = (ItemSummary.TypeEnum) in.readValue(null);
        subtype = (String) in.readValue(null);
        title = (String) in.readValue(null);
        contextualTitle = (String) in.readValue(null);
        shortDescription = (String) in.readValue(null);
        advisoryText = (String) in.readValue(null);
        tagline = (String) in.readValue(null);
        // Passing ClassificationSummary's class loader lets Parcel find that class when it
        // rebuilds the nested value.
        classification = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
        path = (String) in.readValue(null);
        watchPath = (String) in.readValue(null);
        // The raw List cast is unchecked: element types are not verified until an element is used,
        // and a list written as null comes back as null.
        scopes = (List) in.readValue(null);
        releaseYear = (Integer) in.readValue(null);
        episodeCount = (Integer) in.readValue(null);
        availableEpisodeCount = (Integer) in.readValue(null);
        availableSeasonCount = (Integer) in.readValue(null);
        seasonNumber = (Integer) in.readValue(null);
        episodeNumber = (Integer) in.readValue(null);
        episodeName = (String) in.readValue(null);
        showId = (String) in.readValue(null);
        showTitle = (String) in.readValue(null);
        seasonId = (String) in.readValue(null);
        channelShortCode = (String) in.readValue(null);
        seasonTitle = (String) in.readValue(null);
        hasClosedCaptions = (Boolean) in.readValue(null);
        // BigDecimal is Serializable, so it goes through Java serialization and its scale survives
        // the round trip, keeping equals results the same before and after parcelling.
        averageUserRating = (BigDecimal) in.readValue(BigDecimal.class.getClassLoader());
        badge = (String) in.readValue(null);
        genres = (List) in.readValue(null);
        sports = (List) in.readValue(null);
        duration = (Integer) in.readValue(null);
        customId = (String) in.readValue(null);
        // Each DateTime is read with DateTime's class loader, matching the Serializable path
        // writeValue uses for it.
        eventStartDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        eventEndDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        firstBroadcastDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        round = (String) in.readValue(null);
        sequenceNumber = (Integer) in.readValue(null);
        yearStart = (Integer) in.readValue(null);
        yearEnd = (Integer) in.readValue(null);
        gender = (String) in.readValue(null);
        country = (String) in.readValue(null);
        role = (String) in.readValue(null);
        // The loader applies to the list's elements, letting Parcel resolve the Offer instances
        // inside it.
        offers = (List) in.readValue(Offer.class.getClassLoader());
        images = (Map) in.readValue(null);
        themes = (List) in.readValue(Theme.class.getClassLoader());
        // Whatever type writeValue wrote for customFields comes back here; the Object cast adds no
        // check.
        customFields = (Object) in.readValue(null);
        relationships = (List) in.readValue(ItemRelationship.class.getClassLoader());
        maximumOfferEnd = (DateTime) in.readValue(DateTime.class.getClassLoader());
        trailersCount = (Integer) in.readValue(null);
        vamsCount = (Integer) in.readValue(null);
    }

    /**
     * Returns 0 to report that the written contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each field with writeValue, which tags every value with its type so nulls and boxed
     * numbers round-trip; this order is the contract the Parcel constructor reads back, and flags
     * is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        // Written through the Serializable path because no other writeValue case matches an enum.
        dest.writeValue(type);
        dest.writeValue(subtype);
        dest.writeValue(title);
        dest.writeValue(contextualTitle);
        dest.writeValue(shortDescription);
        dest.writeValue(advisoryText);
        dest.writeValue(tagline);
        dest.writeValue(classification);
        dest.writeValue(path);
        dest.writeValue(watchPath);
        // Lists are written element by element with each element tagged, so every element must
        // itself be a type writeValue supports.
        dest.writeValue(scopes);
        dest.writeValue(releaseYear);
        dest.writeValue(episodeCount);
        dest.writeValue(availableEpisodeCount);
        dest.writeValue(availableSeasonCount);
        dest.writeValue(seasonNumber);
        dest.writeValue(episodeNumber);
        dest.writeValue(episodeName);
        dest.writeValue(showId);
        dest.writeValue(showTitle);
        dest.writeValue(seasonId);
        dest.writeValue(channelShortCode);
        dest.writeValue(seasonTitle);
        dest.writeValue(hasClosedCaptions);
        dest.writeValue(averageUserRating);
        dest.writeValue(badge);
        dest.writeValue(genres);
        dest.writeValue(sports);
        dest.writeValue(duration);
        dest.writeValue(customId);
        dest.writeValue(eventStartDate);
        dest.writeValue(eventEndDate);
        dest.writeValue(firstBroadcastDate);
        dest.writeValue(round);
        dest.writeValue(sequenceNumber);
        dest.writeValue(yearStart);
        dest.writeValue(yearEnd);
        dest.writeValue(gender);
        dest.writeValue(country);
        dest.writeValue(role);
        // If any Offer in the list is a type writeValue cannot handle, the whole call throws a
        // RuntimeException.
        dest.writeValue(offers);
        dest.writeValue(images);
        dest.writeValue(themes);
        // Declared as Object, so its runtime type decides how writeValue encodes it; an
        // unsupported type throws a RuntimeException here.
        dest.writeValue(customFields);
        dest.writeValue(relationships);
        dest.writeValue(maximumOfferEnd);
        dest.writeValue(trailersCount);
        // Last value written; a field appended after it must also be read last in the Parcel
        // constructor.
        dest.writeValue(vamsCount);
    }

    /**
     * Android looks up this public static field by name when unparcelling, so its name, modifiers
     * and type must stay as they are.
     */
    public static final Parcelable.Creator<ItemSummary> CREATOR = new Parcelable.Creator<ItemSummary>() {
        @Override
        public ItemSummary createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, which consumes the values in writeToParcel's
            // order.
            return new ItemSummary(in);
        }

        @Override
        public ItemSummary[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; Parcel uses it when
            // reading arrays of this type.
            return new ItemSummary[size];
        }
    };
}
