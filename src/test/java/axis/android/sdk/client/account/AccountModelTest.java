/*
 * Checks two account rules: subscription status follows the account's subscription code, and the
 * device registrations left come from the registration window's own count rather than from the
 * device cap. The tests build the models directly, with no server or Android runtime.
 */
package axis.android.sdk.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import axis.android.sdk.client.account.profile.ProfileModel;
import axis.android.sdk.service.model.AccountDevices;
import axis.android.sdk.service.model.AccountExtended;
import axis.android.sdk.service.model.Device;
import axis.android.sdk.service.model.DeviceRegistrationWindow;

import org.junit.Test;

public class AccountModelTest {

    /**
     * Builds a model with both constructor arguments null and an extended account carrying only
     * the given code, then returns the model's verdict; a null code reaches the model as an
     * account with no code.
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
        // With no extended account set at all, the model must still answer false rather than fail.
        assertFalse(new AccountModel(null, null).isSubscribed());
    }

    @Test
    public void deviceRegistrationsRemainingComeFromTheRegistrationWindowNotTheDeviceCap() {
        ProfileModel profileModel = new ProfileModel();
        // The cap of three with one device would leave two if the count were derived from the cap,
        // so the expected zero holds only when the window's remaining figure is used.
        profileModel.setAccountDevices(new AccountDevices().maxRegistered(3).addDevicesItem(new Device().id("tv-1"))
                .registrationWindow(new DeviceRegistrationWindow().remaining(0)));
        assertEquals(0, profileModel.getDeviceRegistrationsRemaining());
    }
}
