/*
 * Runs a real Retrofit client built by ApiHandler against a MockWebServer to check the
 * token-refresh interceptor. A 401 whose body carries service code 0 or 1, sent for a refreshable
 * token, triggers one POST to /authorization/refresh. The new token is stored and the request is
 * retried once with it. Other cases pass the error response through. Both base URLs point at the
 * same server, so all requests draw from one response queue in the order they were enqueued.
 */
package axis.android.sdk.client.base.network;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import axis.android.sdk.TestLogging;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.service.api.ProfileApi;
import axis.android.sdk.service.model.AccessToken;
import axis.android.sdk.service.model.ProfileDetail;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.util.Collections;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;

/**
 * The interceptor against a real Retrofit client and a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AuthInterceptorTest {

    /**
     * The tokens expire an hour ahead, so SessionManager keeps them. newToken's exp is 60 seconds
     * later, which makes its string differ from oldToken so the assertions can tell the two apart.
     */
    private final long later = System.currentTimeMillis() / 1000 + 3600;
    private final String oldToken = TestLogging.jwt("Catalog", later);
    private final String newToken = TestLogging.jwt("Catalog", later + 60);

    private MockWebServer server;
    private SessionManager sessionManager;
    private ProfileApi profileApi;

    @Before
    public void setUp() throws Exception {
        TestLogging.init();
        server = new MockWebServer();
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(InetAddress.getLoopbackAddress(), 0);
        Application application = RuntimeEnvironment.getApplication();
        sessionManager = new SessionManager(application);
        String baseUrl = server.url("/").toString();
        // Both base URLs are the same server, so the refresh call and the profile calls consume
        // one shared queue of responses.
        ApiHandler apiHandler = new ApiHandler(new AxisHttpClient(application),
                new AxisRetrofit(baseUrl, baseUrl), sessionManager);
        profileApi = apiHandler.createService(ProfileApi.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * The token's sub claim is "Catalog", so it is stored under UserProfile/Catalog, the slot the
     * refresh test reads back.
     */
    private void storeProfileToken(boolean refreshable) throws Exception {
        sessionManager.addTokens(Collections.singletonList(new AccessToken()
                .type(AccessToken.TypeEnum.USERPROFILE).value(oldToken).refreshable(refreshable)));
    }

    /**
     * The service code goes into the JSON body's "code" field, separate from the HTTP status.
     */
    private static MockResponse error(int httpCode, int serviceCode) {
        return new MockResponse().setResponseCode(httpCode)
                .setHeader("Content-Type", "application/json")
                .setBody("{\"code\":" + serviceCode + ",\"message\":\"error\"}");
    }

    private static MockResponse json(String body) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(body);
    }

    private Response<ProfileDetail> getProfile() {
        // blockingFirst waits on the response, so the whole refresh-and-retry sequence has
        // finished before any assertion runs.
        return profileApi.getProfile(null, null).blockingFirst();
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestRetriedWithTheNewToken() throws Exception {
        storeProfileToken(true);
        // The responses are served in the order original request, refresh, retry.
        server.enqueue(error(401, 1));
        server.enqueue(json("{\"type\":\"UserProfile\",\"value\":\"" + newToken + "\",\"refreshable\":true}"));
        server.enqueue(json("{\"id\":\"p1\",\"name\":\"Profile\"}"));

        Response<ProfileDetail> response = getProfile();

        assertEquals(200, response.code());
        assertEquals("p1", response.body().getId());
        // takeRequest returns requests in the order they arrived, which checks the exact order
        // original, refresh, retry.
        RecordedRequest first = server.takeRequest();
        assertEquals("Bearer " + oldToken, first.getHeader("Authorization"));
        RecordedRequest refresh = server.takeRequest();
        assertEquals("/authorization/refresh", refresh.getRequestUrl().encodedPath());
        assertEquals(oldToken, new JSONObject(refresh.getBody().readUtf8()).getString("token"));
        RecordedRequest retry = server.takeRequest();
        assertEquals("/account/profile", retry.getRequestUrl().encodedPath());
        assertEquals("Bearer " + newToken, retry.getHeader("Authorization"));
        assertEquals(newToken, sessionManager.getAccessToken("UserProfile", "Catalog").getValue());
    }

    @Test
    public void retriesOnlyOnce() throws Exception {
        storeProfileToken(true);
        // Service code 0 also triggers a refresh, and the retry's 401 with code 1 is returned
        // without a second refresh.
        server.enqueue(error(401, 0));
        server.enqueue(json("{\"type\":\"UserProfile\",\"value\":\"" + newToken + "\",\"refreshable\":true}"));
        server.enqueue(error(401, 1));

        // Three requests means one original, one refresh and one retry.
        assertEquals(401, getProfile().code());
        assertEquals(3, server.getRequestCount());
    }

    @Test
    public void noRefreshForOtherServiceCodesOrNonRefreshableTokens() throws Exception {
        storeProfileToken(true);
        // A 401 with service code 5 comes back with no refresh, so only the single request reaches
        // the server.
        server.enqueue(error(401, 5));
        assertEquals(401, getProfile().code());
        assertEquals(1, server.getRequestCount());

        // This token has the same type and sub as the first one, so it is stored under the same
        // UserProfile/Catalog slot. It is not refreshable, and the 403 comes back unchanged after
        // one more request.
        storeProfileToken(false);
        server.enqueue(error(403, 1));
        assertEquals(403, getProfile().code());
        assertEquals(2, server.getRequestCount());
    }
}
