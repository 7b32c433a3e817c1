/*
 * Checks how SessionManager loads, filters and stores access tokens under Robolectric's
 * application context. Stored tokens are a JSON object keyed "type-sub". On load, expired tokens
 * are dropped unless they are refreshable. Added tokens are keyed by their type and the JWT's sub
 * claim and survive into a new SessionManager. Every token's expiry is set relative to the current
 * time in seconds.
 */
package axis.android.sdk.client.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import axis.android.sdk.TestLogging;
import axis.android.sdk.service.model.AccessToken;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SessionManagerTest {

    /**
     * One hour in seconds, matching the seconds-based exp claim.
     */
    private static final long HOUR = 3600;

    private Context context;

    @Before
    public void setUp() {
        TestLogging.init();
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * For example, ("UserAccount", "Catalog", exp, false) gives
     * "UserAccount-Catalog":{"type":"UserAccount","value":"<jwt>","refreshable":false}, which is
     * one entry of the stored map.
     */
    private static String storedToken(String type, String sub, long exp, boolean refreshable) {
        return "\"" + type + "-" + sub + "\":{\"type\":\"" + type + "\",\"value\":\""
                + TestLogging.jwt(sub, exp) + "\",\"refreshable\":" + refreshable + "}";
    }

    @Test
    public void loadKeepsValidAndRefreshableTokensAndDropsExpiredOnes() {
        long now = System.currentTimeMillis() / 1000;
        // The three entries are one valid token, one expired and not refreshable, and one expired
        // but refreshable, so each of the load rules is exercised once.
        String stored = "{" + storedToken("UserAccount", "Catalog", now + HOUR, false) + ","
                + storedToken("UserAccount", "Settings", now - HOUR, false) + ","
                + storedToken("UserProfile", "Catalog", now - HOUR, true) + "}";
        // The preferences file name and key must match what SessionManager reads. commit writes
        // synchronously, so the data is in place before the constructor loads it.
        context.getSharedPreferences("massive_axis", Context.MODE_PRIVATE).edit()
                .putString(SessionManager.KEY_ACCESS_TOKENS, stored).commit();

        SessionManager sessionManager = new SessionManager(context);

        assertNotNull(sessionManager.getAccessToken("UserAccount", "Catalog"));
        assertNull(sessionManager.getAccessToken("UserAccount", "Settings"));
        assertNotNull(sessionManager.getAccessToken("UserProfile", "Catalog"));
        // The account counts as authorized because the UserAccount/Catalog token survived the
        // load.
        assertTrue(sessionManager.isAccountAuthorized());
    }

    @Test
    public void addedTokenIsKeyedByTypeAndSubClaimAndPersisted() throws Exception {
        // Only the JWT's sub claim names the slot: the token is added with type USERACCOUNT and no
        // separate key, yet it is stored under UserAccount/Settings.
        String value = TestLogging.jwt("Settings", System.currentTimeMillis() / 1000 + HOUR);
        AccessToken token = new AccessToken().type(AccessToken.TypeEnum.USERACCOUNT).value(value).refreshable(false);

        new SessionManager(context).addTokens(Collections.singletonList(token));

        // A second SessionManager reads only from storage, so finding the token here shows that
        // addTokens persisted it.
        SessionManager reloaded = new SessionManager(context);
        assertEquals(value, reloaded.getAccessToken("UserAccount", "Settings").getValue());
        assertNull(reloaded.getAccessToken("UserAccount", "Catalog"));
    }

    @Test
    public void addedTokenWithBase64UrlPayloadIsKept() throws Exception {
        // a JWT as RFC 7519 writes it: base64url payload, here with a name that encodes to "_"
        String payload = "{\"sub\":\"Catalog\",\"exp\":" + (System.currentTimeMillis() / 1000 + HOUR) + ",\"name\":\"Zo\u00eb\"}";
        // The payload is encoded with the URL-safe alphabet and no padding, unlike
        // TestLogging.jwt. The token must still be stored under its Catalog sub claim.
        String value = "eyJhbGciOiJIUzI1NiJ9." + java.util.Base64.getUrlEncoder().withoutPadding()
                .encodeToString(payload.getBytes(StandardCharsets.UTF_8)) + ".sig";
        AccessToken token = new AccessToken().type(AccessToken.TypeEnum.USERACCOUNT).value(value).refreshable(false);

        new SessionManager(context).addTokens(Collections.singletonList(token));

        assertEquals(value, new SessionManager(context).getAccessToken("UserAccount", "Catalog").getValue());
    }
}
