/*
 * Wraps AccountActions for PIN changes and checks. It builds the change request through
 * TokenRequestUtils and reads the PIN flag from the account model.
 */
package axis.android.sdk.client.account;

import axis.android.sdk.common.util.StringUtils;

import io.reactivex.Completable;

import javax.inject.Singleton;

@Singleton
public class PinHelper {

    private static final int PIN_LENGTH_MAX = 4;
    private final AccountActions accountActions;

    public PinHelper(AccountActions accountActions) {
        this.accountActions = accountActions;
    }

    @Deprecated
    public Completable changePin(final String pin, final String password, final String email) {
        return accountActions.changePin(email, password, pin);
    }

    public Completable changePin(final String pin) {
        return accountActions.changePin(TokenRequestUtils.changePinRequest(pin));
    }

    public boolean isPinEnabled() {
        return accountActions.getAccountModel().isPinEnabled();
    }

    /**
     * Only the length is checked: a non-null PIN of exactly four characters passes, so "1234" is
     * valid while "123" and "12345" are not.
     */
    public boolean isValidPinLength(String pin) {
        return !StringUtils.isNull(pin) && pin.length() == PIN_LENGTH_MAX;
    }
}
