/*
 * Holds one entitlement record as exchanged with a service: how media may be delivered, its
 * ownership and resolution, play and download limits and counters, activation, expiry and creation
 * times, and the item, plan and region it applies to. Gson fills and reads the fields by the keys
 * in the SerializedName annotations, and the four nested enums map their wire strings to constants
 * the same way. Callers set fields either through plain setters or through same-named methods that
 * return this for chaining. The object also passes between Android components as a Parcelable, so
 * writeToParcel and the Parcel constructor must visit the twenty fields in the same order.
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
 * Entitlement
 */
public class Entitlement implements Parcelable {
    /**
     * Every field starts as null except the two lists, so a value that was never supplied reads as
     * null rather than as a default such as zero or false.
     */
    @SerializedName("deliveryType")
    private DeliveryTypeEnum deliveryType = null;

    /**
     * Starts as an empty list so addScopesItem can append without an earlier setter call;
     * getScopes returns this same list object, so edits made through the returned list change the
     * entitlement.
     */
    @SerializedName("scopes")
    private List<String> scopes = new ArrayList<String>();

    @SerializedName("resolution")
    private ResolutionEnum resolution = null;

    @SerializedName("ownership")
    private OwnershipEnum ownership = null;

    /**
     * The limits and counters are boxed Integer values so they can hold null, which equals,
     * hashCode and the parcel all treat as different from 0.
     */
    @SerializedName("maxPlays")
    private Integer maxPlays = null;

    @SerializedName("maxDownloads")
    private Integer maxDownloads = null;

    @SerializedName("rentalPeriod")
    private Integer rentalPeriod = null;

    @SerializedName("playPeriod")
    private Integer playPeriod = null;

    /**
     * Starts empty for the same reason as scopes, so addExclusionRulesItem works on a freshly
     * built object.
     */
    @SerializedName("exclusionRules")
    private List<ExclusionRule> exclusionRules = new ArrayList<ExclusionRule>();

    /**
     * Joda DateTime values; equals compares them with DateTime.equals, which also compares
     * chronology and time zone, so the same instant held in two different zones does not count as
     * equal.
     */
    @SerializedName("activationDate")
    private DateTime activationDate = null;

    @SerializedName("expirationDate")
    private DateTime expirationDate = null;

    @SerializedName("creationDate")
    private DateTime creationDate = null;

    @SerializedName("playCount")
    private Integer playCount = null;

    @SerializedName("remainingDownloads")
    private Integer remainingDownloads = null;

    @SerializedName("itemId")
    private String itemId = null;

    @SerializedName("itemType")
    private ItemTypeEnum itemType = null;

    @SerializedName("planId")
    private String planId = null;

    @SerializedName("mediaDuration")
    private Integer mediaDuration = null;

    @SerializedName("classification")
    private ClassificationSummary classification = null;

    @SerializedName("region")
    private String region = null;

    /**
     * Chaining form of setDeliveryType: it stores the value and returns this, e.g. new
     * Entitlement().deliveryType(DeliveryTypeEnum.STREAM).maxPlays(3). Every field has such a
     * setter and chaining method pair, and neither one checks its argument.
     */
    public Entitlement deliveryType(DeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
        return this;
    }

    /**
     * Get deliveryType
     *
     * @return deliveryType
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public DeliveryTypeEnum getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(DeliveryTypeEnum deliveryType) {
        this.deliveryType = deliveryType;
    }

    /**
     * Stores the given list reference itself, so later changes to the caller's list show up here;
     * passing null makes a later addScopesItem call throw NullPointerException.
     */
    public Entitlement scopes(List<String> scopes) {
        this.scopes = scopes;
        return this;
    }

    /**
     * Appends to the current list and returns this; duplicates are kept, and because List.equals
     * is order-sensitive, the order of additions affects equals.
     */
    public Entitlement addScopesItem(String scopesItem) {
        this.scopes.add(scopesItem);
        return this;
    }

    /**
     * Get scopes
     *
     * @return scopes
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public List<String> getScopes() {
        return scopes;
    }

    public void setScopes(List<String> scopes) {
        this.scopes = scopes;
    }

    public Entitlement resolution(ResolutionEnum resolution) {
        this.resolution = resolution;
        return this;
    }

    /**
     * Get resolution
     *
     * @return resolution
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public ResolutionEnum getResolution() {
        return resolution;
    }

    public void setResolution(ResolutionEnum resolution) {
        this.resolution = resolution;
    }

    public Entitlement ownership(OwnershipEnum ownership) {
        this.ownership = ownership;
        return this;
    }

    /**
     * Get ownership
     *
     * @return ownership
     **/
    @ApiModelProperty(example = "null", required = true, value = "")
    public OwnershipEnum getOwnership() {
        return ownership;
    }

    public void setOwnership(OwnershipEnum ownership) {
        this.ownership = ownership;
    }

    public Entitlement maxPlays(Integer maxPlays) {
        this.maxPlays = maxPlays;
        return this;
    }

    /**
     * The maximum number of allowed plays.
     *
     * @return maxPlays
     **/
    @ApiModelProperty(example = "null", value = "The maximum number of allowed plays.")
    public Integer getMaxPlays() {
        return maxPlays;
    }

    public void setMaxPlays(Integer maxPlays) {
        this.maxPlays = maxPlays;
    }

    public Entitlement maxDownloads(Integer maxDownloads) {
        this.maxDownloads = maxDownloads;
        return this;
    }

    /**
     * The maximum number of allowed downloads.
     *
     * @return maxDownloads
     **/
    @ApiModelProperty(example = "null", value = "The maximum number of allowed downloads.")
    public Integer getMaxDownloads() {
        return maxDownloads;
    }

    public void setMaxDownloads(Integer maxDownloads) {
        this.maxDownloads = maxDownloads;
    }

    public Entitlement rentalPeriod(Integer rentalPeriod) {
        this.rentalPeriod = rentalPeriod;
        return this;
    }

    /**
     * The length of time in minutes which the rental will last once purchased.
     *
     * @return rentalPeriod
     **/
    @ApiModelProperty(example = "null", value = "The length of time in minutes which the rental will last once purchased.")
    public Integer getRentalPeriod() {
        return rentalPeriod;
    }

    public void setRentalPeriod(Integer rentalPeriod) {
        this.rentalPeriod = rentalPeriod;
    }

    public Entitlement playPeriod(Integer playPeriod) {
        this.playPeriod = playPeriod;
        return this;
    }

    /**
     * The length of time in minutes which the rental will last once played for the first time.
     *
     * @return playPeriod
     **/
    @ApiModelProperty(example = "null", value = "The length of time in minutes which the rental will last once played for the first time.")
    public Integer getPlayPeriod() {
        return playPeriod;
    }

    public void setPlayPeriod(Integer playPeriod) {
        this.playPeriod = playPeriod;
    }

    /**
     * Same reference rules as scopes: the list passed in is stored as is, and null here breaks
     * addExclusionRulesItem.
     */
    public Entitlement exclusionRules(List<ExclusionRule> exclusionRules) {
        this.exclusionRules = exclusionRules;
        return this;
    }

    /**
     * Requires exclusionRules to be non-null. That holds from construction, but not after a
     * setter, the chaining method or the parcel has stored null.
     */
    public Entitlement addExclusionRulesItem(ExclusionRule exclusionRulesItem) {
        this.exclusionRules.add(exclusionRulesItem);
        return this;
    }

    /**
     * Any specific playback exclusion rules.
     *
     * @return exclusionRules
     **/
    @ApiModelProperty(example = "null", value = "Any specific playback exclusion rules.")
    public List<ExclusionRule> getExclusionRules() {
        return exclusionRules;
    }

    public void setExclusionRules(List<ExclusionRule> exclusionRules) {
        this.exclusionRules = exclusionRules;
    }

    public Entitlement activationDate(DateTime activationDate) {
        this.activationDate = activationDate;
        return this;
    }

    /**
     * The date of activation. If no date is defined the entitlement has not be activated.
     *
     * @return activationDate
     **/
    @ApiModelProperty(example = "null", value = "The date of activation. If no date is defined the entitlement has not be activated.")
    public DateTime getActivationDate() {
        return activationDate;
    }

    public void setActivationDate(DateTime activationDate) {
        this.activationDate = activationDate;
    }

    public Entitlement expirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
        return this;
    }

    /**
     * The date the entitlement expires.
     *
     * @return expirationDate
     **/
    @ApiModelProperty(example = "null", value = "The date the entitlement expires.")
    public DateTime getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(DateTime expirationDate) {
        this.expirationDate = expirationDate;
    }

    public Entitlement creationDate(DateTime creationDate) {
        this.creationDate = creationDate;
        return this;
    }

    /**
     * The date the entitlement was created.
     *
     * @return creationDate
     **/
    @ApiModelProperty(example = "null", value = "The date the entitlement was created.")
    public DateTime getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(DateTime creationDate) {
        this.creationDate = creationDate;
    }

    public Entitlement playCount(Integer playCount) {
        this.playCount = playCount;
        return this;
    }

    /**
     * How many times the media has been played.
     *
     * @return playCount
     **/
    @ApiModelProperty(example = "null", value = "How many times the media has been played.")
    public Integer getPlayCount() {
        return playCount;
    }

    public void setPlayCount(Integer playCount) {
        this.playCount = playCount;
    }

    public Entitlement remainingDownloads(Integer remainingDownloads) {
        this.remainingDownloads = remainingDownloads;
        return this;
    }

    /**
     * How many more downloads of this media are available.
     *
     * @return remainingDownloads
     **/
    @ApiModelProperty(example = "null", value = "How many more downloads of this media are available.")
    public Integer getRemainingDownloads() {
        return remainingDownloads;
    }

    public void setRemainingDownloads(Integer remainingDownloads) {
        this.remainingDownloads = remainingDownloads;
    }

    public Entitlement itemId(String itemId) {
        this.itemId = itemId;
        return this;
    }

    /**
     * The id of the item this entitlement is for.
     *
     * @return itemId
     **/
    @ApiModelProperty(example = "null", value = "The id of the item this entitlement is for.")
    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public Entitlement itemType(ItemTypeEnum itemType) {
        this.itemType = itemType;
        return this;
    }

    /**
     * The type of item this entitlement is for.
     *
     * @return itemType
     **/
    @ApiModelProperty(example = "null", value = "The type of item this entitlement is for.")
    public ItemTypeEnum getItemType() {
        return itemType;
    }

    public void setItemType(ItemTypeEnum itemType) {
        this.itemType = itemType;
    }

    public Entitlement planId(String planId) {
        this.planId = planId;
        return this;
    }

    /**
     * The id of the plan this entitlement is for.
     *
     * @return planId
     **/
    @ApiModelProperty(example = "null", value = "The id of the plan this entitlement is for.")
    public String getPlanId() {
        return planId;
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public Entitlement mediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
        return this;
    }

    /**
     * The duration of the entitled media.
     *
     * @return mediaDuration
     **/
    @ApiModelProperty(example = "null", value = "The duration of the entitled media.")
    public Integer getMediaDuration() {
        return mediaDuration;
    }

    public void setMediaDuration(Integer mediaDuration) {
        this.mediaDuration = mediaDuration;
    }

    public Entitlement classification(ClassificationSummary classification) {
        this.classification = classification;
        return this;
    }

    /**
     * The classification of the entitled item.
     *
     * @return classification
     **/
    @ApiModelProperty(example = "null", value = "The classification of the entitled item.")
    public ClassificationSummary getClassification() {
        return classification;
    }

    public void setClassification(ClassificationSummary classification) {
        this.classification = classification;
    }

    public Entitlement region(String region) {
        this.region = region;
        return this;
    }

    /**
     * The region.
     *
     * @return region
     **/
    @ApiModelProperty(example = "null", value = "The region.")
    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }


    /**
     * Two entitlements are equal only if both are exactly this class (getClass rather than
     * instanceof, so a subclass instance never equals a base one) and all twenty fields match.
     * Objects.equals counts two nulls as a match, and the two lists compare element by element in
     * order.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Entitlement entitlement = (Entitlement) o;
        return Objects.equals(this.deliveryType, entitlement.deliveryType) &&
                Objects.equals(this.scopes, entitlement.scopes) &&
                Objects.equals(this.resolution, entitlement.resolution) &&
                Objects.equals(this.ownership, entitlement.ownership) &&
                Objects.equals(this.maxPlays, entitlement.maxPlays) &&
                Objects.equals(this.maxDownloads, entitlement.maxDownloads) &&
                Objects.equals(this.rentalPeriod, entitlement.rentalPeriod) &&
                Objects.equals(this.playPeriod, entitlement.playPeriod) &&
                Objects.equals(this.exclusionRules, entitlement.exclusionRules) &&
                Objects.equals(this.activationDate, entitlement.activationDate) &&
                Objects.equals(this.expirationDate, entitlement.expirationDate) &&
                Objects.equals(this.creationDate, entitlement.creationDate) &&
                Objects.equals(this.playCount, entitlement.playCount) &&
                Objects.equals(this.remainingDownloads, entitlement.remainingDownloads) &&
                Objects.equals(this.itemId, entitlement.itemId) &&
                Objects.equals(this.itemType, entitlement.itemType) &&
                Objects.equals(this.planId, entitlement.planId) &&
                Objects.equals(this.mediaDuration, entitlement.mediaDuration) &&
                Objects.equals(this.classification, entitlement.classification) &&
                Objects.equals(this.region, entitlement.region);
    }

    /**
     * Hashes the same twenty fields that equals compares, so equal objects get equal hash codes.
     * The lists are mutable shared references, so changing one after the object is placed in a
     * hash set or map changes its hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(deliveryType, scopes, resolution, ownership, maxPlays, maxDownloads, rentalPeriod, playPeriod, exclusionRules, activationDate, expirationDate, creationDate, playCount, remainingDownloads, itemId, itemType, planId, mediaDuration, classification, region);
    }


    /**
     * Builds a multi-line dump with one field per line, e.g. "    region: null" for an unset
     * region; each value goes through toIndentedString so that a nested object's own lines stay
     * indented beneath its field.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class Entitlement {\n");

        sb.append("    deliveryType: ").append(toIndentedString(deliveryType)).append("\n");
        sb.append("    scopes: ").append(toIndentedString(scopes)).append("\n");
        sb.append("    resolution: ").append(toIndentedString(resolution)).append("\n");
        sb.append("    ownership: ").append(toIndentedString(ownership)).append("\n");
        sb.append("    maxPlays: ").append(toIndentedString(maxPlays)).append("\n");
        sb.append("    maxDownloads: ").append(toIndentedString(maxDownloads)).append("\n");
        sb.append("    rentalPeriod: ").append(toIndentedString(rentalPeriod)).append("\n");
        sb.append("    playPeriod: ").append(toIndentedString(playPeriod)).append("\n");
        sb.append("    exclusionRules: ").append(toIndentedString(exclusionRules)).append("\n");
        sb.append("    activationDate: ").append(toIndentedString(activationDate)).append("\n");
        sb.append("    expirationDate: ").append(toIndentedString(expirationDate)).append("\n");
        sb.append("    creationDate: ").append(toIndentedString(creationDate)).append("\n");
        sb.append("    playCount: ").append(toIndentedString(playCount)).append("\n");
        sb.append("    remainingDownloads: ").append(toIndentedString(remainingDownloads)).append("\n");
        sb.append("    itemId: ").append(toIndentedString(itemId)).append("\n");
        sb.append("    itemType: ").append(toIndentedString(itemType)).append("\n");
        sb.append("    planId: ").append(toIndentedString(planId)).append("\n");
        sb.append("    mediaDuration: ").append(toIndentedString(mediaDuration)).append("\n");
        sb.append("    classification: ").append(toIndentedString(classification)).append("\n");
        sb.append("    region: ").append(toIndentedString(region)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        // Null yields the text null instead of throwing. Example: a nested value whose toString is
        // "class X {\n    a: 1\n}" comes back as "class X {\n        a: 1\n    }", one level
        // deeper than the parent's field lines.
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Writes each field with Parcel.writeValue, which records a type tag before each value so that
     * nulls and the different value kinds can be read back by readValue. This order is the wire
     * format: the Parcel constructor reads in exactly this sequence, so adding, removing or
     * reordering a field must change both places together. Otherwise later values land in the
     * wrong fields and the casts there fail. The flags argument is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(deliveryType);
        dest.writeValue(scopes);
        dest.writeValue(resolution);
        dest.writeValue(ownership);
        dest.writeValue(maxPlays);
        dest.writeValue(maxDownloads);
        dest.writeValue(rentalPeriod);
        dest.writeValue(playPeriod);
        dest.writeValue(exclusionRules);
        dest.writeValue(activationDate);
        dest.writeValue(expirationDate);
        dest.writeValue(creationDate);
        dest.writeValue(playCount);
        dest.writeValue(remainingDownloads);
        dest.writeValue(itemId);
        dest.writeValue(itemType);
        dest.writeValue(planId);
        dest.writeValue(mediaDuration);
        dest.writeValue(classification);
        dest.writeValue(region);
    }

    /**
     * No-argument constructor; every field keeps its initial value, which is null except for the
     * two empty lists.
     */
    public Entitlement() {
    }

    /**
     * Returning 0 declares that the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds an instance from a parcel written by writeToParcel, reading the twenty values in
     * the same order. Each result is cast to the field's type, so a parcel written with a
     * different field layout fails here with ClassCastException.
     */
    Entitlement(Parcel in) {
        deliveryType = (DeliveryTypeEnum) in.readValue(null);
        scopes = (List<String>) in.readValue(null);
        resolution = (ResolutionEnum) in.readValue(null);
        ownership = (OwnershipEnum) in.readValue(null);
        maxPlays = (Integer) in.readValue(null);
        maxDownloads = (Integer) in.readValue(null);
        rentalPeriod = (Integer) in.readValue(null);
        playPeriod = (Integer) in.readValue(null);
        // For the list of rules, the dates and the classification, the matching class's loader is
        // passed so readValue can locate those classes; for strings, integers and the nested
        // enums, null is passed.
        exclusionRules = (List<ExclusionRule>) in.readValue(ExclusionRule.class.getClassLoader());
        activationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        expirationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        creationDate = (DateTime) in.readValue(DateTime.class.getClassLoader());
        playCount = (Integer) in.readValue(null);
        remainingDownloads = (Integer) in.readValue(null);
        itemId = (String) in.readValue(null);
        itemType = (ItemTypeEnum) in.readValue(null);
        planId = (String) in.readValue(null);
        mediaDuration = (Integer) in.readValue(null);
        classification = (ClassificationSummary) in.readValue(ClassificationSummary.class.getClassLoader());
        region = (String) in.readValue(null);
    }

    /**
     * Model Enum.
     */
    public enum DeliveryTypeEnum {
        /**
         * Each constant carries its wire string. Gson maps the JSON text to the constant through
         * SerializedName, and toString returns the same text, e.g. STREAMORDOWNLOAD prints
         * StreamOrDownload. A JSON string missing from this list matches no constant.
         */
        @SerializedName("Stream")
        STREAM("Stream"),
        @SerializedName("Download")
        DOWNLOAD("Download"),
        @SerializedName("StreamOrDownload")
        STREAMORDOWNLOAD("StreamOrDownload"),
        @SerializedName("ProgressiveDownload")
        PROGRESSIVEDOWNLOAD("ProgressiveDownload"),
        @SerializedName("None")
        NONE("None");

        /**
         * Wire text for the constant, set once by the constructor from the literal beside each
         * constant.
         */
        private String value;

        DeliveryTypeEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            // String.valueOf would turn a null value into the text null, but every constant passes
            // a literal, so the wire string is what is returned.
            return String.valueOf(value);
        }
    }

    /**
     * Model Enum.
     */
    public enum ResolutionEnum {
        /**
         * Constant names swap the wire text's hyphen for an underscore: HD_720 corresponds to the
         * JSON string HD-720, which is also what toString returns.
         */
        @SerializedName("SD")
        SD("SD"),
        @SerializedName("HD-720")
        HD_720("HD-720"),
        @SerializedName("HD-1080")
        HD_1080("HD-1080"),
        @SerializedName("HD-4K")
        HD_4K("HD-4K"),
        @SerializedName("External")
        EXTERNAL("External"),
        @SerializedName("Unknown")
        UNKNOWN("Unknown");

        private String value;

        ResolutionEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Model Enum.
     */
    public enum OwnershipEnum {
        /**
         * Wire strings here start with a capital letter, e.g. RENT reads and prints as Rent, and
         * Gson matches them by exact text.
         */
        @SerializedName("Subscription")
        SUBSCRIPTION("Subscription"),
        @SerializedName("Free")
        FREE("Free"),
        @SerializedName("Rent")
        RENT("Rent"),
        @SerializedName("Own")
        OWN("Own"),
        @SerializedName("None")
        NONE("None");

        private String value;

        OwnershipEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Model Enum.
     */
    public enum ItemTypeEnum {
        /**
         * Unlike the other enums, these wire strings are lower case, except VAM, which keeps its
         * capitals; the JSON text must match exactly.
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
        LIVE("live");

        private String value;

        ItemTypeEnum(String value) {
            this.value = value;
        }

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a parcel.
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size whose slots are all null.
     */
    public static final Parcelable.Creator<Entitlement> CREATOR = new Parcelable.Creator<Entitlement>() {
        @Override
        public Entitlement createFromParcel(Parcel source) {
            return new Entitlement(source);
        }

        @Override
        public Entitlement[] newArray(int size) {
            return new Entitlement[size];
        }
    };
}
