/*
 * Drives the parental-lock row of the account page. Populating loads the account email and the
 * user profile, then draws an on/off toggle from whether the profile carries a minimum-rating
 * playback guard. Clicking the toggle opens a password dialog, and the password is sent with the
 * cached email as a settings-scoped token request; the flow continues only if that request
 * succeeds. With a PIN already set, the toggle flips and a new minimum-rating code is written to
 * the profile; without one, a confirm-PIN dialog is posted on the event bus, and a saved PIN turns
 * the lock on and sets the level. All network subscriptions go into the inherited disposable
 * container.
 */
package axis.androidtv.sdk.app.template.pageentry.account.viewholder;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import axis.android.sdk.client.app.AxisApplication;
import axis.android.sdk.client.rx.RxEventBus;
import axis.android.sdk.client.ui.dialogs.model.ButtonAction;
import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.rx.CommonSubscribers;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.android.sdk.service.model.AccountTokenRequestV3.ScopesEnum;
import axis.android.sdk.service.model.AccountTokenRequestV3.TypeEnum;
import axis.android.sdk.service.model.ClassificationSummary;
import axis.android.sdk.service.model.ProfileDetail;
import axis.android.sdk.service.model.ProfileUpdate;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.template.pageentry.account.fragment.ClassificationFragment;
import axis.androidtv.sdk.app.template.pageentry.account.fragment.EnterPasswordFragment;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.BasePageEntryViewHolder;
import axis.androidtv.sdk.app.template.pageentry.base.viewholder.PageEntrySetup;
import axis.androidtv.sdk.app.ui.ToggleHelper;
import axis.androidtv.sdk.app.utils.CommonUtils;
import axis.androidtv.sdk.app.utils.DeviceUtils;
import axis.androidtv.sdk.app.utils.dialog.DialogUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class A5ViewHolder extends BasePageEntryViewHolder implements PageEntrySetup<AccountEntryViewModel> {
    private final int rowResourceId;
    private final AccountEntryViewModel accountEntryViewModel;
    /**
     * Mirrors whether the profile has a minimum-rating guard. bindUserProfile sets it true and a
     * verified toggle flips it, and setClassificationLevel reads it to decide whether the guard is
     * being turned on or off.
     */
    private boolean isParentalLockOn = false;
    /**
     * Copied from the profile. It decides whether a verified password changes the lock directly or
     * first asks the user to create a PIN.
     */
    private boolean isPinEnabled;

    private RelativeLayout parentalLockToggle;
    private TextView rowTitle;
    private TextView parentalLockMsg;
    private TextView parentalLockDesc;
    private TextView toggleTextView;
    private TextView toggleHelpTextView;
    /**
     * Last state drawn by populateToggle. The focus listener reads it, so focus changes recolour
     * the toggle without working out the state again.
     */
    private boolean toggleStateCache;
    private ImageView arrowDownImg;

    /**
     * False until the first populateToggle call. ToggleHelper receives it in the same argument
     * where the focus listener passes the focus state, so the first draw passes false and every
     * later draw passes true.
     */
    private boolean isAlreadyShown;
    private EnterPasswordFragment enterPasswordFragment;

    /**
     * Filled from the view model only while empty, so later refreshes keep the first non-empty
     * list.
     */
    private List<String> classificationList = new ArrayList<>();
    private String classificationName;
    /**
     * Position handed to the view model when it picks a minimum-rating code. It is reset to 0
     * whenever the toggle is flipped.
     */
    private int selectedClassificationPosition = 0;
    private ClassificationFragment classificationFragment;
    /**
     * When true, a verified password skips the toggle flip and only rewrites the classification
     * level. A toggle click sets it false before opening the dialog.
     */
    private boolean isClassification;

    /**
     * Set by bindData and used as the email in the password token request. It stays null until the
     * account load succeeds.
     */
    private String accountEmail;


    public A5ViewHolder(View itemView, AccountEntryViewModel accountEntryViewModel, int rowResourceId) {
        super(itemView);
        this.isAlreadyShown = false;
        this.rowResourceId = rowResourceId;
        this.accountEntryViewModel = accountEntryViewModel;

        // The view lookups must run before anything else touches the views, because populate and
        // the listeners write to these fields.
        registerViewItems();
        initialise(accountEntryViewModel);
    }

    @Override
    public void initialise(AccountEntryViewModel entryViewModel) {
        // nothing yet
    }

    @Override
    public void unbind() {
        // nothing yet
    }

    @Override
    public void registerViewItems() {
        // Inflates the row layout first so the findViewById calls below can resolve its children.
        addView(rowResourceId);
        parentalLockToggle = itemView.findViewById(R.id.parental_lock_toggle_layout);
        rowTitle = itemView.findViewById(R.id.txt_row_title);
        toggleTextView = itemView.findViewById(R.id.parental_lock_toggle);
        toggleHelpTextView = itemView.findViewById(R.id.parental_lock_help);
        parentalLockMsg = itemView.findViewById(R.id.parental_lock_message_txt);
        parentalLockDesc = itemView.findViewById(R.id.parental_lock_desc_txt);
        arrowDownImg = itemView.findViewById(R.id.parental_lock_arrow_down_img);
    }

    @Override
    public void populate() {
        // Both loads are asynchronous, so the listeners below are attached before the profile
        // values arrive.
        refreshData();
        initParentalLockToggle();
    }

    private void refreshData() {
        // Errors from both loads are swallowed, so a failure leaves the title and email unset.
        disposable.add(
                accountEntryViewModel
                        .getAccountExtended()
                        .doOnSuccess(this::bindData)
                        .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        );

        disposable.add(accountEntryViewModel
                .getUserProfile()
                .doOnSuccess(this::bindUserProfile)
                .subscribeWith(CommonSubscribers.Singles.doNothingOnError())
        );

        // Fetched only when the list is null or empty, so an earlier non-empty list is kept.
        if (classificationList == null || classificationList.isEmpty()) {
            classificationList = accountEntryViewModel.getGroupedClassificationList();
        }
    }

    private void bindData(final AccountExtended accountExtended) {
        rowTitle.setText(accountEntryViewModel.getRowTitle());
        accountEmail = accountExtended.getEmail();
    }

    private void bindUserProfile(final ProfileDetail userProfile) {

        isPinEnabled = userProfile.getPinEnabled();

        ClassificationSummary minRatingPlaybackGuard = userProfile.getMinRatingPlaybackGuard();
        // A profile without a guard leaves isParentalLockOn as it was rather than setting it
        // false, so an earlier true survives a refresh.
        if (minRatingPlaybackGuard != null) {
            isParentalLockOn = true;
            classificationName = accountEntryViewModel.getClassificationName(minRatingPlaybackGuard.getName());
        }

        // Draws the state as loaded, without inverting it.
        populateToggle(isParentalLockOn, false);
    }


    /**
     * Renders the toggle for a lock state, inverting it first when a change is requested; for
     * example, (true, true) draws the off state and caches false. The on state shows the
     * description and the arrow and moves the help text to the right edge, and the off state hides
     * them and moves the help text left. The opposite alignment rule is removed before the new one
     * is added, otherwise both would stay set.
     */
    private void populateToggle(boolean parentalLockStatusCached, boolean changeStateRequested) {

        if (changeStateRequested) {
            parentalLockStatusCached = !parentalLockStatusCached;
        }

        toggleStateCache = parentalLockStatusCached;

        ToggleHelper.updateToggleColors(parentalLockToggle, toggleTextView, toggleHelpTextView, parentalLockStatusCached, isAlreadyShown);
        parentalLockDesc.setVisibility(parentalLockStatusCached ? View.VISIBLE : View.GONE);
        toggleTextView.setText(itemView.getResources().getString(parentalLockStatusCached ? R.string.txt_on : R.string.txt_off));
        toggleTextView.setGravity(parentalLockStatusCached ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.END | Gravity.CENTER_VERTICAL);

        arrowDownImg.setVisibility(parentalLockStatusCached ? View.VISIBLE : View.GONE);

        if (parentalLockStatusCached) {
            parentalLockDesc.setText(itemView.getResources().getString(R.string.txt_parental_lock_on_msg_nordics));
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) toggleHelpTextView.getLayoutParams();
            rlParams.removeRule(RelativeLayout.ALIGN_PARENT_LEFT);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            toggleHelpTextView.setLayoutParams(rlParams);
        } else {
            RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams) toggleHelpTextView.getLayoutParams();
            rlParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            toggleHelpTextView.setLayoutParams(rlParams);
        }
        // Marks the first draw as done, so later calls pass true to the colour helper.
        isAlreadyShown = true;
    }

    private void initParentalLockToggle() {
        // Recolours with the cached state on every focus change, since the layout itself holds no
        // on/off state.
        parentalLockToggle.setOnFocusChangeListener((v, isFocused) ->
                ToggleHelper.updateToggleColors(v, toggleTextView, toggleHelpTextView, toggleStateCache, isFocused));
        parentalLockToggle.setOnClickListener(view -> {
            // A toggle click always takes the flip path in onPasswordVerificationSuccess.
            isClassification = false;
            openEnterPasswordPage();
        });
    }

    /**
     * Runs on the main thread after the token request succeeds. Unless the host activity is below
     * RESUMED, it closes the dialog and then either flips the toggle and writes the new level when
     * a PIN exists, or starts PIN creation.
     */
    private void onPasswordVerificationSuccess() {
        enterPasswordFragment.setVerificationRequestFinished(true);
        // fail safety
        FragmentActivity activity = (FragmentActivity) itemView.getContext();
        // Stops while the activity is not resumed and leaves the dialog open, so no dismiss or UI
        // update runs on an activity that is out of the foreground.
        if((activity != null && !activity.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED))) {
            return;
        }

        if (enterPasswordFragment != null) {
            enterPasswordFragment.dismiss();
        }
        if (isPinEnabled) {
            if (!isClassification) {
                // populateToggle inverts the current value only for drawing, so the field is
                // flipped next to keep the two in step; for example, true draws off and then
                // becomes false.
                populateToggle(isParentalLockOn, true);
                isParentalLockOn = !isParentalLockOn;
                //set setClassification value 0 if we change the button state
                selectedClassificationPosition = 0;

            }
            isClassification = false;
            // isParentalLockOn now holds the new state, and setClassificationLevel reads it to
            // choose the direction.
            setClassificationLevel();
        } else {
            openCreatePinPage();
        }
    }

    /**
     * Returns focus to the toggle so focus is not lost when the dialog closes.
     */
    public void onEnterPasswordCanceled() {
        parentalLockToggle.requestFocus();
    }

    private void openCreatePinPage() {
        // Only a positive button creates the PIN, and requireNonNull throws if that result carries
        // no PIN.
        RxEventBus.getInstance().postShowConfirmPinDialog(actionResult -> {
            if (actionResult.first == ButtonAction.POSITIVE) {
                createPin(Objects.requireNonNull(actionResult.second));
            }
        });
    }

    private void createPin(String pin) {
        disposable.add(
                accountEntryViewModel
                        .updateProfile(new ProfileUpdate().pin(pin))
                        .subscribe(A5ViewHolder.this::pinUpdateSuccess,
                                A5ViewHolder.this::pinUpdateError)
        );
    }

    /**
     * Reports success to the PIN dialog through the relay, marks the lock as on with a PIN, writes
     * the level for the on state, and reloads so the toggle redraws from the updated profile.
     */
    private void pinUpdateSuccess() {
        RxEventBus.getInstance().getConfirmPinResultRelay().accept("confirm_ok");
        isParentalLockOn = true;
        isPinEnabled = true;
        setClassificationLevel();
        refreshData();
    }


    private void pinUpdateError(final Throwable throwable) {
        // Sends readable error text to the PIN dialog in place of the success marker.
        RxEventBus.getInstance().getConfirmPinResultRelay().accept(CommonUtils.getErrorMessage(throwable));
    }

    @Override
    public void bindPageEntry(Fragment fragment) {
        super.bindPageEntry(fragment);
        // Every bind reloads the account and profile data.
        populate();
    }

    /**
     * Asks the view model for a rating code from the selected position and a direction flag;
     * isPosCompare is true when the lock has just been turned off. A null code shows a coded error
     * dialog and leaves the profile untouched. Otherwise the code is saved to the profile: success
     * runs onClassificationChanged, and a failed save shows a different coded dialog.
     */
    private void setClassificationLevel() {
        boolean isPosCompare = !isParentalLockOn;
        String minRatingCode = accountEntryViewModel.getMinRatingPlaybackGuard(selectedClassificationPosition, isPosCompare);

        if (minRatingCode == null) {
            DialogUtils.showDialogWithCode(105);
            return;
        }

        disposable.add(
                accountEntryViewModel
                        .updateProfile(new ProfileUpdate().minRatingPlaybackGuardCode(minRatingCode))
                        .subscribe(
                                () -> onClassificationChanged(isPosCompare, minRatingCode),
                                throwable -> DialogUtils.showDialogWithCode(107))
        );
    }

    /**
     * changed is true on the lock-off path, which clears the view model's classification; the
     * lock-on path restores the country default. Either way any open classification dialog is
     * closed and the new code is passed to the view model's update trigger.
     */
    private void onClassificationChanged(boolean changed, String minRatingCode) {
        if (changed) {
            accountEntryViewModel.setClassification(null);
        } else {
            accountEntryViewModel.setCountrySpecificDefaultClassification();
        }

        if (classificationFragment != null) {
            classificationFragment.dismiss();
        }

        accountEntryViewModel.triggerMinRatingUpdate(minRatingCode);
    }

    /**
     * Builds a new password dialog on each click. Confirming shows progress, marks a request as in
     * flight and sends the token request on an IO thread; the result is handled on the main
     * thread. On failure the in-flight flag is cleared, the error goes to analytics, and an error
     * message is shown with a site address taken from config.
     */
    private void openEnterPasswordPage() {
        Action passwordCancelledAction = this::onEnterPasswordCanceled;
        Action1<String> passwordConfirmedAction = password -> {
            enterPasswordFragment.showProgressBar();
            enterPasswordFragment.setVerificationRequestFinished(false);
            AccountTokenRequestV3 accountTokenRequestV3 = getAccountTokenRequest(password);
            disposable.add(accountEntryViewModel
                            .getAccountToken(accountTokenRequestV3)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeWith(CommonSubscribers.Singles.listenToSuccessAndError(
                                    accountToken -> onPasswordVerificationSuccess(),
                                    throwable -> {
                                        enterPasswordFragment.setVerificationRequestFinished(true);
                                        accountEntryViewModel.triggerAnalyticsErrorEvent(throwable);
                                        enterPasswordFragment.showErrorMessage(accountEntryViewModel.getWebSiteUrlFromConfigGeneral());
                                    }
                            )));
        };

        // Each click replaces the field, and the callbacks read the field when they run, so they
        // always act on the dialog opened last.
        enterPasswordFragment = EnterPasswordFragment.newInstance();
        enterPasswordFragment.setPasswordCancelledAction(passwordCancelledAction);
        enterPasswordFragment.setPasswordConfirmedAction(passwordConfirmedAction);
        // Casts the item's context to FragmentActivity, so this row works only inside one.
        enterPasswordFragment.show(
                ((FragmentActivity) itemView.getContext()).getSupportFragmentManager(),
                EnterPasswordFragment.TAG);
    }

    /**
     * Builds a token request limited to the SETTINGS scope, carrying the cached email, the typed
     * password and the app's device id and name. The type follows the detected device kind, and
     * any kind not listed falls back to TV_ANDROID.
     */
    private AccountTokenRequestV3 getAccountTokenRequest(String password) {
        List<ScopesEnum> settings = new ArrayList<>();
        settings.add(ScopesEnum.SETTINGS);
        AccountTokenRequestV3 atr = new AccountTokenRequestV3();
        atr.setEmail(accountEmail);
        atr.setPassword(password);
        atr.setScopes(settings);
        atr.setId(AxisApplication.deviceId);
        atr.setDeviceName(AxisApplication.deviceName);

        DeviceUtils.DeviceType type = DeviceUtils.getDeviceType();
        switch (type) {
            case FIRE_TV: {
                atr.setType(TypeEnum.TV_FIRETV);
                break;
            }
            case ELISA: {
                atr.setType(TypeEnum.TV_ELISA);
                break;
            }
            case ALTIBOX: {
                atr.setType(TypeEnum.TV_ALTIBOX);
                break;
            }
            default: {
                atr.setType(TypeEnum.TV_ANDROID);
            }
            break;
        }
        return atr;
    }
}
