/*
 * Drives the app under Robolectric from its home page through each playback path, and checks both
 * what the screen shows and which requests reached the stub server. Each test starts MainActivity,
 * either signed out through startApp or signed in through SignInJobsTest.signedInHome, finds a
 * tile by its text and clicks it. It then takes the intent the activity tried to start and builds
 * that activity itself, because Robolectric records started activities rather than launching them.
 * The helpers wait with Screen.runUntil so that asynchronous loading can finish, and
 * playUntilDialog builds the player and returns its first dialog.
 */
package axis.androidtv.sdk.app.player;

import static axis.androidtv.sdk.app.BrowseJobsTest.findText;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

import axis.androidtv.sdk.app.MainActivity;
import axis.androidtv.sdk.app.R;
import axis.androidtv.sdk.app.JobRule;
import axis.androidtv.sdk.app.Screen;
import axis.androidtv.sdk.app.SignInJobsTest;
import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import stubserver.StubServer;

/**
 * The playback jobs from the program's start: an item's Watch (or Trailer) button, or a channel tile, opens the
 * player, which looks the stream up, creates the player and loads it; the licence server stand-in refuses the key,
 * and after the app's CDN fail-over the player-error dialog shows the licence error.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class PlaybackJobsTest {

    /**
     * Every request assertion reads this handle. The no-argument requests() is filtered by path,
     * and requests(host) is called with a host name to look at one service only.
     */
    private final StubServer server = StubServer.start();

    @Rule
    public final JobRule job = new JobRule();

    @Test
    public void watchOnAFreeMovieEndsInTheLicenceError() throws Exception {
        MainActivity main = startApp();
        clickText(main.getWindow().getDecorView(), "A Quiet Harbour");
        View watch = waitForView(main, R.id.btn_item_detail_watch);
        watch.performClick();

        // playUntilDialog takes the next started intent, which here is the one the Watch click
        // produced.
        Dialog dialog = playUntilDialog(main);
        // All texts in the dialog's view tree are joined into one string, so a failing assertTrue
        // prints what was actually shown.
        String shown = String.join("\n", Screen.texts(dialog.getWindow().getDecorView()));
        assertTrue(shown, shown.contains(main.getString(R.string.dialog_title_player_error)));
        assertTrue(shown, shown.contains("The player licence could not be verified."));
        // The item's video list is fetched exactly once, so falling over to the second source does
        // not look the item up again.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/items/1003/videos")).count());
        List<StubServer.Request> selector = server.requests("mediaselector.streamingservice.example");
        assertTrue(selector.toString(), selector.stream().anyMatch(r -> r.path.contains("vp1003")));
        // the first CDN's source, then the fail-over CDN's: each refused
        assertEquals(2, server.requests("licensing.example").size());
    }

    @Test
    public void watchOnADrmMovieAuthorizesDrmAndEndsInTheLicenceError() throws Exception {
        MainActivity main = startApp();
        clickText(main.getWindow().getDecorView(), "The Glass Orchard");
        waitForView(main, R.id.btn_item_detail_watch).performClick();

        Dialog dialog = playUntilDialog(main);
        String shown = String.join("\n", Screen.texts(dialog.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("The player licence could not be verified."));
        List<StubServer.Request> selector = server.requests("mediaselector.streamingservice.example");
        // The DRM authorization request must have answered 200, and the media-set lookup for the
        // same item must have gone to the DRM set.
        assertTrue(selector.toString(), selector.stream().anyMatch(r -> r.status == 200
                && r.path.equals("/mediaselector/6/drm/version/3.0/cvid/urn:bbc:pips:pid:vp1006")));
        assertTrue(selector.toString(), selector.stream().anyMatch(r -> r.path.contains("/mediaset/iptv-all-drm/")
                && r.path.contains("vp1006")));
    }

    @Test
    public void trailerEndsInTheLicenceError() throws Exception {
        MainActivity main = startApp();
        clickText(main.getWindow().getDecorView(), "The Lighthouse Keeper");
        waitForView(main, R.id.btn_trailer).performClick();

        Dialog dialog = playUntilDialog(main);
        String shown = String.join("\n", Screen.texts(dialog.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("The player licence could not be verified."));
        // Only the trailer's own item is looked up, and only once.
        assertEquals(1, server.requests().stream().filter(r -> r.path.equals("/items/1101/videos")).count());
    }

    @Test
    public void channelTileEndsInTheLicenceError() throws Exception {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        // down the home page's rows to "On Now", the free channel's tile airing now
        assertTrue("channel tile", Screen.runUntil(() -> findText(root, "MYSTERY CHANNEL") != null || scrollRows(root), 30_000));
        clickText(root, "MYSTERY CHANNEL");
        // peek leaves the intent queued so that playUntilDialog can still take it. The extra
        // defaults to false, so a missing ARG_IS_LIVE fails this check.
        assertTrue(shadowOf(main).peekNextStartedActivity().getBooleanExtra(PlayerActivity.ARG_IS_LIVE, false));

        Dialog dialog = playUntilDialog(main);
        String shown = String.join("\n", Screen.texts(dialog.getWindow().getDecorView()));
        assertTrue(shown, shown.contains("The player licence could not be verified."));
        List<StubServer.Request> selector = server.requests("mediaselector.streamingservice.example");
        assertTrue(selector.toString(), selector.stream().anyMatch(r -> r.path.contains("vp3002")));
    }

    @Test
    public void channelPlayerShowsTheProgrammeOnNow() throws Exception {
        // the stand-in's channels change programme on the quarter hour: start clear of a change
        while (System.currentTimeMillis() % 900_000 > 840_000) {
            Thread.sleep(1_000);
        }
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        assertTrue("channel tile", Screen.runUntil(() -> findText(root, "MYSTERY CHANNEL") != null || scrollRows(root), 30_000));
        // the On Now tile: the programme on now, the channel, the programme's rating
        List<String> onNow = Screen.texts(clickText(root, "MYSTERY CHANNEL"));
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ImageView logo = player.findViewById(R.id.item_channel_logo);
        // A shown logo with a drawable means the channel image has loaded, not just that its view
        // exists.
        assertTrue(onNow.toString(), Screen.runUntil(() -> Screen.texts(player.getWindow().getDecorView())
                .containsAll(List.of(onNow.get(0), onNow.get(2))) && logo.isShown() && logo.getDrawable() != null, 30_000));
        // A fraction below 1 means the captions keep less than the caption view's full height as
        // bottom padding.
        assertTrue("captions inside the screen", captionBottomPadding(player) < 1);
    }

    @Test
    public void signInFromThePlayerComesBackToTheItem() throws Exception {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        assertTrue("show tile", Screen.runUntil(() -> findText(root, "Harbour Lane") != null || scrollRows(root), 30_000));
        clickText(root, "Harbour Lane");
        // the free first episode; the next one needs a subscription. The button ignores clicks until
        // the episode it plays has loaded.
        View watch = waitForView(main, R.id.btn_item_detail_watch);
        // The one-element array lets the lambda hand the intent out, because locals a lambda
        // captures must be effectively final.
        Intent[] started = new Intent[1];
        // The click is repeated inside the wait because early clicks are ignored. The loop stops
        // at the first click that starts an activity.
        assertTrue("player", Screen.runUntil(() -> {
            watch.performClick();
            return (started[0] = shadowOf(main).getNextStartedActivity()) != null;
        }, 30_000));
        Intent next = started[0];
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        // The fragment in fragment_container owns the player view model, whose next item is the
        // subscription-only episode.
        PlayerBaseFragment<?, ?> fragment = (PlayerBaseFragment<?, ?>) player.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertTrue("next episode", Screen.runUntil(() -> fragment.playerViewModel.getNextItem() != null, 30_000));
        assertTrue("captions inside the screen", captionBottomPadding(player) < 1);
        // the stream's end as the player reports it (the licence refusal keeps it from playing that far)
        fragment.onPlaybackFinished();

        // The player's result intent must ask for sign-in and carry the item id.
        Intent result = shadowOf(player).getResultIntent();
        assertEquals("RESULT_SIGN_IN", result.getStringExtra("result"));
        assertTrue(result.getExtras().toString(), carries(result, "2112"));
        // The player's result is handed back to MainActivity as onActivityResult would receive it,
        // with the original intent as the request. MainActivity must then start SignInActivity
        // carrying the same id.
        shadowOf(main).receiveResult(next, shadowOf(player).getResultCode(), result);
        Intent signIn = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), signIn.getComponent().getClassName());
        assertTrue(signIn.getExtras().toString(), carries(signIn, "2112"));
    }

    @Test
    public void watchOnASubscriptionMovieWhileSignedOutAsksToSignIn() throws Exception {
        MainActivity main = startApp();
        clickText(main.getWindow().getDecorView(), "The Lighthouse Keeper");
        waitForView(main, R.id.btn_item_detail_watch).performClick();

        // The click starts SignInActivity directly, with no player in between.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // No /videos lookup was made at all, so the entitlement check comes before any stream
        // lookup.
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/videos")));
    }

    @Test
    public void aSubscriptionChannelTileWhileSignedOutAsksToSignIn() throws Exception {
        MainActivity main = startApp();
        View root = main.getWindow().getDecorView();
        assertTrue("channel tile", Screen.runUntil(() -> findText(root, "DRAMA CHANNEL") != null || scrollRows(root), 30_000));
        clickText(root, "DRAMA CHANNEL");

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        // The media selector host received nothing, so the refusal happens before any stream
        // lookup.
        assertTrue(server.requests("mediaselector.streamingservice.example").isEmpty());
    }

    @Test
    public void watchOnASubscriptionMovieWithoutASubscriptionShowsTheSubscribeDialog() throws Exception {
        MainActivity main = SignInJobsTest.signedInHome();
        clickText(main.getWindow().getDecorView(), "The Lighthouse Keeper");
        waitForView(main, R.id.btn_item_detail_watch).performClick();

        // Screen.dialog is null until a dialog shows, so the wait ends on the subscribe dialog's
        // appearance.
        assertTrue("dialog", Screen.runUntil(() -> Screen.dialog(main) != null, 10_000));
        assertTrue(Screen.texts(Screen.dialog(main).getWindow().getDecorView()).contains(main.getString(R.string.subscribe_to_watch)));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/videos")));
    }

    /**
     * The text "Start watching" is the sign that the home page has loaded. The first start can
     * take up to 60 s.
     */
    private MainActivity startApp() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("home page", Screen.runUntil(
                () -> Screen.texts(main.getWindow().getDecorView()).contains("Start watching"), 60_000));
        return main;
    }

    /**
     * The next started intent is taken off the queue, checked to be the player, and built into a
     * PlayerActivity.
     */
    private Dialog playUntilDialog(MainActivity main) throws InterruptedException {
        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull("player started", next);
        assertEquals(PlayerActivity.class.getName(), next.getComponent().getClassName());
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, next).setup().get();
        // The wait's result is ignored. The assertNotNull below reports a missing dialog and lists
        // every request the server saw.
        Screen.runUntil(() -> Screen.dialog(player) != null, 60_000);
        Dialog dialog = Screen.dialog(player);
        assertNotNull("error dialog; requests: " + server.requests().stream().map(Object::toString)
                .collect(Collectors.joining("\n")), dialog);
        return dialog;
    }

    /**
     * isShown needs the view and all its ancestors to be visible and attached. The view is looked
     * up again after the wait because the lambda cannot return it.
     */
    private static View waitForView(MainActivity main, int id) throws InterruptedException {
        assertTrue("view " + main.getResources().getResourceEntryName(id), Screen.runUntil(() -> {
            View view = main.findViewById(id);
            return view != null && view.isShown();
        }, 30_000));
        return main.findViewById(id);
    }

    /** Clicks the clickable view around the first text view that shows the text (a tile's title) and returns it. */
    private static View clickText(View root, String text) throws InterruptedException {
        // The array holds the lambda's last find so that it can be used after the wait.
        View[] found = new View[1];
        assertTrue("text " + text + " in " + Screen.texts(root), Screen.runUntil(() -> (found[0] = findText(root, text)) != null, 30_000));
        View view = found[0];
        // The walk goes up from the text to its first clickable ancestor, the tile. If nothing on
        // the way is clickable, the root itself is clicked.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        return view;
    }

    /** The bottom padding the player's captions keep, as a fraction of the caption view's height. */
    private static float captionBottomPadding(PlayerActivity player) throws ReflectiveOperationException {
        ViewGroup subtitles = player.findViewById(R.id.subtitle_view);
        // Reflection reads the private bottomPaddingFraction of media3's SubtitleView. The first
        // child of subtitle_view is assumed to be that SubtitleView.
        Field fraction = androidx.media3.ui.SubtitleView.class.getDeclaredField("bottomPaddingFraction");
        fraction.setAccessible(true);
        return fraction.getFloat(subtitles.getChildAt(0));
    }

    /** Whether one of the intent's extras is the item id (the content id's extra, as MainActivity reads it). */
    private static boolean carries(Intent intent, String itemId) {
        // Each extra's value is compared with equals against the string. An id stored as a number
        // would not match.
        return intent.getExtras().keySet().stream().anyMatch(k -> itemId.equals(intent.getExtras().get(k)));
    }

    /** Scrolls the page's vertical lists one step down; false so that a wait goes on. */
    public static boolean scrollRows(View view) {
        // A RecyclerView that scrolls vertically moves 150 px, and its children are not visited. A
        // horizontal RecyclerView or any other group recurses into its children, so vertical lists
        // nested inside them are scrolled too.
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()) {
            ((RecyclerView) view).scrollBy(0, 150);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollRows(((ViewGroup) view).getChildAt(i));
            }
        }
        // This is always false, so a runUntil condition that calls it only ends through its other
        // operand.
        return false;
    }

}
