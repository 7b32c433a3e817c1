/*
 * Backs a profile-management row by building profile tiles from the account view model's profiles,
 * adding a create tile while under the limit, and tracking the tile the user has selected. That
 * selected tile, set through setCurrentProfileUiModel, is the shared state read by click handling,
 * edit, delete and the delete check, so it must be set before those calls. Opening the edit or
 * create page also logs a static page-view browse event for that route. A successful delete logs a
 * user event with the profile name, while failed deletes and PIN checks log error events. Requests
 * to enter a PIN before editing go out through a relay.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewmodel;

import android.os.Build;

import axis.android.sdk.analytics.event.BrowseEvent;
import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.analytics.AnalyticsActions;
import axis.android.sdk.client.analytics.AnalyticsUiModel;
import axis.android.sdk.client.content.ContentActions;
import axis.android.sdk.client.page.PageRoute;
import axis.android.sdk.service.model.Page;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.service.model.ProfileSummary;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;

import com.jakewharton.rxrelay2.PublishRelay;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class A4ViewModel extends AccountEntryViewModel {

    /**
     * Upper bound on profile tiles: below it a create tile is appended, at or above it the list is
     * cut to this many and creation is reported as unavailable.
     */
    private static final int PROFILE_ITEM_COUNT = 20;

    /**
     * Emits each profile passed to requestPinForEdit; a PublishRelay does not replay, so a
     * subscriber added later misses earlier requests.
     */
    private final PublishRelay<ProfileUiModel> requestPin = PublishRelay.create();
    private ProfileUiModel currentProfileUiModel;
    /**
     * Recomputed on every getProfileUiModels call and stays false until that list has been built
     * once.
     */
    private boolean canCreateProfile = false;
    /**
     * Starts true and keeps its last computed value whenever no current tile is set.
     */
    private boolean canDeleteProfile = true;
    /**
     * Taken from the same content actions as the superclass field of this name, which this private
     * field hides inside this class.
     */
    private final AnalyticsActions analyticsActions;

    public A4ViewModel(Page page, PageEntry pageEntry, ContentActions contentActions, AccountViewModel accountViewModel) {
        super(page, pageEntry, contentActions, accountViewModel);

        analyticsActions = contentActions.getAnalyticsActions();
    }

    public PublishRelay<ProfileUiModel> getRequestPin() {
        return requestPin;
    }

    public List<ProfileUiModel> getProfileUiModels() {
        // Sized to the profile count; the create tile added below may grow it by one.
        List<ProfileUiModel> profileList = new ArrayList<>(accountViewModel.getProfiles().size());
        fillProfileUiModelList(profileList);

        // Example: 3 profiles give 3 tiles plus a create tile (4 items); 20 profiles give 20 tiles
        // and no create tile; 25 are cut to the first 20.
        if (profileList.size() < PROFILE_ITEM_COUNT) {
            canCreateProfile = true;
            profileList.add(new ProfileUiModel(ProfileUiModel.Type.CREATE));
        } else {
            canCreateProfile = false;
            // subList returns a view backed by the full list, not a separate copy.
            profileList = profileList.subList(0, PROFILE_ITEM_COUNT);
        }

        return profileList;
    }

    /**
     * Reads the current tile, so a null tile throws NullPointerException, and any type other than
     * CREATE throws IllegalStateException.
     */
    public void onItemClick() {
        if (currentProfileUiModel.getProfileType() == ProfileUiModel.Type.CREATE) {
            openCreateProfile();
        } else {
            throw new IllegalStateException("itemClickListener for unknown profile type");
        }
    }

    public boolean getCanCreateProfile() {
        return canCreateProfile;
    }

    /**
     * A profile may be deleted only if it is neither the primary profile nor the profile now in
     * use; with no current tile the previous answer is returned unchanged.
     */
    public boolean getProfileCanDelete() {
        if (currentProfileUiModel != null) {
            canDeleteProfile = !currentProfileUiModel.isPrimary() && !isCurrentProfile(currentProfileUiModel);
        }
        return canDeleteProfile;
    }

    public PublishRelay<AccountModel.Action> getAccountUpdates() {
        return accountViewModel.getAccountUpdates();
    }

    public ProfileUiModel getCurrentProfileUiModel() {
        return currentProfileUiModel;
    }

    public void setCurrentProfileUiModel(ProfileUiModel currentProfileUiModel) {
        this.currentProfileUiModel = currentProfileUiModel;
    }

    /**
     * Passes the current tile's profile id as the "profile_id" option to the edit route, then logs
     * a page view for that route; a current tile is required.
     */
    public void openEditPage() {
        Map<String, String> options = new HashMap<>();
        options.put("profile_id", getCurrentProfileUiModel().getProfileId());
        contentActions.getPageActions().changePage("/account/profiles/edit", false, options);
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, new AnalyticsUiModel().pageRoute(getPageRoute("/account/profiles/edit")));
    }

    /**
     * Deletes the current tile's profile. On error it logs an analytics error for this page, and
     * on completion it logs a PROFILE_DELETED event whose value is the profile name, read at that
     * moment, so the current tile should not change while the delete runs. Nothing runs until the
     * caller subscribes.
     */
    public Completable deleteSelectedProfile() {
        return contentActions.getAccountActions().deleteProfile(getCurrentProfileUiModel().getProfileId())
                .doOnError(throwable -> handleError(throwable, createAnalyticsUiModel()))
                .doOnComplete(() -> createUserEvent(getProfileName()));
    }

    /**
     * Validates against the given tile's profile id, not the current tile; the only added side
     * effect is an analytics error event on failure.
     */
    public Completable validatePin(String pin, ProfileUiModel profileUiModel) {
        return contentActions.getProfileActions().validatePin(pin, profileUiModel.getProfileId())
                .doOnError(this::triggerAnalyticsErrorEvent);
    }

    @Override
    protected AnalyticsUiModel createAnalyticsUiModel() {
        return new AnalyticsUiModel().pageRoute(getPageRoute());
    }

    /**
     * The category argument becomes the event value, next to the PROFILE_DELETED action and this
     * page's route.
     */
    private void createUserEvent(String category) {
        analyticsActions.createUserEvent(UserEvent.Type.USER_ACTIONED, createAnalyticsUiModel().action(UserEvent.Action.PROFILE_DELETED.toString()).value(category));
    }

    /**
     * Null when the tile has no summary, as with a create tile.
     */
    private String getProfileName() {
        return currentProfileUiModel.getProfileSummary() != null ? currentProfileUiModel.getProfileSummary().getName() : null;
    }

    private void handleError(Throwable throwable, AnalyticsUiModel analyticsUiModel) {
        // A given model gets this page's route before the throwable is attached; a null model
        // falls back to a fresh one built by createAnalyticsUiModel.
        analyticsActions.createErrorEvent((analyticsUiModel != null ? analyticsUiModel.pageRoute(getPageRoute()) : createAnalyticsUiModel()).throwable(throwable));
    }

    private void fillProfileUiModelList(List<ProfileUiModel> profileList) {
        // Streams require API level 24, so older devices take the loop; both paths build the same
        // models in profile order.
        if (Build.VERSION.SDK_INT >= 24) {
            profileList.addAll(accountViewModel.getProfiles().stream()
                    .map(profileSummary -> createUiModel(profileSummary,
                            profileSummary.getId(),
                            isPrimaryProfile(profileSummary.getId()),
                            isLocked(profileSummary.getPinEnabled()),
                            getInitials(profileSummary.getName()),
                            getFullName(profileSummary.getName())))
                    .collect(Collectors.toList()));
        } else {
            for (ProfileSummary profileSummary : accountViewModel.getProfiles()) {
                profileList.add(createUiModel(profileSummary,
                        profileSummary.getId(),
                        isPrimaryProfile(profileSummary.getId()),
                        isLocked(profileSummary.getPinEnabled()),
                        getInitials(profileSummary.getName()),
                        getFullName(profileSummary.getName())));
            }
        }
    }

    private ProfileUiModel createUiModel(ProfileSummary profileSummary, String id, boolean primary, boolean locked, String initials, String fullName) {
        return new ProfileUiModel(profileSummary, id, primary, locked, initials, fullName);
    }

    private void openCreateProfile() {
        openPage("/account/profiles/new");
        analyticsActions.createBrowseEvent(BrowseEvent.Type.PAGE_VIEWED_STATIC, new AnalyticsUiModel().pageRoute(getPageRoute("/account/profiles/new")));
    }

    public void requestPinForEdit(ProfileUiModel profileUiModel) {
        requestPin.accept(profileUiModel);
    }

    /**
     * Compares ids with equals on the in-use profile's id, so that profile and its id must be
     * non-null.
     */
    private boolean isCurrentProfile(ProfileUiModel profileUiModel) {
        return accountViewModel.getCurrentProfile().getId().equals(profileUiModel.getProfileId());
    }

    /**
     * Resolves any route path with the same arguments that getPageRoute() uses for this page's own
     * path.
     */
    private PageRoute getPageRoute(String route) {
        return contentActions.getPageActions().getPageRoute(route, false, null);
    }
}
