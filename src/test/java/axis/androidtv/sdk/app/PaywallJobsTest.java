/*
 * Checks that the app opens on the paywall when signed out. Before each test the server's paywall
 * is switched on. The test then starts MainActivity, waits for the paywall's sign-in button and
 * headline, and clicks the button. The click must start SignInActivity.
 */
package axis.androidtv.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import stubserver.StubServer;

/** Signed out, with a LoggedOutHome page in the site map, the app's home is the paywall. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class PaywallJobsTest {

    private final StubServer server = StubServer.start();

    @Rule
    public final JobRule job = new JobRule();

    @Before
    public void setUp() {
        // JobRule's before() runs ahead of this method, so the reset it does cannot undo this
        // setting.
        server.setPaywall(true);
    }

    @Test
    public void paywallShowsAndItsButtonOpensSignIn() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Both the sign-in button and the headline must be on screen.
        BrowseJobsTest.waitFor(activity, () -> BrowseJobsTest.shown(activity, R.id.paywall_sign_in_btn)
                && Screen.texts(activity.getWindow().getDecorView()).contains("Stories worth staying in for"), 60_000);
        activity.findViewById(R.id.paywall_sign_in_btn).performClick();
        // Robolectric records the started intent instead of launching the activity, so only its
        // target class is checked.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
    }
}
