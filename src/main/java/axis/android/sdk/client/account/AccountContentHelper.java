/*
 * Facade that UI and analytics code use for signed-in user data. It forwards sign-in, profile
 * switching, PIN checks and user list loads to AccountActions and ProfileActions. It reads account
 * details from the AccountModel that AccountActions exposes. Most getters fetch that model again
 * on each call instead of keeping it, so they reflect whatever the actions layer holds at that
 * moment. Plan, subscription and trial values come from matching the account's current
 * subscription code against the account subscriptions and the app config plans, and are null when
 * nothing matches.
 */
package axis.android.sdk.client.account;

import android.text.TextUtils;

import axis.android.sdk.analytics.model.PayloadUserProfiles;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.client.content.listentry.ListItemType;
import axis.android.sdk.client.content.listentry.ListParams;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ItemList;
import axis.android.sdk.service.model.Plan;
import axis.android.sdk.service.model.ProfileSummary;
import axis.android.sdk.service.model.Subscription;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class AccountContentHelper {

    private static final String MASK_CHAR = "*";
    private static final String REGEX = "[0-9,a-z]";

    private final AccountActions accountActions;
    private final ProfileActions profileActions;

    public AccountContentHelper(AccountActions accountActions,
                                ProfileActions profileActions) {
        this.accountActions = accountActions;
        this.profileActions = profileActions;
    }

    public boolean isAuthorized() {
        return accountActions.isAuthorized();
    }

    /**
     * ListItemType.fromString maps the id to a list type. An id that maps to DEFAULT_LIST is not a
     * user list, so the caller gets a failed Single instead of an exception thrown here.
     */
    public Single<ItemList> getUserRelatedItemList(String listId, ListParams params) {
        ListItemType listItemType = ListItemType.fromString(listId);
        if (listItemType != ListItemType.DEFAULT_LIST) {
            return resolveItemList(listItemType, params);
        } else {
            return Single.error(new IllegalStateException(String.format("User entry related list Id is not valid : %s", listId)));
        }
    }

    public PublishRelay<AccountModel.Action> getAccountUpdates() {
        return getAccountModel().getUpdateAction();
    }

    public PublishRelay<ProfileModel.Action> getProfileUpdates() {
        return getProfileModel().getUpdateAction();
    }

    public String getPrimaryProfileId() {
        return getAccountModel().getPrimaryProfileId();
    }

    public List<ProfileSummary> getProfiles() {
        return getAccountModel().getProfiles();
    }

    /**
     * Returns the string form of the combined region, account, profile and dynamic segment tags
     * built by AccountModel.getSegmentationTags.
     */
    public String getSegmentationTags() {
        return getAccountModel().getSegmentationTags().toString();
    }

    /**
     * Continue watching, bookmarks, watched and rated lists are loaded through ProfileActions. Any
     * type without a case is logged and answered with a Single that never emits, so subscribers
     * wait without a result or an error.
     */
    public Single<ItemList> resolveItemList(ListItemType listItemType, ListParams params) {
        switch (listItemType) {
            case CONTINUE_WATCHING:
                return loadContinueWatchingList(params);
            case BOOKMARKS:
                return loadBookmarksList(params);
            case WATCHED:
                return loadWatchedList(params);
            case RATED:
                return loadRatingsList(params);
            case LIBRARY:
                return loadLibraryList(params);
            case ENTITLEMENTS:
                return loadEntitlementList(params);
            default:
                AxisLogger.instance().e(listItemType + " : List item type is not supported");
                return Single.never();
        }
    }

    public void requestSignIn() {
        accountActions.requestSignIn();
    }

    public void requestSwitchProfile() {
        accountActions.requestSwitchProfile();
    }

    public boolean isSwitchProfileAvailable() {
        return accountActions.isSwitchProfileAvailable();
    }

    /**
     * Takes the current profile name from AccountActions and converts it to title case with
     * StringUtils.
     */
    public String getProfileUserName() {
        return StringUtils.toTitleCase(accountActions.getCurrentProfileName());
    }

    public String getEmail() {
        return getAccountModel().getAccountEmail();
    }

    public boolean isPrimaryProfile(String profileId) {
        return getAccountModel().isPrimaryProfile(profileId);
    }

    public ProfileSummary getProfileById(String profileId) {
        return getAccountModel().getProfileById(profileId);
    }

    /**
     * Null when the account model is not available; otherwise the minimum rating guard held by the
     * profile model.
     */
    public ClassificationSummary getMinRatingPlaybackGuard() {

        return (getAccountModel() != null) ? getAccountModel().getMinRatingPlaybackGuard() : null;
    }

    public String getSubscription() {
        return getAccountModel().getSubscription();
    }

    public String getProfileId() {
        return accountActions.getCurrentProfileId();
    }

    public boolean isPinEnabled() {
        return getAccountModel().isPinEnabled();
    }

    public Single<ItemList> loadBookmarksList(ListParams params) {
        return profileActions.getBookmarksList(params);
    }

    public Single<ItemList> loadContinueWatchingList(ListParams params) {
        return profileActions.getContinueWatchingList(params);
    }

    public Single<ItemList> loadWatchedList(ListParams params) {
        return profileActions.getWatchedList(params);
    }

    public Single<ItemList> loadRatingsList(ListParams params) {
        return profileActions.getRatingsList(params);
    }

    public Single<ItemList> loadLibraryList(ListParams params) {
        return Single.never();
    }

    public Single<ItemList> loadEntitlementList(ListParams params) {
        return Single.never();
    }

    public ProfileActions getProfileActions() {
        return profileActions;
    }

    public AccountActions getAccountActions() {
        return accountActions;
    }

    public Completable validatePin(String pin, String profileId) {
        return profileActions.validatePin(pin, profileId);
    }

    /**
     * Null when the extended account has not been loaded; otherwise the used free trial value as
     * text.
     */
    public String getUsedTrialPeriod() {
        return getAccountModel().getAccountExtended() != null ?
                String.valueOf(getAccountModel().getAccountExtended().getUsedFreeTrial()) : null;
    }

    /**
     * Plan id of the subscription whose code equals the account's current subscription code, or
     * null when none matches.
     */
    public String getPlanId() {
        return getActiveSubscription() != null ? getActiveSubscription().getPlanId() : null;
    }

    /**
     * Returns text rather than a boolean, and null when no subscription matches the current code.
     */
    public String isTrialPeriod() {
        return getActiveSubscription() != null ? String.valueOf(getActiveSubscription().getIsTrialPeriod()) : null;
    }

    /**
     * The title comes from the app config plan whose subscription code matches the account's
     * current code. It is null when the config is absent or no plan matches.
     */
    public String getPlanTitle() {
        return getActivePlan() != null ? getActivePlan().getTitle() : null;
    }

    public String getPlanType() {
        return getActivePlan() != null ? getActivePlan().getType().toString() : null;
    }


    /**
     * Builds one analytics entry per account profile, holding the profile id and its segments
     * joined with commas. An account with no profiles yields null rather than an empty list, so
     * callers must check for null.
     */
    public List<PayloadUserProfiles> getPayloadUserProfiles() {

        List<PayloadUserProfiles> profileList = new ArrayList<>();

        for (ProfileSummary profileSummary : getProfiles()) {

            profileList.add(new PayloadUserProfiles()
                    .id(profileSummary.getId())
                    .segments(getProfileSegment(profileSummary)));
        }

        return profileList.isEmpty() ? null : profileList;
    }


    public String getUserId() {
        return getAccountModel().getAccountExtended() != null ? getAccountModel().getAccountExtended().getId() : null;
    }

    /**
     * Each digit, lowercase letter or comma becomes an asterisk and every other character is kept,
     * so "ab12-X" becomes "****-X". Null when no user id is loaded.
     */
    public String getMaskedUserId() {
        return getUserId() != null ? getUserId().replaceAll(REGEX, MASK_CHAR) : null;
    }

    public String getGigyaId() {
        return getAccountModel().getAccountExtended() != null ? getAccountModel().getAccountExtended().getGigyaId() : null;
    }

    protected AccountModel getAccountModel() {
        return accountActions.getAccountModel();
    }

    protected ProfileModel getProfileModel() {
        return profileActions.getProfileModel();
    }

    /**
     * Linear search over the account subscriptions for the one whose code equals the current
     * subscription code. With no extended account the list is empty and the result is null.
     */
    private Subscription getActiveSubscription() {
        for (Subscription subscription : getAccountModel().getSubscriptions()) {
            if (subscription.getCode().equals(getAccountModel().getSubscription())) {
                return subscription;
            }
        }
        return null;
    }

    /**
     * Plans come from the app configuration, not from the account, and the first plan with a
     * matching subscription code wins.
     */
    private Plan getActivePlan() {
        if (getAccountModel().getAppConfigSubscription() != null) {
            for (Plan plan : getAccountModel().getAppConfigSubscription().getPlans()) {
                if (plan.getSubscriptionCode().equals(getAccountModel().getSubscription())) {
                    return plan;
                }
            }
        }
        return null;
    }

    /**
     * For example, segments ["a", "b"] become "a,b".
     */
    private String getProfileSegment(ProfileSummary profileSummary) {

        return TextUtils.join(",", profileSummary.getSegments());
    }

}
