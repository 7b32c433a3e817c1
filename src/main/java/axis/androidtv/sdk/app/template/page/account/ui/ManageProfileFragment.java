/*
 * Runs the create-or-edit profile screen on TV: the user picks one of three type tiles by moving
 * focus, types a name, and saves through the injected view model. setupLayout binds the views,
 * sets title and button text from the view model's current action, wires listeners and subscribes
 * to name edits and the profile stream; bindStreams, run from onViewCreated, subscribes to the
 * type, success and error streams. Saving a restricted profile first asks for the PIN when the
 * view model reports PIN enabled, and otherwise asks for the account password and then a new PIN;
 * other types save at once. Success hides progress, records a user event and navigates back, and
 * every subscription goes into the shared disposables container.
 */
package axis.androidtv.sdk.app.template.page.account.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import axis.android.sdk.analytics.event.UserEvent;
import axis.android.sdk.client.account.profile.ProfileType;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.rx.AppTvRxBus;
import axis.androidtv.sdk.app.template.page.PageFragment;
import axis.androidtv.sdk.app.template.page.account.viewmodel.ManageProfileViewModel;
import axis.androidtv.sdk.app.template.pageentry.account.fragment.EnterPasswordFragment;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.widget.RxTextView;

import java.util.Objects;

import javax.inject.Inject;

public class ManageProfileFragment extends PageFragment {

    public static final String TAG = "ManageProfileFragment";

    /**
     * Posted on AppTvRxBus by handleCancelEdit so listeners can tell that the edit was cancelled.
     */
    private static final String CANCEL_EDIT_PROFILE = "cancel_edit_profile";

    @BindView(R.id.fragment_title)
    public TextView fragmentTitleView;

    @BindView(R.id.profile_standard_style)
    public LinearLayout profileStandardLayout;

    @BindView(R.id.profile_kids_style)
    public LinearLayout profileKidsLayout;

    @BindView(R.id.profile_restricted_style)
    public LinearLayout profileRestrictedLayout;

    @BindView(R.id.txt_profile_name)
    public EditText profileNameView;

    @BindView(R.id.edit_profile_save_change_btn)
    public TextView buttonOKView;

    @BindView(R.id.edit_profile_cancel_btn)
    public TextView buttonCancelView;

    @BindView(R.id.pg_profile_update)
    public ProgressBar progressBar;


    /**
     * Used as early as onCreate, so it must be injected before that call.
     */
    @Inject
    public ManageProfileViewModel profileViewModel;

    private Unbinder unbinder;

    /**
     * The tile that currently counts as the chosen type. Its background is reset to
     * profile_square_bg when focus moves to another tile.
     */
    private View lastFocusType;

    /**
     * Set only by openEnterPasswordPage; passwordVerifyListener uses it without a null check, so
     * that listener must only run after the dialog has been shown.
     */
    private EnterPasswordFragment enterPasswordFragment;


    /**
     * Handed to the password dialog. It verifies the password together with this device's id and
     * name. On success it opens the new-PIN dialog and closes the password dialog; on failure it
     * shows an error in the dialog that includes the site URL from general config.
     */
    Action1<String> passwordVerifyListener = password -> {
        enterPasswordFragment.showProgressBar();
        disposables.add(profileViewModel.verifyPassword(
                password,
                DeviceUtils.getDeviceId(requireContext()),
                DeviceUtils.getDeviceName(requireContext()))
                .doOnComplete(() -> {
                    openCreatePinPage();
                    if (enterPasswordFragment != null) {
                        enterPasswordFragment.dismiss();
                    }
                })
                .doOnError(error -> {
                    enterPasswordFragment.showErrorMessage(profileViewModel.getWebSiteUrlFromConfigGeneral());
                })
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
        );
    };


    /**
     * Shared by the three type tiles. If no tile holds focus, the view gets the no-focus
     * background. Otherwise the previously chosen tile is reset, and a tile that gains focus
     * becomes the chosen one and pushes its type to the view model. For example, moving from
     * Standard to Kids resets Standard and sends KIDS.
     */
    View.OnFocusChangeListener typeFieldFocusListener = (view, hasFocus) -> {
        if (!isTypeFieldFocus()) {
            view.setBackgroundResource(R.drawable.profile_square_no_focus_bg);
            return;
        }
        if (lastFocusType != null) {
            lastFocusType.setBackgroundResource(R.drawable.profile_square_bg);
        }
        if (!hasFocus) {
            return;
        }
        lastFocusType = view;
        switch (view.getId()) {
            case R.id.profile_standard_style:
                profileViewModel.updateProfileType(ProfileType.STANDARD);
                break;
            case R.id.profile_kids_style:
                profileViewModel.updateProfileType(ProfileType.KIDS);
                break;
            case R.id.profile_restricted_style:
                profileViewModel.updateProfileType(ProfileType.RESTRICTED);
                break;

        }
    };

    /**
     * Returns no page-level bar; saving shows the progressBar field instead.
     */
    @Override
    public ProgressBar getPageProgressBar() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no route, null is passed in place of the query params.
        profileViewModel.initialise((pageRoute != null) ? pageRoute.getQueryParams() : null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindStreams();
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound views to null, which is why the focus listeners check for null.
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_profile;
    }

    @Override
    protected void setupLayout() {
        // Must come first, since every later line uses the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        String title;
        String buttonText;

        // Create starts on Standard with a greyed OK button. Any other action fills in the stored
        // name and reapplies the stored type, but moves focus to that type's tile only for MODIFY.
        if (profileViewModel.getCurrentAction() == ManageProfileViewModel.Action.CREATE) {
            title = getResources().getString(R.string.create_new_profile_title);
            buttonText = getResources().getString(R.string.btn_create_new_profile);
            initTypeFocus(ProfileType.STANDARD);
            profileViewModel.updateProfileType(ProfileType.STANDARD);
            buttonOKView.setTextColor(ContextCompat.getColor(requireContext(), R.color.pinkish_grey_shadow));
        } else {
            if (profileViewModel.getCurrentAction() == ManageProfileViewModel.Action.MODIFY) {
                initTypeFocus(profileViewModel.getCurrentProfileType());
            }
            UiUtils.setTextWithVisibility(profileNameView, profileViewModel.getProfileName());
            profileViewModel.updateProfileType(profileViewModel.getCurrentProfileType());

            title = getResources().getString(R.string.edit_profile_title);
            buttonText = getResources().getString(R.string.btn_save_changes_profile);
            // The Kids tile is hidden when editing the primary profile.
            if (profileViewModel.isPrimaryProfile()) {
                profileKidsLayout.setVisibility(View.GONE);
            }
        }
        UiUtils.setTextWithVisibility(fragmentTitleView, title);
        UiUtils.setTextWithVisibility(buttonOKView, buttonText);
        UiUtils.setTextWithVisibility(buttonCancelView, getResources().getString(R.string.cancel_button_text));

        setListeners();
        // RxTextView emits the current text as soon as it is subscribed and then on each edit, so
        // the OK button state is set immediately and stays in step with the name.
        disposables.add(RxTextView.textChanges(profileNameView)
                .subscribe(chars -> validateSaveChangesButton(String.valueOf(chars))));
        // Stores the profile's PIN-enabled flag, which handleSaveProfile reads to choose between
        // the PIN and password paths.
        disposables.add(profileViewModel.getProfile().subscribe(this::initAccountData));
        disposables.add(profileViewModel.getAccountExtended().subscribe());
    }

    private void setListeners() {
        buttonOKView.setOnClickListener(v -> handleSaveProfile());
        buttonCancelView.setOnClickListener(v -> handleCancelEdit());

        profileStandardLayout.setOnFocusChangeListener(typeFieldFocusListener);
        profileKidsLayout.setOnFocusChangeListener(typeFieldFocusListener);
        profileRestrictedLayout.setOnFocusChangeListener(typeFieldFocusListener);

        // Highlights the OK text while it has focus. The null check covers focus events that
        // arrive after unbind.
        buttonOKView.setOnFocusChangeListener((v, hasFocus) -> {
            if (buttonOKView != null) {
                buttonOKView.setTextColor(ContextCompat.getColor(requireContext(), hasFocus ? R.color.colorPrimary : R.color.white_three));
            }
        });

        // On key-down of Enter or Back, hides the keyboard and moves focus to OK. It returns
        // false, so the key is not consumed and normal handling still runs.
        profileNameView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_BACK) {
                UiUtils.hideSoftKeyboard(requireActivity());
                buttonOKView.requestFocus();
            }
            return false;
        });
    }

    /**
     * True only while the views are bound and one of the three tiles, or a child of one, holds
     * focus.
     */
    private boolean isTypeFieldFocus() {
        return profileStandardLayout != null
                && profileKidsLayout != null
                && profileRestrictedLayout != null
                && (profileStandardLayout.hasFocus()
                || profileKidsLayout.hasFocus()
                || profileRestrictedLayout.hasFocus());
    }

    private void bindStreams() {
        disposables.add(profileViewModel.getProfileTypeSubject().subscribe(this::initTypeFocus));
        disposables.add(profileViewModel.getSuccessRelay().subscribe(message -> onSuccess()));
        disposables.add(profileViewModel.getErrorRelay().subscribe(this::onError));
    }

    /**
     * Focusable and enabled are toggled together, so D-pad navigation cannot land on a disabled
     * button. The text is grey while the name fails preValidate.
     */
    private void validateSaveChangesButton(String name) {
        boolean isValidated = profileViewModel.preValidate(name);
        buttonOKView.setFocusable(isValidated);
        buttonOKView.setEnabled(isValidated);
        if (!isValidated)
            buttonOKView.setTextColor(ContextCompat.getColor(requireContext(), R.color.pinkish_grey_shadow));
        else
            buttonOKView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white_three));
    }

    /**
     * Moves focus to the tile for the given type and records it as chosen. A null type throws
     * NullPointerException in the enum switch.
     */
    private void initTypeFocus(ProfileType type) {
        switch (type) {
            case KIDS:
                profileKidsLayout.requestFocus();
                lastFocusType = profileKidsLayout;
                break;
            case RESTRICTED:
                profileRestrictedLayout.requestFocus();
                lastFocusType = profileRestrictedLayout;
                break;
            case STANDARD:
                profileStandardLayout.requestFocus();
                lastFocusType = profileStandardLayout;
                break;
        }
    }

    private void onSuccess() {
        progressBar.setVisibility(View.GONE);
        triggerProfileEvents();
        navigationManager.navigateBack(requireActivity(), requireFragmentManager());
    }

    /**
     * Only BAD_CREDENTIALS, UNKNOWN_ERROR and SERVICE_ERROR show a dialog with code 108; any other
     * state just hides the progress bar.
     */
    private void onError(String message) {
        progressBar.setVisibility(View.GONE);
        switch (profileViewModel.getCurrentState()) {
            case BAD_CREDENTIALS:
            case UNKNOWN_ERROR:
            case SERVICE_ERROR:
                DialogUtils.showDialogWithCodeAndMessage(108, message);
                break;
        }
    }

    /**
     * Passes the raw field text through the view model's getValidName before it is saved or
     * logged.
     */
    private String getProfileName() {
        return profileViewModel.getValidName(profileNameView.getText().toString());
    }

    /**
     * RESTRICTED with PIN on calls requestPin, and RESTRICTED with PIN off calls
     * openEnterPasswordPage. STANDARD and KIDS call saveProfile directly.
     */
    private void handleSaveProfile() {
        if (profileViewModel.getCurrentProfileType() == ProfileType.RESTRICTED) {
            if (profileViewModel.getPinEnable()) {
                requestPin();
            } else {
                openEnterPasswordPage();
            }
        } else {
            saveProfile();
        }
    }

    /**
     * Only a POSITIVE button press continues. requireNonNull throws if that press carries no PIN.
     */
    private void requestPin() {
        RxEventBus.getInstance().postShowConfirmPinDialog(buttonPair -> {
            if (buttonPair.first == ButtonAction.POSITIVE) {
                validatePin(Objects.requireNonNull(buttonPair.second));
            }
        });
    }

    /**
     * Checks the PIN against the current profile id and reports the result back to the dialog
     * through the confirm-PIN relay: "confirm_ok" followed by a save, or the error message text.
     */
    private void validatePin(String pin) {
        disposables.add(profileViewModel
                .validatePin(pin, profileViewModel.getCurrentProfileId())
                .doOnComplete(() -> {
                    RxEventBus.getInstance().getConfirmPinResultRelay().accept("confirm_ok");
                    saveProfile();
                })
                .subscribeWith(CommonSubscribers.Completables.listenToError(throwable -> {
                    String errorMessage = CommonUtils.getErrorMessage(throwable);
                    RxEventBus.getInstance().getConfirmPinResultRelay().accept(errorMessage);
                }))
        );
    }

    private void openEnterPasswordPage() {
        enterPasswordFragment = EnterPasswordFragment.newInstance();
        enterPasswordFragment.setPasswordConfirmedAction(passwordVerifyListener);
        enterPasswordFragment.show(requireActivity().getSupportFragmentManager(), EnterPasswordFragment.TAG);
    }

    /**
     * Reuses the confirm-PIN dialog to collect the PIN to be created.
     */
    private void openCreatePinPage() {
        RxEventBus.getInstance().postShowConfirmPinDialog(buttonPair -> {
            if (buttonPair.first == ButtonAction.POSITIVE) {
                createPinAndSaveProfile(Objects.requireNonNull(buttonPair.second));
            }
        });
    }

    /**
     * On success the PIN-enabled flag is set, so a later restricted save takes the requestPin
     * path. On failure the error goes to the view model's handler and its message goes to the
     * dialog.
     */
    private void createPinAndSaveProfile(String pin) {
        disposables.add(profileViewModel
                .createPin(pin)
                .doOnComplete(() -> {
                    RxEventBus.getInstance().getConfirmPinResultRelay().accept("confirm_ok");
                    profileViewModel.setPinEnable(true);
                    saveProfile();
                })
                .doOnError(throwable -> {
                    profileViewModel.handleError(throwable, profileViewModel.createAnalyticsUiModel());
                    RxEventBus.getInstance().getConfirmPinResultRelay().accept(CommonUtils.getErrorMessage(throwable));
                })
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
        );
    }

    /**
     * Shows progress until onSuccess or onError, which are driven by the view model's relays, hide
     * it again.
     */
    private void saveProfile() {
        progressBar.setVisibility(View.VISIBLE);
        disposables.add(profileViewModel
                .saveProfile(getProfileName())
                .subscribeWith(CommonSubscribers.Completables.doNothingOnError())
        );

    }

    /**
     * Navigates back first and only then posts the cancel event.
     */
    private void handleCancelEdit() {
        navigationManager.navigateBack(requireActivity(), requireFragmentManager());
        AppTvRxBus.getInstance().postEditProfileCancelEvent(CANCEL_EDIT_PROFILE);
    }

    private void initAccountData(ProfileDetail profile) {
        profileViewModel.setPinEnable(profile.getPinEnabled());
    }

    /**
     * For PROFILE_UPDATED, the action depends on whether this was a create or a modify and uses
     * the name typed in the field. For CHANGE_PIN, it uses the view model's stored profile name.
     */
    private void triggerProfileEvents() {
        switch (profileViewModel.getState()) {
            case PROFILE_UPDATED:
                profileViewModel.createUserEvent(UserEvent.Type.USER_ACTIONED,
                        profileViewModel.getCurrentAction() == ManageProfileViewModel.Action.CREATE
                                ? UserEvent.Action.PROFILE_ADDED
                                : UserEvent.Action.PROFILE_MODIFIED,
                        getProfileName());
                break;
            case CHANGE_PIN:
                profileViewModel.createUserEvent(UserEvent.Type.USER_ACTIONED,
                        UserEvent.Action.CHANGE_PIN, profileViewModel.getProfileName());
            default:
                break;
        }
    }

}
