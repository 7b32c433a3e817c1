/*
 * Value object returned by setBbcUser, carrying the device id to use, any reset reason, the user
 * state change type, and whether that change came from a postponed preference. Its fields start at
 * defaults meaning "no reset, no change, not postponed" until the helper fills them in.
 */
package uk.co.quarator.echo.identity;

import uk.co.quarator.echo.enumerations.DeviceIdResetReason;
import uk.co.quarator.echo.enumerations.UserStateChangeType;

public class UserPromiseHelperResult {
    private String deviceId = null;
    /**
     * Stays null unless setBbcUser decided the device id had to be regenerated.
     */
    private DeviceIdResetReason deviceIdResetReason = null;
    /**
     * Starts as NONE, and setBbcUser overwrites it on every call.
     */
    private UserStateChangeType userStateChangeType = UserStateChangeType.NONE;
    private Boolean userStateChangeRequiresDeviceIdReset = false;
    private Boolean isPostponedUserStateChange = false;

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceIdResetReason(DeviceIdResetReason deviceIdResetReason) {
        this.deviceIdResetReason = deviceIdResetReason;
    }

    public DeviceIdResetReason getDeviceIdResetReason() {
        return deviceIdResetReason;
    }

    public void setUserStateChangeType(UserStateChangeType userStateChangeType) {
        this.userStateChangeType = userStateChangeType;
    }

    public UserStateChangeType getUserStateChangeType() {
        return userStateChangeType;
    }

    /**
     * Returns true only when the reported change type was read from the stored postponed value.
     */
    public Boolean getIsPostponedUserStateChange() {
        return isPostponedUserStateChange;
    }

    public void setIsPostponedUserStateChange(Boolean postponedUserStateChange) {
        this.isPostponedUserStateChange = postponedUserStateChange;
    }
}
