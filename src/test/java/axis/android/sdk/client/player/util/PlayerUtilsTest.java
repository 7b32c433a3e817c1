/*
 * Feeds JSON error bodies through NetworkUtils.convertResponseError to build the same exceptions a
 * failed Retrofit call yields. It then checks how PlayerUtils turns HTTP status and service code
 * into a playback lookup state and error code, and how NetworkUtils sorts errors by status. Every
 * assertion builds a fresh error, so the cases share nothing but the logging set up before each
 * test.
 */
package axis.android.sdk.client.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import axis.android.sdk.TestLogging;
import axis.android.sdk.analytics.event.ErrorEvent;
import axis.android.sdk.client.base.network.NoConnectivityException;
import axis.android.sdk.client.base.network.util.NetworkUtils;
import axis.android.sdk.client.player.PlaybackErrorCode;
import axis.android.sdk.client.player.PlaybackLookupState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Server error responses turned into the SDK's exception by NetworkUtils and mapped by
 * PlayerUtils and NetworkUtils.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PlayerUtilsTest {

    @Before
    public void setUp() {
        // Runs before every test, so each case starts with logging set up the same way.
        TestLogging.init();
    }

    private static Throwable serverError(int httpCode, Integer serviceCode) {
        // A null service code leaves the code field out of the body entirely, which is how the
        // 401-without-code case is built. Otherwise the number goes in as a bare JSON integer:
        // 8012 gives {"code":8012,"message":"error"}.
        String body = serviceCode == null ? "{\"message\":\"error\"}"
                : "{\"code\":" + serviceCode + ",\"message\":\"error\"}";
        // Retrofit's Response.error rejects codes below 400. The body is typed as JSON so the
        // converter can read the service code out of it.
        return NetworkUtils.convertResponseError(Response.error(httpCode,
                ResponseBody.create(body, MediaType.get("application/json"))));
    }

    private static PlaybackLookupState lookupState(int httpCode, Integer serviceCode) {
        return PlayerUtils.getPlayBackLookupState(serverError(httpCode, serviceCode));
    }

    @Test
    public void playbackCodesOn403() {
        // A 403 is told apart only by its service code: 8001 and 8007 give no entitlement, 8009
        // gives file not found, and both 8012 and 1 give a PIN request.
        assertEquals(PlaybackLookupState.ERROR_NO_VALID_ENTITLEMENT, lookupState(403, 8001));
        assertEquals(PlaybackLookupState.ERROR_NO_VALID_ENTITLEMENT, lookupState(403, 8007));
        assertEquals(PlaybackLookupState.FILE_NOT_FOUND, lookupState(403, 8009));
        assertEquals(PlaybackLookupState.PIN_REQUESTED, lookupState(403, 8012));
        assertEquals(PlaybackLookupState.PIN_REQUESTED, lookupState(403, 1));
        // The error code depends on the status as well: the same service code 8012 gives
        // RATING_RESTRICTION under 403 but null under 401.
        assertEquals(PlaybackErrorCode.RATING_RESTRICTION, PlayerUtils.getPlaybackErrorCode(serverError(403, 8012)));
        assertNull(PlayerUtils.getPlaybackErrorCode(serverError(401, 8012)));
    }

    @Test
    public void concurrencyPinAndOfflineStates() {
        assertEquals(PlaybackLookupState.CONCURRENCY_PLAYBACK_LIMIT_REACHED, lookupState(451, 100));
        // Under 401, a body with no code asks for the PIN, while code 4 means the PIN entered was
        // wrong.
        assertEquals(PlaybackLookupState.PIN_REQUESTED, lookupState(401, null));
        assertEquals(PlaybackLookupState.ERROR_PIN_INCORRECT, lookupState(401, 4));
        // A 500 with service code 1 gives ERROR_UNKNOWN, whereas the same code under 403 gave
        // PIN_REQUESTED.
        assertEquals(PlaybackLookupState.ERROR_UNKNOWN, lookupState(500, 1));
        // This exception carries no response at all, yet it still maps to OFFLINE.
        assertEquals(PlaybackLookupState.OFFLINE, PlayerUtils.getPlayBackLookupState(new NoConnectivityException()));
    }

    @Test
    public void errorTypeByHttpStatus() {
        // 404 counts as a resource error, 500 and 503 as server errors, and 401 and 418 as client
        // errors, whatever the service code.
        assertEquals(ErrorEvent.Type.RESOURCE_ERROR, NetworkUtils.getErrorType(serverError(404, 0)));
        assertEquals(ErrorEvent.Type.SERVER_ERROR, NetworkUtils.getErrorType(serverError(500, 0)));
        assertEquals(ErrorEvent.Type.SERVER_ERROR, NetworkUtils.getErrorType(serverError(503, 0)));
        assertEquals(ErrorEvent.Type.CLIENT_ERROR, NetworkUtils.getErrorType(serverError(401, 1)));
        assertEquals(ErrorEvent.Type.CLIENT_ERROR, NetworkUtils.getErrorType(serverError(418, 0)));
        // getServiceErrorCode reads the code straight from a raw JSON string, here one with no
        // message field.
        assertEquals(1, NetworkUtils.getServiceErrorCode("{\"code\":1}"));
    }
}
