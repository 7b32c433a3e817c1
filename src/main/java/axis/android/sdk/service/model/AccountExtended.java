/*
 * Holds an extended account record that is exchanged as JSON and passed between Android components
 * inside a Parcel. Gson fills the fields by the key in each @SerializedName. Callers build or edit
 * an instance through chainable methods that return the same object, or through void setters.
 * Scalar fields start as null and the five lists start empty. equals, hashCode and toString all
 * cover the same 23 fields, and the Parcel constructor must read those fields in exactly the order
 * writeToParcel writes them.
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
 * Every field can be replaced after construction and no method synchronizes, so an instance edited
 * on one thread while another reads it gives no visibility or ordering guarantee.
 */
public class AccountExtended implements Parcelable {

    @SerializedName("id")
    private String id = null;

    @SerializedName("gigyaId")
    private String gigyaId = null;

    /**
     * Nested object that stays null until a caller sets it or the JSON contains the key. toString
     * and equals delegate to its own methods.
     */
    @SerializedName("address")
    private Address address = null;

    @SerializedName("email")
    private String email = null;

    /**
     * The Boolean wrapper lets an absent value stay null, apart from false. A caller that unboxes
     * it directly, as in if (getEmailVerified()), throws NullPointerException when the value was
     * never set.
     */
    @SerializedName("emailVerified")
    private Boolean emailVerified = null;

    @SerializedName("firstName")
    private String firstName = null;

    @SerializedName("lastName")
    private String lastName = null;

    @SerializedName("phoneNumber")
    private String phoneNumber = null;

    @SerializedName("trackingEnabled")
    private Boolean trackingEnabled = null;

    @SerializedName("pinEnabled")
    private Boolean pinEnabled = null;

    @SerializedName("marketingEnabled")
    private Boolean marketingEnabled = null;

    @SerializedName("primaryProfileId")
    private String primaryProfileId = null;

    @SerializedName("isFreePlanEligible")
    private Boolean isFreePlanEligible = null;

    @SerializedName("usedFreeTrial")
    private Boolean usedFreeTrial = null;

    /**
     * Kept as the raw string with no parsing or validation here. An empty string and null are both
     * stored exactly as given, and equals treats them as different values.
     */
    @SerializedName("minRatingPlaybackGuard")
    private String minRatingPlaybackGuard = null;

    @SerializedName("defaultPaymentMethodId")
    private String defaultPaymentMethodId = null;

    @SerializedName("defaultPaymentInstrumentId")
    private String defaultPaymentInstrumentId = null;

    /**
     * The lists start as empty ArrayLists so that the add...Item methods work on a fresh instance.
     * Because the class has a no-argument constructor, Gson runs these initializers first: a JSON
     * body without the key keeps the empty list, while an explicit JSON null replaces it with
     * null.
     */
    @SerializedName("subscriptions")
    private List<Subscription> subscriptions = new ArrayList<Subscription>();

    @SerializedName("subscriptionCode")
    private String subscriptionCode = null;

    @SerializedName("dynamicSegments")
    private List<String> dynamicSegments = new ArrayList<String>();

    @SerializedName("profiles")
    private List<ProfileSummary> profiles = new ArrayList<ProfileSummary>();

    @SerializedName("entitlements")
    private List<Entitlement> entitlements = new ArrayList<Entitlement>();

    @SerializedName("segments")
    private List<String> segments = new ArrayList<String>();

    /**
     * Leaves every scalar field null and every list empty. Gson and the builder-style chain both
     * start from here.
     */
    public AccountExtended () {
    }

    /**
     * The chainable form returns this so calls can be joined, as in new
     * AccountExtended().id("a").email("b"). setId below stores the same field but returns nothing.
     */
    public AccountExtended id(String id) {
        this.id = id;
        return this;
    }

    /**
     * The id of the account.
     * @return id
     */
    @ApiModelProperty(example = "null", required = true, value = "The id of the account.")
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public AccountExtended gigyaId(String gigyaId) {
        this.gigyaId = gigyaId;
        return this;
    }

    /**
     * The Gigya id of the account.
     * @return gigyaId
     */
    @ApiModelProperty(example = "null", required = true, value = "The Gigya id of the account.")
    public String getGigyaId() {
        return gigyaId;
    }

    public void setGigyaId(String gigyaId) {
        this.gigyaId = gigyaId;
    }

    public AccountExtended address(Address address) {
        this.address = address;
        return this;
    }

    /**
     * The address details of the account holder.
     * @return address
     */
    @ApiModelProperty(example = "null", value = "The address details of the account holder.")
    public Address getAddress() {
        return address;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public AccountExtended email(String email) {
        this.email = email;
        return this;
    }

    /**
     * The email address belonging to the account.
     * @return email
     */
    @ApiModelProperty(example = "null", required = true, value = "The email address belonging to the account.")
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public AccountExtended emailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
        return this;
    }

    /**
     * Whether the email address has been verified.  Users who receive an emailed verification url click the link to verify their email address. 
     * @return emailVerified
     */
    @ApiModelProperty(example = "null", value = "Whether the email address has been verified.  Users who receive an emailed verification url click the link to verify their email address. ")
    public Boolean getEmailVerified() {
        return emailVerified;
    }

    public void setEmailVerified(Boolean emailVerified) {
        this.emailVerified = emailVerified;
    }

    public AccountExtended firstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    /**
     * The first name of the account holder.
     * @return firstName
     */
    @ApiModelProperty(example = "null", value = "The first name of the account holder.")
    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public AccountExtended lastName(String lastName) {
        this.lastName = lastName;
        return this;
    }

    /**
     * The last name of the account holder.
     * @return lastName
     */
    @ApiModelProperty(example = "null", value = "The last name of the account holder.")
    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public AccountExtended phoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        return this;
    }

    /**
     * The phone number belonging to the account.
     * @return phoneNumber
     */
    @ApiModelProperty(example = "null", value = "The phone number belonging to the account.")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public AccountExtended trackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        return this;
    }

    /**
     * Whether usage tracking is associated with an account or anonymous.
     * @return trackingEnabled
     */
    @ApiModelProperty(example = "null", required = true, value = "Whether usage tracking is associated with an account or anonymous.")
    public Boolean getTrackingEnabled() {
        return trackingEnabled;
    }

    public void setTrackingEnabled(Boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
    }

    public AccountExtended pinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
        return this;
    }

    /**
     * When an account level pin is defined this will be true.
     * @return pinEnabled
     */
    @ApiModelProperty(example = "null", required = true, value = "When an account level pin is defined this will be true.")
    public Boolean getPinEnabled() {
        return pinEnabled;
    }

    public void setPinEnabled(Boolean pinEnabled) {
        this.pinEnabled = pinEnabled;
    }

    public AccountExtended marketingEnabled(Boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
        return this;
    }

    /**
     * Whether the account has opted in or out of marketing material.
     * @return marketingEnabled
     */
    @ApiModelProperty(example = "null", required = true, value = "Whether the account has opted in or out of marketing material.")
    public Boolean getMarketingEnabled() {
        return marketingEnabled;
    }

    public void setMarketingEnabled(Boolean marketingEnabled) {
        this.marketingEnabled = marketingEnabled;
    }

    public AccountExtended primaryProfileId(String primaryProfileId) {
        this.primaryProfileId = primaryProfileId;
        return this;
    }

    /**
     * The id of the primary profile.
     * @return primaryProfileId
     */
    @ApiModelProperty(example = "null", required = true, value = "The id of the primary profile.")
    public String getPrimaryProfileId() {
        return primaryProfileId;
    }

    public void setPrimaryProfileId(String primaryProfileId) {
        this.primaryProfileId = primaryProfileId;
    }

    /**
     * The chainable method is named after the field, so the matching getter is
     * getIsFreePlanEligible rather than a bean-style isFreePlanEligible.
     */
    public AccountExtended isFreePlanEligible(Boolean isFreePlanEligible) {
        this.isFreePlanEligible = isFreePlanEligible;
        return this;
    }

    /**
     * Whether the account is eligible for a free trial.
     * @return isFreePlanEligible
     */
    @ApiModelProperty(example = "null", value = "Whether the account is eligible for a free trial.")
    public Boolean getIsFreePlanEligible() {
        return isFreePlanEligible;
    }

    public void setIsFreePlanEligible(Boolean isFreePlanEligible) {
        this.isFreePlanEligible = isFreePlanEligible;
    }

    public AccountExtended usedFreeTrial(Boolean usedFreeTrial) {
        this.usedFreeTrial = usedFreeTrial;
        return this;
    }

    /**
     * Whether the account has used up their free trial period of a plan.
     * @return usedFreeTrial
     */
    @ApiModelProperty(example = "null", value = "Whether the account has used up their free trial period of a plan.")
    public Boolean getUsedFreeTrial() {
        return usedFreeTrial;
    }

    public void setUsedFreeTrial(Boolean usedFreeTrial) {
        this.usedFreeTrial = usedFreeTrial;
    }

    public AccountExtended minRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
        return this;
    }

    /**
     * The classification rating defining the minimum rating level a user should be forced to enter the account pin code for playback. Anything at this rating level or above will require the pin for playback.  e.g. AUOFLC-MA15+  If you want to disable this guard pass an empty string or `null`. 
     * @return minRatingPlaybackGuard
     */
    @ApiModelProperty(example = "null", value = "The classification rating defining the minimum rating level a user should be forced to enter the account pin code for playback. Anything at this rating level or above will require the pin for playback.  e.g. AUOFLC-MA15+  If you want to disable this guard pass an empty string or `null`. ")
    public String getMinRatingPlaybackGuard() {
        return minRatingPlaybackGuard;
    }

    public void setMinRatingPlaybackGuard(String minRatingPlaybackGuard) {
        this.minRatingPlaybackGuard = minRatingPlaybackGuard;
    }

    public AccountExtended defaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
        return this;
    }

    /**
     * The id of the payment method to use by default for account transactions.
     * @return defaultPaymentMethodId
     */
    @ApiModelProperty(example = "null", value = "The id of the payment method to use by default for account transactions.")
    public String getDefaultPaymentMethodId() {
        return defaultPaymentMethodId;
    }

    public void setDefaultPaymentMethodId(String defaultPaymentMethodId) {
        this.defaultPaymentMethodId = defaultPaymentMethodId;
    }

    /**
     * Setting this id leaves defaultPaymentMethodId unchanged. The two ids are stored, compared
     * and parcelled independently.
     */
    public AccountExtended defaultPaymentInstrumentId(String defaultPaymentInstrumentId) {
        this.defaultPaymentInstrumentId = defaultPaymentInstrumentId;
        return this;
    }

    /**
     * The id of the payment instrument to use by default for account transactions.   **DEPRECATED** The property `defaultPaymentMethodId` is now preferred. 
     * @return defaultPaymentInstrumentId
     */
    @ApiModelProperty(example = "null", value = "The id of the payment instrument to use by default for account transactions.   **DEPRECATED** The property `defaultPaymentMethodId` is now preferred. ")
    public String getDefaultPaymentInstrumentId() {
        return defaultPaymentInstrumentId;
    }

    public void setDefaultPaymentInstrumentId(String defaultPaymentInstrumentId) {
        this.defaultPaymentInstrumentId = defaultPaymentInstrumentId;
    }

    /**
     * Stores the caller's list reference without copying. Later changes the caller makes to that
     * list show up in this object, and in its equals and hashCode.
     */
    public AccountExtended subscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
        return this;
    }

    /**
     * Appends to whichever list is current at call time. If a setter or the Parcel constructor
     * left the field null, this throws NullPointerException. If the caller supplied an
     * unmodifiable list, it throws UnsupportedOperationException.
     */
    public AccountExtended addSubscriptionsItem(Subscription subscriptionsItem) {
        this.subscriptions.add(subscriptionsItem);
        return this;
    }

    /**
     * The list of subscriptions, if any, the account has signed up to.
     * @return subscriptions
     */
    @ApiModelProperty(example = "null", value = "The list of subscriptions, if any, the account has signed up to.")
    public List<Subscription> getSubscriptions() {
        // Returns the live list rather than a copy, so adding to the result changes this account.
        return subscriptions;
    }

    public void setSubscriptions(List<Subscription> subscriptions) {
        this.subscriptions = subscriptions;
    }

    /**
     * Stored as given. Nothing here links it to the subscriptions list, so the two can disagree if
     * only one is updated.
     */
    public AccountExtended subscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
        return this;
    }

    /**
     * The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. 
     * @return subscriptionCode
     */
    @ApiModelProperty(example = "null", required = true, value = "The active subscription code for an account.  The value of this should be passed to any endpoints accepting a `sub` query parameter. ")
    public String getSubscriptionCode() {
        return subscriptionCode;
    }

    public void setSubscriptionCode(String subscriptionCode) {
        this.subscriptionCode = subscriptionCode;
    }

    public AccountExtended dynamicSegments(List<String> dynamicSegments) {
        this.dynamicSegments = dynamicSegments;
        return this;
    }

    /**
     * Same append rule as addSubscriptionsItem: it needs a non-null, modifiable dynamicSegments
     * list.
     */
    public AccountExtended addDynamicSegmentsItem(String dynamicSegmentsItem) {
        this.dynamicSegments.add(dynamicSegmentsItem);
        return this;
    }

    /**
     * The dynamic part of segments coming from EVG. 
     * @return dynamicSegments
     */
    @ApiModelProperty(example = "null", value = "The dynamic part of segments coming from EVG. ")
    public List<String> getDynamicSegments() {
        return dynamicSegments;
    }

    public void setDynamicSegments(List<String> dynamicSegments) {
        this.dynamicSegments = dynamicSegments;
    }

    public AccountExtended profiles(List<ProfileSummary> profiles) {
        this.profiles = profiles;
        return this;
    }

    /**
     * Appends to the current profiles list and fails on a null list as the other add...Item
     * methods do. Adding the same summary twice stores it twice, because a List keeps duplicates.
     */
    public AccountExtended addProfilesItem(ProfileSummary profilesItem) {
        this.profiles.add(profilesItem);
        return this;
    }

    /**
     * The list of profiles under this account.
     * @return profiles
     */
    @ApiModelProperty(example = "null", required = true, value = "The list of profiles under this account.")
    public List<ProfileSummary> getProfiles() {
        return profiles;
    }

    public void setProfiles(List<ProfileSummary> profiles) {
        this.profiles = profiles;
    }

    public AccountExtended entitlements(List<Entitlement> entitlements) {
        this.entitlements = entitlements;
        return this;
    }

    /**
     * Appends to the current entitlements list under the same non-null, modifiable precondition.
     */
    public AccountExtended addEntitlementsItem(Entitlement entitlementsItem) {
        this.entitlements.add(entitlementsItem);
        return this;
    }

    /**
     * The list of entitlements to playback specific items.
     * @return entitlements
     */
    @ApiModelProperty(example = "null", value = "The list of entitlements to playback specific items.")
    public List<Entitlement> getEntitlements() {
        return entitlements;
    }

    public void setEntitlements(List<Entitlement> entitlements) {
        this.entitlements = entitlements;
    }

    public AccountExtended segments(List<String> segments) {
        this.segments = segments;
        return this;
    }

    /**
     * Appends to the current segments list under the same non-null, modifiable precondition.
     */
    public AccountExtended addSegmentsItem(String segmentsItem) {
        this.segments.add(segmentsItem);
        return this;
    }

    /**
     * The segments an account has been placed under
     * @return segments
     */
    @ApiModelProperty(example = "null", value = "The segments an account has been placed under")
    public List<String> getSegments() {
        return segments;
    }

    public void setSegments(List<String> segments) {
        this.segments = segments;
    }

    @Override
    public boolean equals(Object o) {
        // Identity short-circuit: an object always equals itself without comparing any fields.
        if (this == o) {
            return true;
        }
        // getClass() rather than instanceof means an instance of any subclass never equals an
        // AccountExtended, even with identical fields.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AccountExtended account = (AccountExtended) o;
        // Objects.equals is null-safe, so two null fields count as equal. The lists are compared
        // with List.equals, which depends on order: [a, b] and [b, a] are not equal.
        return Objects.equals(this.id, account.id) &&
                Objects.equals(this.gigyaId, account.gigyaId) &&
                Objects.equals(this.address, account.address) &&
                Objects.equals(this.email, account.email) &&
                Objects.equals(this.emailVerified, account.emailVerified) &&
                Objects.equals(this.firstName, account.firstName) &&
                Objects.equals(this.lastName, account.lastName) &&
                Objects.equals(this.phoneNumber, account.phoneNumber) &&
                Objects.equals(this.trackingEnabled, account.trackingEnabled) &&
                Objects.equals(this.pinEnabled, account.pinEnabled) &&
                Objects.equals(this.marketingEnabled, account.marketingEnabled) &&
                Objects.equals(this.primaryProfileId, account.primaryProfileId) &&
                Objects.equals(this.isFreePlanEligible, account.isFreePlanEligible) &&
                Objects.equals(this.usedFreeTrial, account.usedFreeTrial) &&
                Objects.equals(this.minRatingPlaybackGuard, account.minRatingPlaybackGuard) &&
                Objects.equals(this.defaultPaymentMethodId, account.defaultPaymentMethodId) &&
                Objects.equals(this.defaultPaymentInstrumentId, account.defaultPaymentInstrumentId) &&
                Objects.equals(this.subscriptions, account.subscriptions) &&
                Objects.equals(this.subscriptionCode, account.subscriptionCode) &&
                Objects.equals(this.dynamicSegments, account.dynamicSegments) &&
                Objects.equals(this.profiles, account.profiles) &&
                Objects.equals(this.entitlements, account.entitlements) &&
                Objects.equals(this.segments, account.segments);
    }

    @Override
    public int hashCode() {
        // Hashes the same 23 fields that equals compares, so equal objects get equal hashes.
        // Because every field is mutable, changing one after the object is placed in a HashSet or
        // used as a HashMap key leaves it under the old hash, and lookups no longer find it.
        return Objects.hash(id, gigyaId, address, email, emailVerified, firstName, lastName, phoneNumber, trackingEnabled, pinEnabled, marketingEnabled, primaryProfileId, isFreePlanEligible, usedFreeTrial, minRatingPlaybackGuard, defaultPaymentMethodId, defaultPaymentInstrumentId, subscriptions, subscriptionCode, dynamicSegments, profiles, entitlements, segments);
    }


    @Override
    public String toString() {
        // Produces a multi-line dump with one "    name: value" line per field. Each value goes
        // through toIndentedString so that nested multi-line output lines up under its field.
        StringBuilder sb = new StringBuilder();
        sb.append("class AccountExtended {\n");

        sb.append("    id: ").append(toIndentedString(id)).append("\n");
        sb.append("    gigyaId: ").append(toIndentedString(gigyaId)).append("\n");
        sb.append("    address: ").append(toIndentedString(address)).append("\n");
        sb.append("    email: ").append(toIndentedString(email)).append("\n");
        sb.append("    emailVerified: ").append(toIndentedString(emailVerified)).append("\n");
        sb.append("    firstName: ").append(toIndentedString(firstName)).append("\n");
        sb.append("    lastName: ").append(toIndentedString(lastName)).append("\n");
        sb.append("    phoneNumber: ").append(toIndentedString(phoneNumber)).append("\n");
        sb.append("    trackingEnabled: ").append(toIndentedString(trackingEnabled)).append("\n");
        sb.append("    pinEnabled: ").append(toIndentedString(pinEnabled)).append("\n");
        sb.append("    marketingEnabled: ").append(toIndentedString(marketingEnabled)).append("\n");
        sb.append("    primaryProfileId: ").append(toIndentedString(primaryProfileId)).append("\n");
        sb.append("    isFreePlanEligible: ").append(toIndentedString(isFreePlanEligible)).append("\n");
        sb.append("    usedFreeTrial: ").append(toIndentedString(usedFreeTrial)).append("\n");
        sb.append("    minRatingPlaybackGuard: ").append(toIndentedString(minRatingPlaybackGuard)).append("\n");
        sb.append("    defaultPaymentMethodId: ").append(toIndentedString(defaultPaymentMethodId)).append("\n");
        sb.append("    defaultPaymentInstrumentId: ").append(toIndentedString(defaultPaymentInstrumentId)).append("\n");
        sb.append("    subscriptions: ").append(toIndentedString(subscriptions)).append("\n");
        sb.append("    subscriptionCode: ").append(toIndentedString(subscriptionCode)).append("\n");
        sb.append("    dynamicSegments: ").append(toIndentedString(dynamicSegments)).append("\n");
        sb.append("    profiles: ").append(toIndentedString(profiles)).append("\n");
        sb.append("    entitlements: ").append(toIndentedString(entitlements)).append("\n");
        sb.append("    segments: ").append(toIndentedString(segments)).append("\n");
        // The closing brace has no trailing newline, so a parent object that embeds this string
        // can add its own line ending.
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(Object o) {
        // A null field prints as the text null instead of throwing, which lets toString run on a
        // freshly constructed instance.
        if (o == null) {
            return "null";
        }
        // Indents every line after the first by four spaces. For example, a nested "class Address
        // {\n    city: x\n}" becomes "class Address {\n        city: x\n    }", so it sits one
        // level deeper than the parent's fields.
        return o.toString().replace("\n", "\n    ");
    }


    /**
     * Android rebuilds Parcelable objects through a public static field named CREATOR. Without it,
     * reading an AccountExtended back from a Parcel or Bundle fails at runtime.
     */
    public static final Creator<AccountExtended> CREATOR = new Creator<AccountExtended>() {
        @Override
        public AccountExtended createFromParcel(Parcel source) {
            // Delegates to the package-private Parcel constructor, which consumes the values in
            // the order writeToParcel wrote them.
            return new AccountExtended(source);
        }

        @Override
        public AccountExtended[] newArray(int size) {
            // Only allocates an array of the requested size, with every slot null. The Parcel
            // fills the slots afterwards.
            return new AccountExtended[size];
        }
    };

    /**
     * Reads the 23 values in exactly the order writeToParcel writes them. Each readValue consumes
     * one value, so inserting, removing or reordering a field on only one side shifts every later
     * value and causes ClassCastException or wrong data.
     */
    AccountExtended(Parcel in) {
        // A null class loader is enough for String and Boolean, because Parcel handles these
        // built-in types itself. A value written as null comes back as null.
        this.id = (String) in.readValue(null);
        this.gigyaId = (String) in.readValue(null);
        // Passes the class loader of Address so the Parcel can load and instantiate that class
        // while reading the nested value.
        this.address = (Address) in.readValue(Address.class.getClassLoader());
        this.email = (String) in.readValue(null);
        this.emailVerified = (Boolean) in.readValue(null);
        this.firstName = (String) in.readValue(null);
        this.lastName = (String) in.readValue(null);
        this.phoneNumber = (String) in.readValue(null);
        this.trackingEnabled = (Boolean) in.readValue(null);
        this.pinEnabled = (Boolean) in.readValue(null);
        this.marketingEnabled = (Boolean) in.readValue(null);
        this.primaryProfileId = (String) in.readValue(null);
        this.isFreePlanEligible = (Boolean) in.readValue(null);
        this.usedFreeTrial = (Boolean) in.readValue(null);
        this.minRatingPlaybackGuard = (String) in.readValue(null);
        this.defaultPaymentMethodId = (String) in.readValue(null);
        this.defaultPaymentInstrumentId = (String) in.readValue(null);
        // The element class's loader lets the Parcel rebuild each Subscription inside the list.
        // The cast is unchecked: if the stream is out of step, the wrong type can be assigned here
        // and fail later, when an element is used.
        this.subscriptions = ((List<Subscription>) in.readValue(Subscription.class.getClassLoader()));
        this.subscriptionCode = (String) in.readValue(null);
        // A list written as null is read back as null rather than empty. After such a round trip,
        // addDynamicSegmentsItem would throw until a new list is set.
        this.dynamicSegments = (List<String>) in.readValue(null);
        this.profiles = ((List<ProfileSummary>) in.readValue(ProfileSummary.class.getClassLoader()));
        // Uses the Entitlement class loader for the same reason as the subscriptions and profiles
        // lists above.
        this.entitlements = ((List<Entitlement>) in.readValue(Entitlement.class.getClassLoader()));
        this.segments = (List<String>) in.readValue(null);
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // writeValue tags each value with its type and writes null as a null marker, so every
        // field may be null here. The flags argument is not consulted.
        out.writeValue(id);
        out.writeValue(gigyaId);
        out.writeValue(address);
        out.writeValue(email);
        out.writeValue(emailVerified);
        out.writeValue(firstName);
        out.writeValue(lastName);
        out.writeValue(phoneNumber);
        out.writeValue(trackingEnabled);
        out.writeValue(pinEnabled);
        out.writeValue(marketingEnabled);
        out.writeValue(primaryProfileId);
        out.writeValue(isFreePlanEligible);
        out.writeValue(usedFreeTrial);
        out.writeValue(minRatingPlaybackGuard);
        out.writeValue(defaultPaymentMethodId);
        out.writeValue(defaultPaymentInstrumentId);
        // The lists are written whole, including their nested objects, so a later change to the
        // original list does not affect the parcelled copy.
        out.writeValue(subscriptions);
        out.writeValue(subscriptionCode);
        out.writeValue(dynamicSegments);
        out.writeValue(profiles);
        out.writeValue(entitlements);
        // This must stay the last write, to match the last read in the Parcel constructor. Any new
        // field needs a write here and a read there at the same position.
        out.writeValue(segments);
    }
}
