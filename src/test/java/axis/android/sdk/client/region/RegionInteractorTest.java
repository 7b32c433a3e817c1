/*
 * Runs RegionInteractor over a real ApiHandler whose HTTP client and Retrofit point at a
 * MockWebServer on the loopback address, so each check-region call is answered by the next queued
 * response. A successful answer is cached after one request. A failed request leaves nothing
 * cached, so the next query asks the server again.
 */
package axis.android.sdk.client.region;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import axis.android.sdk.TestLogging;
import axis.android.sdk.client.account.AccountModel;
import axis.android.sdk.client.account.SessionManager;
import axis.android.sdk.client.base.network.ApiHandler;
import axis.android.sdk.client.base.network.AxisHttpClient;
import axis.android.sdk.client.base.network.AxisRetrofit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * The region check against a real Retrofit client and a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RegionInteractorTest {

    private MockWebServer server;
    private RegionInteractor regionInteractor;

    @Before
    public void setUp() throws Exception {
        TestLogging.init();
        server = new MockWebServer();
        // Port 0 lets the system pick a free port; the base URL is read back from the server below
        // instead of being fixed.
        server.start(InetAddress.getLoopbackAddress(), 0);
        Application application = RuntimeEnvironment.getApplication();
        String baseUrl = server.url("/").toString();
        // Both base URLs handed to AxisRetrofit are the mock server, so the region call lands
        // there whichever one it uses.
        ApiHandler apiHandler = new ApiHandler(new AxisHttpClient(application),
                new AxisRetrofit(baseUrl, baseUrl), new SessionManager(application));
        // AccountModel gets null for both arguments; only the region queries are exercised.
        regionInteractor = new RegionInteractor(apiHandler, new AccountModel(null, null));
    }

    @After
    public void tearDown() throws Exception {
        // Shuts the server down after every test so its port and threads do not carry over.
        server.shutdown();
    }

    private static MockResponse region(String region) {
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody("{\"region\":\"" + region + "\"}");
    }

    @Test
    public void checkedRegionIsCachedAndDecidesOutOfCountry() throws Exception {
        server.enqueue(region("ooc"));

        assertTrue(regionInteractor.isRegionOOC());
        assertTrue(regionInteractor.isRegionOOC());

        // Two queries, but only one queued response and one recorded request: the second answer
        // comes from the cache.
        assertEquals(1, server.getRequestCount());
        // takeRequest hands back the one recorded request so its path can be checked against the
        // check-region endpoint.
        assertEquals("/v2/check-region", server.takeRequest().getRequestUrl().encodedPath());
    }

    @Test
    public void failedCheckGivesAnEmptyRegionThatIsCheckedAgain() {
        // The 500 is used up by the first check, which reports not out of country. isNordicsRegion
        // then finds nothing cached, asks again and gets SE. SE counts as Nordic and maps to the
        // Stockholm timezone.
        server.enqueue(new MockResponse().setResponseCode(500).setBody("{\"code\":0,\"message\":\"error\"}"));
        server.enqueue(region("SE"));

        assertFalse(regionInteractor.isRegionOOC());
        assertTrue(regionInteractor.isNordicsRegion());
        assertEquals("Europe/Stockholm", regionInteractor.getTimezoneForCachedRegion());
        // Exactly two requests, the failed one and the retry; the timezone lookup reads the cached
        // SE without a third.
        assertEquals(2, server.getRequestCount());
    }
}
