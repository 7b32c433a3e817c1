/*
 * Turns the account's profile summaries into UI models for a profile list, in the order
 * accountViewModel.getProfiles returns them. Each model is marked primary by comparing its id with
 * the account's primary profile id, and locked by the profile's PIN-enabled flag. It also gets
 * short initials and a title-cased full name built from the name by StringUtils. Only the first
 * model in the list gets the first-entry flag.
 */
package axis.androidtv.sdk.app.template.page.account.viewmodel;

import android.os.Build;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ProfileSummary;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class ProfileViewModel {

    private final AccountViewModel accountViewModel;

    public ProfileViewModel(AccountViewModel accountViewModel) {
        this.accountViewModel = accountViewModel;
    }

    public List<ProfileUiModel> getProfileUiModels() {
        // The initial capacity matches the profile count; getProfiles is called again below for
        // the actual mapping.
        List<ProfileUiModel> profileUiModels = new ArrayList<>(accountViewModel.getProfiles().size());

        // Streams are only available from API 24
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Both branches build the same models in the same order; only the iteration style
            // differs.
            profileUiModels.addAll(accountViewModel.getProfiles()
                    .stream()
                    .map(profileSummary -> createUiModel(profileSummary,
                            isPrimaryProfile(profileSummary.getId()),
                            isLocked(profileSummary.getPinEnabled()),
                            getInitials(profileSummary.getName()),
                            getFullName(profileSummary.getName())))
                    .collect(Collectors.toList()));
        } else {// traditional way
            for (ProfileSummary profileSummary : accountViewModel.getProfiles()) {
                profileUiModels.add(createUiModel(profileSummary,
                        isPrimaryProfile(profileSummary.getId()),
                        isLocked(profileSummary.getPinEnabled()),
                        getInitials(profileSummary.getName()),
                        getFullName(profileSummary.getName())));
            }
        }

        // Marking happens after mapping, so only index 0 is flagged, and an empty profile list is
        // returned unchanged.
        if (!profileUiModels.isEmpty()) {
            profileUiModels.get(0).setisFirstOne(true);
        }

        return profileUiModels;
    }

    private ProfileUiModel createUiModel(ProfileSummary profileSummary,
                                         boolean isPrimary,
                                         boolean isLocked,
                                         String initials,
                                         String fullName) {
        return new ProfileUiModel(profileSummary, profileSummary.getId(), isPrimary, isLocked, initials, fullName);
    }

    public boolean getNeedToCreateProfile() {
        // Always false, so this class never asks for a profile to be created.
        return false;
    }

    private boolean isPrimaryProfile(String profileId) {
        // Compares through StringUtils.isEqual, not equals called on the primary id, so a missing
        // primary id does not throw here.
        return StringUtils.isEqual(accountViewModel.getPrimaryProfileId(), profileId);
    }

    private String getInitials(String profileName) {
        return StringUtils.getWordCaps(profileName, 1);
    }
    private String getFullName(String profileName) { return StringUtils.toTitleCase(profileName); }

    /**
     * Returns the flag unchanged: a profile is shown locked exactly when its PIN is enabled.
     */
    private boolean isLocked(boolean isLocked) { return isLocked; }
}
