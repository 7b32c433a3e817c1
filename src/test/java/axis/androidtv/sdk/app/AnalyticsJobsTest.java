/*
 * Plays one item from the home page as a fresh, signed-out user and then inspects the analytics
 * hits the stub server recorded. Hits are requests to /hit.xiti whose query parameters give the
 * hit type, the page and an stc payload. The test checks for the home and item page views and for
 * a play action, and checks that the play action comes before the first request to the licence
 * host.
 */
package axis.androidtv.sdk.app;

import static axis.androidtv.sdk.app.BrowseJobsTest.findText;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import axis.androidtv.sdk.app.player.PlayerActivity;
import stubserver.StubServer;

/**
 * The app's analytics reach the stand-in collector: the hits the AT Internet tracker sends for the pages the
 * user opens and for the playback, up to the licence refusal.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class AnalyticsJobsTest {

    /**
     * The server is started as the test instance is created, so it is up before the rule runs and
     * before any activity makes a request.
     */
    private final StubServer server = StubServer.start();

    @Rule
    public final JobRule job = new JobRule();

    @Test
    public void openingAnItemAndPlayingItSendsPageViewAndPlaybackHits() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View root = main.getWindow().getDecorView();
        // The first screen gets the longest wait, as nothing has loaded yet.
        assertTrue(Screen.runUntil(() -> findText(root, "A Quiet Harbour") != null, 60_000));
        click(findText(root, "A Quiet Harbour"));
        assertTrue(Screen.runUntil(() -> main.findViewById(R.id.btn_item_detail_watch) != null
                && main.findViewById(R.id.btn_item_detail_watch).isShown(), 30_000));
        main.findViewById(R.id.btn_item_detail_watch).performClick();
        // Robolectric records the player launch instead of performing it, so PlayerActivity is
        // built by hand from the recorded intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        // A dialog on the player is taken as the end point; by then the play action and the
        // licence request must both have been sent.
        assertTrue(Screen.runUntil(() -> Screen.dialog(player) != null, 60_000));

        // the page views: the home page at the start, then the item's page
        List<StubServer.Request> all = server.requests();
        // all keeps every request in arrival order so positions can be compared; hits holds only
        // the analytics ones.
        List<StubServer.Request> hits = server.analyticsHits();
        assertTrue(hits.toString(), hits.stream().anyMatch(h -> screen(h, "home.page")));
        StubServer.Request itemPage = hits.stream().filter(h -> screen(h, "movie.1003.page")).findFirst().orElse(null);
        assertNotNull(hits.toString(), itemPage);
        // The item's page view carries its title inside the stc payload.
        assertTrue(itemPage.params().get("stc"), itemPage.params().get("stc").contains("A Quiet Harbour"));
        // the playback path: the play action for the item, sent before the licence refusal
        StubServer.Request play = hits.stream().filter(h -> "action".equals(h.params().get("type"))
                && h.params().get("stc").contains("\"event_action\":\"play\"")).findFirst().orElse(null);
        assertNotNull(hits.toString(), play);
        // The play action's result is the item id 1003, the same id as in the movie.1003.page
        // view.
        assertTrue(play.params().get("stc"), play.params().get("stc").contains("\"result\":\"1003\""));
        int playAt = indexOf(all, play);
        // get(0) throws if no request reached the licence host.
        int licenceAt = indexOf(all, server.requests("licensing.example").get(0));
        // Checking playAt >= 0 rules out the -1 that indexOf returns when nothing matched, then
        // the order is checked.
        assertTrue(playAt + " < " + licenceAt, playAt >= 0 && playAt < licenceAt);
    }

    private static int indexOf(List<StubServer.Request> requests, StubServer.Request request) {
        for (int i = 0; i < requests.size(); i++) {
            // Requests are matched by their text form rather than by identity, so the same request
            // found through two different lists still matches.
            if (requests.get(i).toString().equals(request.toString())) {
                return i;
            }
        }
        return -1;
    }

    private static boolean screen(StubServer.Request hit, String page) {
        // A page view is a screen-type hit on /hit.xiti whose p parameter equals the page name
        // exactly.
        return hit.path.equals("/hit.xiti") && "screen".equals(hit.params().get("type")) && page.equals(hit.params().get("p"));
    }

    private static void click(View view) {
        // Climbs to the nearest ancestor marked clickable, unlike AccountJobsTest.click, which
        // looks for a click listener.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

}
