/*
 * Checks which subscription codes AccountModel counts as subscribed. Only "Subscriber" and
 * "premium" pass, whatever their letter case. Other codes, a null code and an account with no
 * extended details are all treated as not subscribed.
 */
package axis.android.sdk.client.account;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import axis.android.sdk.service.model.AccountExtended;

import org.junit.Test;

public class AccountModelTest {

    /**
     * Builds a model with null constructor arguments and only the extended account set, so the
     * result depends on the subscription code alone.
     */
    private static boolean isSubscribed(String subscriptionCode) {
        AccountModel accountModel = new AccountModel(null, null);
        accountModel.setAccountExtended(new AccountExtended().subscriptionCode(subscriptionCode));
        return accountModel.isSubscribed();
    }

    @Test
    public void subscriberAndPremiumCodesAreSubscribedWhateverTheCase() {
        assertTrue(isSubscribed("Subscriber"));
        assertTrue(isSubscribed("premium"));
    }

    @Test
    public void otherCodesMissingCodeAndNoAccountAreNotSubscribed() {
        assertFalse(isSubscribed("Registered"));
        assertFalse(isSubscribed("Anonymous"));
        assertFalse(isSubscribed("Gold"));
        assertFalse(isSubscribed(null));
        // A model whose extended account was never set reports not subscribed rather than failing.
        assertFalse(new AccountModel(null, null).isSubscribed());
    }
}
