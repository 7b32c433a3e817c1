/*
 * Holds a snapshot of the user's sign-in state and tokens, which never changes after construction.
 * It answers two questions from it. The first is whether the tokens are still valid, measured
 * against the current system time. The second is how a newer snapshot differs from this one.
 * Compared with a new user, the sign-in flag decides first; the hashed id is checked only when the
 * user is signed in on both sides.
 */
package uk.co.quarator.echo;

import java.util.Date;

import uk.co.quarator.echo.enumerations.UserStateChangeType;
import uk.co.quarator.echo.enumerations.UserTokenState;

/**
 * The signed-in state of the application's user as Echo reports it. The token refresh timestamp
 * is the time at which the user's tokens stop being valid; without one the tokens are taken as
 * valid with no known expiry.
 */
public class BBCUser {

    private final boolean signedIn;
    private final String hashedId;
    private final String accessToken;
    private final String identityToken;
    private final Date tokenRefreshTimestamp;

    public BBCUser(boolean isSignedIn, String hashedId, String accessToken, String identityToken, Date tokenRefreshTimestamp) {
        this.signedIn = isSignedIn;
        this.hashedId = hashedId;
        this.accessToken = accessToken;
        this.identityToken = identityToken;
        this.tokenRefreshTimestamp = tokenRefreshTimestamp;
    }

    public boolean isSignedIn() {
        return signedIn;
    }

    /**
     * An empty id counts as no id.
     */
    public boolean hasHashedId() {
        return hashedId != null && !hashedId.isEmpty();
    }

    public String getHashedId() {
        return hashedId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getIdentityToken() {
        return identityToken;
    }

    public Date getTokenRefreshTimestamp() {
        return tokenRefreshTimestamp;
    }

    public UserTokenState getTokenState() {
        if (tokenRefreshTimestamp == null) {
            return UserTokenState.VALID_NO_TIMESTAMP;
        }
        // Expiry is strict. A timestamp exactly now gives a duration of 0 and counts as EXPIRED.
        return getDurationUntilTokenExpiry() > 0 ? UserTokenState.VALID : UserTokenState.EXPIRED;
    }

    /**
     * Milliseconds from now until the token refresh timestamp; 0 or less once it has passed, and 0
     * when there is no timestamp.
     */
    public long getDurationUntilTokenExpiry() {
        if (tokenRefreshTimestamp == null) {
            return 0;
        }
        // Worked example: with a refresh timestamp 30,000 ms ahead of the clock this returns
        // 30000, and 5,000 ms after it has passed it returns -5000.
        return tokenRefreshTimestamp.getTime() - System.currentTimeMillis();
    }

    /**
     * The change from this (the current) user to the given new user: signing in or out, or, for a
     * user signed in on both sides, gaining or losing the hashed id (personalisation).
     */
    public UserStateChangeType getUserStateChangeType(BBCUser newUser) {
        // A null new user counts as signed out and without a hashed id. A signed-in current user
        // therefore gives SIGN_OUT.
        boolean newSignedIn = newUser != null && newUser.isSignedIn();
        boolean newHasHashedId = newUser != null && newUser.hasHashedId();

        if (!signedIn && newSignedIn) {
            return UserStateChangeType.SIGN_IN;
        }
        if (signedIn && !newSignedIn) {
            return UserStateChangeType.SIGN_OUT;
        }
        // Both sign-in flags are equal here. Personalisation changes are checked only when both
        // users are signed in. Two signed-out users always give NONE, whatever their ids.
        if (signedIn) {
            if (!hasHashedId() && newHasHashedId) {
                return UserStateChangeType.ENABLE_PERSONALISATION;
            }
            if (hasHashedId() && !newHasHashedId) {
                return UserStateChangeType.DISABLE_PERSONALISATION;
            }
        }
        return UserStateChangeType.NONE;
    }
}
