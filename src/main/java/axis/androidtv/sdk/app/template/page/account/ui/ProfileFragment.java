/*
 * Lists the account's profiles and switches the active profile when one is picked. onViewCreated
 * builds a ProfileViewModel from the injected AccountViewModel, switches to a grid for long lists,
 * and gives the models and onProfileItemClickListener to ProfileListItemAdapter. Picking the
 * current profile only finishes the flow. A locked profile first asks for a PIN over RxEventBus,
 * and any other profile goes straight to switchProfile. switchProfile calls authorizeProfile; its
 * success and error handlers then report to the host activity (SignInActivity or MainActivity) or
 * to the PIN dialog's relay.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.profile.ProfileActions;
import axis.android.sdk.client.base.BaseFragment;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.common.util.StringUtils;
import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.page.account.viewmodel.AccountViewModel;
import axis.androidtv.sdk.app.template.page.account.viewmodel.ProfileViewModel;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import axis.androidtv.sdk.app.template.pageentry.account.adapter.ProfileListItemAdapter;
import axis.androidtv.sdk.app.template.pageentry.account.model.ProfileUiModel;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

public class ProfileFragment extends BaseFragment {

    public static final String TAG = ProfileFragment.class.getSimpleName();

    /**
     * Serves both as the threshold and as the span count. With 8 or more profile models the list
     * gets an 8-span GridLayoutManager; with 7 or fewer no layout manager is set here.
     */
    private static final int MANAGER_ROW_COUNT = 8;

    @Inject
    protected AccountViewModel accountViewModel;

    /**
     * Built in onViewCreated rather than injected, so it is null until the view exists.
     */
    private ProfileViewModel profileViewModel;

    @Inject
    protected ProfileActions profileActions;

    @BindView(R.id.profile_list_title)
    TextView profileTitle;

    @BindView(R.id.profile_list_container)
    LinearLayout listProfileLayout;

    @BindView(R.id.profile_list_view_horizontal)
    RecyclerView profileList;

    @BindView(R.id.load_progress_bar)
    ProgressBar progressBar;

    private Unbinder unbinder;

    /**
     * The current-profile check runs first, so picking the already active profile never asks for a
     * PIN, even if it is locked. Only a different profile goes on to the lock check.
     */
    private Action1<ProfileUiModel> onProfileItemClickListener = profileModel -> {
        // Assumes getCurrentProfile() and the summary id are non-null, since equals is called on
        // the summary id.
        if (profileModel.getProfileSummary().getId().equals(accountViewModel.getCurrentProfile().getId())) {
            if (getActivity() instanceof SignInActivity) {
                ((SignInActivity) getActivity()).requestHardRefresh();
            } else {
                switchProfileDidCompleted();
            }
            // Here the selection event is logged after the completion call, while in switchProfile
            // it is logged before.
            accountViewModel.createUserEvent(UserEvent.Type.USER_PROFILE_SELECTED);
        } else if (profileModel.isLocked()) {
            requestPin(profileModel.getProfileSummary().getId());
        } else {
            switchProfile(profileModel.getProfileSummary().getId());
        }
    };

    public static ProfileFragment newInstance(Bundle bundle) {
        final ProfileFragment profileFragment = new ProfileFragment();
        profileFragment.setArguments(bundle);
        return profileFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_profile_selection;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the fragment instance, its injected fields and its disposables across
        // configuration changes. The views are still rebuilt, so onViewCreated creates a new
        // profileViewModel and adapter each time.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // onDestroyView unbinds without a null check, so it relies on this bind having run.
        if (view != null) {
            this.unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        profileViewModel = new ProfileViewModel(accountViewModel);
        profileList.setHasFixedSize(true);
        profileList.setNestedScrollingEnabled(false);

        // For example, 8 models give a grid of 8 columns, so the 9th model wraps to a second row.
        if (profileViewModel.getProfileUiModels().size() >= MANAGER_ROW_COUNT) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(view.getContext(), MANAGER_ROW_COUNT);
            profileList.setLayoutManager(gridLayoutManager);
        }
        setupAdapter();
    }

    @Override
    public void onDestroyView() {
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Shows the spinner only for switches made without a PIN; see switchProfile.
     */
    protected void onPrePopulate() {
        progressBar.setVisibility(View.VISIBLE);
    }

    private void setupAdapter() {
        ProfileListItemAdapter profileListItemAdapter = new ProfileListItemAdapter(profileViewModel.getProfileUiModels(),
                R.layout.profile_list_item_create, R.layout.profile_list_item, onProfileItemClickListener,
                profileViewModel.getNeedToCreateProfile());
        this.profileList.setAdapter(profileListItemAdapter);
    }

    /**
     * The dialog's callback receives a pair of the button pressed and the entered PIN. Only
     * POSITIVE goes on to authorize with that PIN; any other button leaves the current profile
     * unchanged.
     */
    private void requestPin(String profileId) {
        RxEventBus.getInstance()
                .postShowConfirmPinDialog(confirmPinResult -> {
                    if (confirmPinResult.first == ButtonAction.POSITIVE) {
                        switchProfile(profileId, confirmPinResult.second);
                    }
                });
    }

    private void switchProfile(String profileId) {
        switchProfile(profileId, null);
    }

    private void switchProfile(String profileId, String pin) {
        // Profiles switched with a PIN skip this fragment's spinner, because success or failure is
        // reported to the PIN dialog through the confirm-PIN relay.
        if (StringUtils.isNull(pin)) {
            onPrePopulate();
        }
        // Added to the base class's disposables so the request is tied to the fragment's lifetime.
        // Errors are handled in doOnError, and the subscriber then ignores them.
        disposables.add(accountViewModel
                .authorizeProfile(profileId, pin)
                .doOnSuccess(profileDetail -> {
                    accountViewModel.createUserEvent(UserEvent.Type.USER_PROFILE_SELECTED);
                    progressBar.setVisibility(View.GONE);
                    if (getActivity() instanceof SignInActivity) {
                        ((SignInActivity) getActivity()).signInDidCompleted();
                    } else {
                        switchProfileDidCompleted();
                    }
                }).doOnError(throwable -> onRequestPinFailed(throwable, pin))
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError()));
    }

    /**
     * Posts to the same relay that onRequestPinFailed uses for error text, then tells MainActivity
     * the switch succeeded. requireActivity throws if the fragment is no longer attached.
     */
    private void switchProfileDidCompleted() {
        RxEventBus.getInstance()
                .getConfirmPinResultRelay()
                .accept("confirm_ok");
        if (requireActivity() instanceof MainActivity) {
            ((MainActivity) requireActivity()).onSwitchProfileSuccess();
        }
    }

    private void onRequestPinFailed(Throwable error, String pin) {
        accountViewModel.triggerAnalyticsErrorEvent(error);
        // When a PIN was sent, the error message goes to the relay for the PIN dialog to show.
        // Without a PIN, the spinner is hidden and the dialog code below is shown instead.
        if (!StringUtils.isNull(pin)) {
            RxEventBus.getInstance()
                    .getConfirmPinResultRelay()
                    .accept(CommonUtils.getErrorMessage(error));
        } else {
            progressBar.setVisibility(View.GONE);
            // Dialog code 101 is the network error dialog; button 2 opens the Wi-Fi settings
            DialogUtils.showDialogWithCode(101, (id, pinCode) -> {
                // The id is nullable and is unboxed by the switch, so null must be filtered out
                // first.
                if (id != null) {
                    switch (id) {
                        case 2:
                            startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }
}
