package axis.androidtv.sdk.app;

import static axis.androidtv.sdk.app.SignInJobsTest.server;
import static axis.androidtv.sdk.app.SignInJobsTest.signedInHome;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import axis.android.sdk.client.account.ResumePointService;

/** Taking an item off the home page's continue-watching row, signed in with the seeded account. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class ContinueWatchingJobsTest {

    @Rule
    public final JobRule job = new JobRule();

    @Test
    public void removingAnItemTakesItOffContinueWatching() throws Exception {
        MainActivity signedIn = signedInHome();
        // a resume point half-way into the movie, stored through the app's own resume-point service as its player does
        resumePoints(signedIn).setResumePoint("1001", 2970, 5940, false, null);
        assertTrue(Screen.runUntil(() -> server.requests().stream().anyMatch(r -> r.method.equals("PUT")
                && r.path.endsWith("/account/profile/watched/1001") && r.status == 200), 10_000));

        MainActivity main = SignInJobsTest.home(Robolectric.buildActivity(MainActivity.class).setup().get());
        // the user moves down from the hero to the next rows
        for (int i = 0; i < 4 && !Screen.runUntil(() -> cwTile(main, "The Lighthouse Keeper") != null, 3_000); i++) {
            SignInJobsTest.press(main, android.view.KeyEvent.KEYCODE_DPAD_DOWN);
        }
        BrowseJobsTest.waitFor(main, () -> cwTile(main, "The Lighthouse Keeper") != null, 10_000);
        View tile = cwTile(main, "The Lighthouse Keeper");
        while (!tile.isLongClickable() && tile.getParent() instanceof View) {
            tile = (View) tile.getParent();
        }
        tile.performLongClick();
        assertTrue("remove dialog", Screen.runUntil(() -> BrowseJobsTest.topDialog(main) != null
                && BrowseJobsTest.topDialog(main).findViewById(R.id.btnRemove) != null, 10_000));
        BrowseJobsTest.topDialog(main).findViewById(R.id.btnRemove).performClick();

        assertTrue(Screen.runUntil(() -> server.requests().stream().anyMatch(r -> r.method.equals("DELETE")
                && r.path.endsWith("/account/profile/continue-watching/1001") && r.status < 300), 10_000));
        assertTrue("the row no longer shows the movie", Screen.runUntil(() -> cwTile(main, "The Lighthouse Keeper") == null, 20_000));
    }

    /** The app's resume-point service, as the running app holds it. */
    static ResumePointService resumePoints(MainActivity activity) throws Exception {
        return BrowseJobsTest.apptvViewModel(activity).getAccountActions().getResumePointService();
    }

    /** The tile showing this title in the page row headed "Continue Watching", or null. */
    static View cwTile(MainActivity activity, String title) {
        View row = BrowseJobsTest.findText(activity.findViewById(R.id.home_pager), "Continue Watching");
        while (row != null && !(row.getParent() instanceof RecyclerView)) {
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row == null ? null : BrowseJobsTest.findText(row, title);
    }
}
