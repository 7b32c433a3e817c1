/*
 * Lists the three profile kinds, each with its own string form.
 */
package axis.android.sdk.client.account.profile;

/**
 * The kinds of profile an account can create. The string form of KIDS is the segment that marks a
 * kids profile.
 */
public enum ProfileType {
    STANDARD("standard"),
    KIDS("kids"),
    RESTRICTED("restricted");

    private final String value;

    ProfileType(String value) {
        this.value = value;
    }

    /**
     * Returns the lower-case value, not the constant name: KIDS.toString() is "kids" while name()
     * is "KIDS", so valueOf("kids") does not find KIDS.
     */
    @Override
    public String toString() {
        return value;
    }
}
