/*
 * Builds EchoClient instances under Robolectric with a substitute delegate factory, whose single
 * dynamic-proxy delegate records each call it gets as a string in a shared synchronized list.
 * Tests drive client events from the test thread, then poll that list, because the calls land on
 * another thread. The viewEventGate latch stalls a view event inside the proxy so that later
 * events queue behind it. One test skips the client and wires the player statistics chain straight
 * onto an EventBus.
 */
package uk.co.quarator.echo;

import android.app.Application;
import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import uk.co.quarator.echo.delegate.ati.AtiDelegate;
import uk.co.quarator.echo.device.DefaultDeviceDataProvider;
import uk.co.quarator.echo.device.EchoSharedPreferencesRepository;
import uk.co.quarator.echo.enumerations.ApplicationType;
import uk.co.quarator.echo.enumerations.MediaAvType;
import uk.co.quarator.echo.enumerations.MediaConsumptionMode;
import uk.co.quarator.echo.factory.DefaultDelegateFactory;
import uk.co.quarator.echo.factory.EchoDelegateFactory;
import uk.co.quarator.echo.interfaces.Delegate;
import uk.co.quarator.eventbus.EventBus;
import uk.co.quarator.smpan.domainEvents.MediaProgressEvent;
import uk.co.quarator.smpan.playercontroller.media.MediaProgress;
import uk.co.quarator.smpan.stats.av.AVStatisticsProvider;
import uk.co.quarator.smpan.stats.av.ProgressUpdate;
import uk.co.quarator.smpan.stats.av.TrackPaused;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * EchoClient's config: how the layers are collated, which delegates a config switches on, and
 * that a config failing validation leaves the client with no one to report to; also how the
 * player's statistics reach the provider that feeds Echo.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EchoClientConfigTest {

    private Context context;
    /**
     * Synchronized because the proxy delegate appends from the client's executor thread while the
     * test thread reads and searches the list.
     */
    private final List<String> delegateCalls = Collections.synchronizedList(new ArrayList<>());
    /**
     * Set by the substitute factory, so a test can tell whether the client got far enough to ask
     * for delegates; tests reset it before each new client.
     */
    private boolean factoryAsked;
    /**
     * While set, view events wait on it, which holds up the client's executor.
     */
    private volatile CountDownLatch viewEventGate;

    @Before
    public void setUp() {
        // The Robolectric application serves as the context for both the client and the device
        // data provider.
        context = RuntimeEnvironment.getApplication();
    }

    @Test
    public void callerConfigWinsOverDefaultsButNotOverTheLibraryVersion() {
        HashMap<String, String> custom = new HashMap<>();
        custom.put("ati.domain", "collector.example");
        custom.put("cache_mode", "all");
        custom.put("ml_version", "0.0.1");

        HashMap<String, String> config = EchoClient.collateConfig(custom);

        assertEquals("collector.example", config.get("ati.domain"));
        assertEquals("all", config.get("cache_mode"));
        // Defaults of the client and of the delegates fill what the caller leaves out.
        assertEquals("true", config.get("enabled"));
        assertEquals("/hit.xiti", config.get("ati.pixel_path"));
        assertEquals("false", config.get("barb.enabled"));
        assertEquals(EchoClient.ECHO_LIB_NAME, config.get("ml_name"));
        // The caller passed "0.0.1" for ml_version, yet the test expects BUILD_VERSION, so library
        // identity keys must override caller values.
        assertEquals(EchoClient.BUILD_VERSION, config.get("ml_version"));
    }

    @Test
    public void onlyDelegatesSwitchedOnByTrueAreBuilt() {
        HashMap<String, String> config = EchoClient.collateConfig(new HashMap<>());
        config.put("ati.enabled", "true");
        config.put("comscore.enabled", "false");
        // "yes" is not "true", so appsflyer is expected to stay off, like the two keys set to
        // "false".
        config.put("appsflyer.enabled", "yes");
        config.put("barb.enabled", "false");

        List<Delegate> delegates = new DefaultDelegateFactory().getDelegates("app", ApplicationType.BIGSCREEN_APP,
                "start.page", context, deviceData(), config, new BBCUser(false, null, null, null, null), null);

        // Only ati.enabled is exactly "true", so the single delegate built must be the ATI one.
        assertEquals(1, delegates.size());
        assertTrue(delegates.get(0) instanceof AtiDelegate);
    }

    @Test
    public void validConfigReachesTheDelegatesWithCleansedNames() throws InterruptedException {
        EchoClient client = client("app", config("enabled", "true"));

        assertTrue(factoryAsked);
        client.viewEvent("My Page!", null);

        // The client is expected to lower-case "My Page!", turn the space into an underscore, drop
        // the "!" and add ".page", giving "my_page.page".
        assertTrue(waitForCall("viewEvent my_page.page"));
    }

    @Test
    public void configFailingValidationLeavesNoDelegates() throws InterruptedException {
        // Each pair breaks one rule: a boolean key given a non-boolean word or digit, or
        // cache_mode given a value outside the accepted set.
        String[][] invalid = {{"enabled", "yes"}, {"auto-start", "1"}, {"ukom.enabled", "on"}, {"cache_mode", "sometimes"}};
        for (String[] entry : invalid) {
            factoryAsked = false;
            EchoClient client = client("app", config(entry[0], entry[1]));
            client.viewEvent("page", null);
            assertFalse(entry[0], factoryAsked);
        }
        factoryAsked = false;
        // A whitespace-only app name must fail validation even when the config itself is valid.
        client("   ", config("enabled", "true")).viewEvent("page", null);
        assertFalse("blank app name", factoryAsked);

        // Polls for the full timeout of about one second before returning false, so the absence
        // check costs that wait.
        assertFalse(waitForCall("viewEvent page.page"));
        assertTrue(delegateCalls.isEmpty());
    }

    @Test
    public void labelsThatCleanseToNothingAreDropped() {
        EchoClient client = client("app", config("enabled", "true"));
        HashMap<String, String> labels = new HashMap<>();
        labels.put("Page Title", " a|b ");
        labels.put("  ", "value");
        labels.put("empty", "   ");

        HashMap<String, String> cleansed = client.sanitizeLabels(labels);

        // Expected outcome: "Page Title" becomes "page_title", " a|b " is trimmed and its "|"
        // becomes "!", and the entries whose key or value is only whitespace are removed.
        assertEquals(Collections.singletonMap("page_title", "a!b"), cleansed);
    }

    @Test
    public void pauseReachesTheDelegatesBeforeTheEndThatFollowsIt() throws InterruptedException {
        EchoClient client = client("app", config("enabled", "true"));
        // Set before any event, so the first view event blocks inside the proxy and play, pause
        // and end can only queue behind it on the executor.
        viewEventGate = new CountDownLatch(1);
        try {
            client.viewEvent("page", null);
            client.setMedia(new Media(MediaAvType.VIDEO, MediaConsumptionMode.ON_DEMAND));
            client.avPlayEvent(0, null);
            client.avPauseEvent(5000, null);
            client.avEndEvent(5000, null);
        } finally {
            // Released in finally so that a failure while queueing events cannot leave the
            // executor blocked for later tests.
            viewEventGate.countDown();
        }

        assertTrue(delegateCalls.toString(), waitForCall("avPauseEvent"));
        // Both names appear without arguments, because their first argument is a number and the
        // proxy records only String first arguments.
        assertTrue(delegateCalls.toString(), delegateCalls.indexOf("avPauseEvent") < delegateCalls.indexOf("avEndEvent"));
    }

    @Test
    public void smpProgressTicksAreNotSentToTheStatisticsProviderOneByOne() {
        EventBus eventBus = new EventBus();
        List<MediaProgress> updates = new ArrayList<>();
        // The provider is the innermost link: ProgressUpdate and TrackPaused both listen on the
        // same bus, and TrackPaused holds the provider.
        new ProgressUpdate(new TrackPaused(new AVStatisticsProvider() {
            @Override
            public void updateProgress(MediaProgress mediaProgress) {
                updates.add(mediaProgress);
            }
        }, eventBus), eventBus);

        // One zero-progress tick; the test expects the provider to receive nothing from it.
        eventBus.announce(new MediaProgressEvent(MediaProgress.zero()));

        assertTrue(updates.toString(), updates.isEmpty());
    }

    private HashMap<String, String> config(String key, String value) {
        HashMap<String, String> config = new HashMap<>();
        // Switches off the named delegate flags so that the single key/value under test is the
        // only setting that varies; that key may overwrite one of these three.
        config.put("ati.enabled", "false");
        config.put("comscore.enabled", "false");
        config.put("ukom.enabled", "false");
        config.put(key, value);
        return config;
    }

    private EchoClient client(String appName, HashMap<String, String> config) {
        EchoDelegateFactory factory = (name, type, counterName, ctx, device, delegateConfig, user, cache) -> {
            factoryAsked = true;
            Delegate recorder = (Delegate) Proxy.newProxyInstance(Delegate.class.getClassLoader(),
                    new Class<?>[] {Delegate.class}, (proxy, method, args) -> {
                        // Returning true makes the client cleanse names and labels before they
                        // reach this delegate, which is what the "my_page.page" check relies on.
                        if (method.getName().equals("requiresLabelCleansing")) {
                            return true;
                        }
                        if (method.getName().equals("viewEvent") && viewEventGate != null) {
                            viewEventGate.await();
                        }
                        // Records "name firstArg" when the first argument is a String, for example
                        // "viewEvent my_page.page"; otherwise just the method name.
                        String first = args != null && args.length > 0 && args[0] instanceof String ? " " + args[0] : "";
                        delegateCalls.add(method.getName() + first);
                        return null;
                    });
            List<Delegate> delegates = new ArrayList<>();
            delegates.add(recorder);
            return delegates;
        };
        return new EchoClient(appName, ApplicationType.BIGSCREEN_APP, "start.page", context, config, factory, deviceData());
    }

    private DefaultDeviceDataProvider deviceData() {
        // Device data comes from a real shared-preferences repository on the Robolectric context
        // rather than a fake.
        return new DefaultDeviceDataProvider(context, new EchoSharedPreferencesRepository(context));
    }

    /**
     * View events reach the delegates on the client's own executor.
     */
    private boolean waitForCall(String call) throws InterruptedException {
        // 50 polls 20 ms apart give the executor roughly one second to deliver the call.
        for (int i = 0; i < 50; i++) {
            if (delegateCalls.contains(call)) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }
}
