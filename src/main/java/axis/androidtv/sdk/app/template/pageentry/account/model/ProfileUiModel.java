/*
 * Holds one profile tile's display data for the account screen and carries it across a Parcel. An
 * instance is built either from a ProfileSummary with id, lock and primary flags, initials and
 * name, keeping the default EDIT type, or as a bare tile of a given Type with every other field
 * unset. writeToParcel and the private Parcel constructor must agree on field order. isFirstOne is
 * set after construction and is not parcelled.
 */
package axis.androidtv.sdk.app.template.pageentry.account.model;

import android.os.Parcel;
import android.os.Parcelable;

import axis.android.sdk.service.model.ProfileSummary;

public class ProfileUiModel implements Parcelable {
    private String profileId;
    private String initials;
    private String fullName;
    private boolean isPrimary;
    private boolean isFirstOne;
    private boolean isLocked;
    private ProfileSummary profileSummary;
    /**
     * The summary-based constructor leaves this at EDIT. The Type constructor replaces it, and the
     * Parcel constructor replaces it with whatever was written, which may be null.
     */
    private Type profileType = Type.EDIT;

    /**
     * Restores the fields in the order writeToParcel writes them; isFirstOne comes back as false.
     */
    private ProfileUiModel(Parcel in) {
        profileSummary = in.readParcelable(ProfileSummary.class.getClassLoader());
        isPrimary = in.readByte() != 0;
        profileId = in.readString();
        isLocked = in.readByte() != 0;
        initials = in.readString();
        fullName = in.readString();
        String typeName = in.readString();
        // A null name restores as null instead of being passed to valueOf. A name that is not a
        // Type constant would make valueOf throw IllegalArgumentException.
        profileType = typeName != null ? Type.valueOf(typeName) : null;
    }

    public ProfileUiModel(ProfileSummary profileSummary,
                          String profileId, boolean isPrimary, boolean isLocked, String initials, String fullName) {
        this.profileSummary = profileSummary;
        this.profileId = profileId;
        this.isPrimary = isPrimary;
        this.isLocked = isLocked;
        this.initials = initials;
        this.fullName = fullName;
    }
    /**
     * Only profileType is set here. Summary, id and names stay null and every flag stays false.
     */
    public ProfileUiModel(Type type) {
        this.profileType = type;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no special contents, such as file descriptors, are flagged.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the Parcel constructor reads. isFirstOne does not
        // survive parcelling.
        dest.writeParcelable(profileSummary, flags);
        dest.writeByte((byte) (isPrimary ? 1 : 0));
        dest.writeString(profileId);
        dest.writeByte((byte) (isLocked ? 1 : 0));
        dest.writeString(initials);
        dest.writeString(fullName);
        dest.writeString(profileType != null ? profileType.name() : null);
    }

    public String getProfileId() {
        return profileId;
    }

    public ProfileSummary getProfileSummary() {
        return profileSummary;
    }

    public boolean isPrimary() {
        return isPrimary;
    }

    public String getInitials() {
        return initials;
    }

    public String getFullName() {
        return fullName;
    }

    /**
     * Dereferences profileSummary directly, so this only works on instances built with a non-null
     * summary. A Type-only tile has no summary.
     */
    public String getColor() {
        return profileSummary.getColor();
    }

    public boolean isLocked() {
        return isLocked;
    }

    public boolean getIsFirstOne() {
        return isFirstOne;
    }

    /**
     * This is the only place isFirstOne is assigned.
     */
    public void setisFirstOne(boolean isFirstOne) {
        this.isFirstOne = isFirstOne;
    }

    public enum Type {
        CREATE,EDIT
    }

    public Type getProfileType() {
        return profileType;
    }

    public static final Creator<ProfileUiModel> CREATOR = new Creator<ProfileUiModel>() {
        @Override
        public ProfileUiModel createFromParcel(Parcel in) {
            return new ProfileUiModel(in);
        }

        @Override
        public ProfileUiModel[] newArray(int size) {
            return new ProfileUiModel[size];
        }
    };
}
