/*
 * Holds the id and name of a profile set through init and read back unchanged by the two getters.
 */
package axis.androidtv.sdk.app.template.page.account.viewmodel;

public class EditOrDeleteViewModel {
    private String profileId;
    private String profileName;

    public void init(String profileId, String profileName) {
        this.profileId = profileId;
        this.profileName = profileName;
    }

    public String getProfileId() {
        return profileId;
    }

    public String getProfileName() {
        return profileName;
    }
}
