/*
 * Runs an action only after the account password has been checked, unless a settings token is
 * already available. When a token is available and no check is forced, the action runs at once.
 * Otherwise a password dialog is shown, and the password it returns is sent in a token request
 * with the SETTINGS scope and the device's id, name and type. On success the dialog is dismissed
 * and the action runs; on failure an analytics error is recorded and the dialog shows an error
 * message. The subscription goes into the CompositeDisposable passed in by the caller, so
 * disposing it stops a pending request. The enterPasswordFragment field holds the dialog shown
 * most recently, and both result callbacks act on it.
 */
package axis.androidtv.sdk.app.ui;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import axis.android.sdk.common.objects.functional.Action;
import axis.android.sdk.common.util.Preconditions;
import axis.android.sdk.service.model.AccountTokenRequestV3;
import axis.androidtv.sdk.app.template.pageentry.account.fragment.EnterPasswordFragment;
import axis.androidtv.sdk.app.template.pageentry.account.viewmodel.AccountEntryViewModel;
import axis.androidtv.sdk.app.utils.DeviceUtils;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class PasswordRequestUiHelper {

    private final FragmentActivity fragmentActivity;
    private final AccountEntryViewModel accountEntryViewModel;

    private EnterPasswordFragment enterPasswordFragment;
    private final CompositeDisposable disposable;

    public PasswordRequestUiHelper(Context context, AccountEntryViewModel accountEntryViewModel, CompositeDisposable disposable) {
        // The context must be a FragmentActivity, because the dialog is shown through its support
        // fragment manager and its application context supplies the device details.
        this.fragmentActivity = Preconditions.checkInstance(context, FragmentActivity.class);
        this.accountEntryViewModel = accountEntryViewModel;
        this.disposable = disposable;
    }

    public void executeOnPasswordVerified(Action onPasswordVerified) {
        // Asks for a password only when no settings token is available.
        executeOnPasswordVerified(false, onPasswordVerified);
    }

    public void executeOnPasswordVerified(boolean forcePasswordRequest, Action onPasswordVerified) {
        // Setting forcePasswordRequest shows the dialog even when a token already exists.
        if (forcePasswordRequest || !accountEntryViewModel.isSettingTokenAvailable()) {
            enterPasswordFragment = EnterPasswordFragment.newInstance();
            enterPasswordFragment.setPasswordConfirmedAction(password -> onPasswordInserted(password, onPasswordVerified));
            enterPasswordFragment.show(fragmentActivity.getSupportFragmentManager(), EnterPasswordFragment.TAG);
        } else {
            onPasswordVerified.call();
        }
    }

    private void onPasswordInserted(String password, Action onPasswordVerified) {
        // The progress bar appears before the request is sent, and the dialog stays open until the
        // result arrives.
        enterPasswordFragment.showProgressBar();
        AccountTokenRequestV3 accountTokenRequest = getAccountTokenRequest(password);
        disposable.add(accountEntryViewModel.getAccountToken(accountTokenRequest)
                .subscribe(
                        response -> accountTokenSuccess(onPasswordVerified),
                        this::accountTokenFail
                )
        );
    }

    private AccountTokenRequestV3 getAccountTokenRequest(String password) {
        // The request asks only for the SETTINGS scope.
        List<AccountTokenRequestV3.ScopesEnum> scopes = new ArrayList<>();

        scopes.add(AccountTokenRequestV3.ScopesEnum.SETTINGS);
        AccountTokenRequestV3 accountTokenRequestV3 = new AccountTokenRequestV3();
        accountTokenRequestV3.setScopes(scopes);
        accountTokenRequestV3.setEmail(accountEntryViewModel.getAccountEmail());
        accountTokenRequestV3.setPassword(password);
        accountTokenRequestV3.setId(DeviceUtils.getDeviceId((fragmentActivity.getApplicationContext())));
        accountTokenRequestV3.setDeviceName(DeviceUtils.getDeviceName(fragmentActivity.getApplicationContext()));
        DeviceUtils.DeviceType deviceType = DeviceUtils.getDeviceType();
        // Fire TV, Elisa and Altibox map to their own token types, and every other device type
        // falls back to TV_ANDROID.
        switch (deviceType) {
            case FIRE_TV:
                accountTokenRequestV3.setType(AccountTokenRequestV3.TypeEnum.TV_FIRETV);
                break;
            case ELISA:
                accountTokenRequestV3.setType(AccountTokenRequestV3.TypeEnum.TV_ELISA);
                break;
            case ALTIBOX:
                accountTokenRequestV3.setType(AccountTokenRequestV3.TypeEnum.TV_ALTIBOX);
                break;
            default:
                accountTokenRequestV3.setType(AccountTokenRequestV3.TypeEnum.TV_ANDROID);
                break;
        }

        return accountTokenRequestV3;
    }

    private void accountTokenSuccess(Action onPasswordVerified) {
        // Both values are null-checked, so a success with no dialog or no action does not fail.
        if (enterPasswordFragment != null) {
            enterPasswordFragment.dismiss();
        }

        if (onPasswordVerified != null) {
            onPasswordVerified.call();
        }
    }

    /**
     * The dialog is not dismissed here, so it stays open showing an error built from the website
     * URL in the general config.
     */
    private void accountTokenFail(Throwable throwable) {
        accountEntryViewModel.triggerAnalyticsErrorEvent(throwable);
        enterPasswordFragment.showErrorMessage(accountEntryViewModel.getWebSiteUrlFromConfigGeneral());
    }
}
