/*
 * Drives account journeys through the app's real screens under Robolectric, against the shared
 * stub server that SignInJobsTest exposes and signs in with the seeded account. Each test starts
 * from signedInHome, clicks views found by their shown text or id, and polls with Screen.runUntil
 * until the next screen appears. It then checks the server's recorded requests for the method,
 * path, status and body the app should have sent. The static helpers are package-visible;
 * BrowseJobsTest reuses deepLink for its rating test.
 */
package axis.androidtv.sdk.app;

import static axis.androidtv.sdk.app.BrowseJobsTest.findText;

import static axis.androidtv.sdk.app.SignInJobsTest.server;
import static axis.androidtv.sdk.app.SignInJobsTest.signedInHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import axis.androidtv.sdk.app.player.PlaybackJobsTest;
import axis.androidtv.sdk.app.template.page.signout.ui.SignOutActivity;
import stubserver.StubServer;

/** Account jobs (account page, profile switch with PIN, sign-out, deep link and bookmark, sign-up, token refresh), signed in with the seeded account through the app's email sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class AccountJobsTest {

    @Rule
    public final JobRule job = new JobRule();

    /** Clicks the nearest clickable view around the text, as the remote's centre key would. */
    static void click(View root, String text) {
        // findText only returns a visible TextView with exactly this text. If the label is hidden
        // or differs, the assertion fails and prints every text on screen.
        View view = findText(root, text);
        assertNotNull("on screen: " + text + " in " + Screen.texts(root), view);
        // Labels usually sit in a clickable tile rather than carrying the listener themselves, so
        // the walk climbs parents until one has a click listener. If none has, the topmost view
        // reached gets the click.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View decor(MainActivity main) {
        // The decor view is the window's root, so searches from it cover everything in the
        // activity's window but not the windows of dialogs.
        return main.getWindow().getDecorView();
    }

    static MainActivity openAccount() throws InterruptedException {
        MainActivity main = signedInHome();
        main.findViewById(R.id.ic_profile_btn).performClick();
        // The account page counts as open once its Switch profile label appears.
        assertTrue("account page", Screen.runUntil(() -> findText(decor(main), "Switch profile") != null, 20_000));
        return main;
    }

    // ---- account page

    @Test
    public void profileButtonOpensTheAccountPage() throws Exception {
        MainActivity main = openAccount();
        List<String> texts = Screen.texts(decor(main));
        // The seeded account has the profiles Sam and Jo, and the greeting shows Sam is the active
        // one.
        assertTrue(texts.toString(), texts.contains("Sam") && texts.contains("Jo"));
        assertTrue(texts.toString(), texts.contains("Hi Sam!"));
    }

    @Test
    public void addProfileTileCreatesAProfile() throws Exception {
        MainActivity main = openAccount();
        click(decor(main), "Add profile");
        assertTrue("create page", Screen.runUntil(() -> findText(decor(main), main.getString(R.string.create_new_profile_title)) != null, 20_000));
        ((EditText) main.findViewById(R.id.txt_profile_name)).setText("Alex");
        main.findViewById(R.id.edit_profile_save_change_btn).performClick();
        // Success needs both a return to the account page, marked by Switch profile, with an Alex
        // tile, and a successful POST to the profiles endpoint whose body holds the name.
        assertTrue("a tile for the new profile", Screen.runUntil(() -> findText(decor(main), "Alex") != null
                && findText(decor(main), "Switch profile") != null, 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("POST") && r.path.endsWith("/account/profiles")
                && r.status == 200 && r.body.contains("Alex")));
    }

    @Test
    public void parentalLockAsksForThePasswordAndSendsTheGuardCode() throws Exception {
        MainActivity main = openAccount();
        // Each poll either finds the lock row or calls PlaybackJobsTest.scrollRows to bring more
        // rows into view, since the row can start off screen.
        assertTrue("parental lock row", Screen.runUntil(() -> main.findViewById(R.id.parental_lock_toggle_layout) != null
                || PlaybackJobsTest.scrollRows(decor(main)), 20_000));
        main.findViewById(R.id.parental_lock_toggle_layout).performClick();
        assertTrue("password dialog", Screen.runUntil(() -> Screen.dialog(main) != null
                && Screen.dialog(main).findViewById(R.id.enter_password_text) != null, 10_000));
        Dialog password = Screen.dialog(main);
        ((EditText) password.findViewById(R.id.enter_password_text)).setText("not-the-password");
        password.findViewById(R.id.enter_password_confirm_btn).performClick();
        assertTrue("error", Screen.runUntil(() -> password.findViewById(R.id.enter_password_error_message).isShown(), 10_000));
        ((EditText) password.findViewById(R.id.enter_password_text)).setText(StubServer.PASSWORD);
        password.findViewById(R.id.enter_password_confirm_btn).performClick();
        // Sam has no PIN yet: the app asks for a new one first
        assertTrue("PIN dialog", Screen.runUntil(() -> Screen.dialog(main) != null && Screen.dialog(main).findViewById(R.id.pin_edit_text) != null, 10_000));
        ((EditText) Screen.dialog(main).findViewById(R.id.pin_edit_text)).setText("4321");
        // Filling in four digits is enough, with no confirm click. The app then sends a PUT to the
        // profile whose body carries minRatingPlaybackGuardCode, answered 204.
        assertTrue("guard code sent", Screen.runUntil(() -> server.requests().stream().anyMatch(r -> r.method.equals("PUT")
                && r.path.endsWith("/account/profile") && r.status == 204 && r.body.contains("minRatingPlaybackGuardCode")), 10_000));
    }

    /** Opens the nav bar's menu, focuses the Account category and clicks one of its entries. */
    static void menuAccountEntry(MainActivity main, String entry) throws InterruptedException {
        main.findViewById(R.id.ic_menu_btn).performClick();
        // The menu is a dialog with its own window, so its views are searched from that window's
        // decor view, not the activity's.
        assertTrue("menu", Screen.runUntil(() -> Screen.dialog(main) != null, 10_000));
        View menu = Screen.dialog(main).getWindow().getDecorView();
        View account = findText(menu, main.getString(R.string.menu_account));
        assertNotNull(Screen.texts(menu).toString(), account);
        // Entries appear when a category gets focus, not when it is clicked. The walk therefore
        // climbs to the first focusable ancestor of the label and requests focus there, then waits
        // up to 5 s for the entry.
        while (!account.isFocusable() && account.getParent() instanceof View) {
            account = (View) account.getParent();
        }
        account.requestFocus();
        assertTrue(entry + " in " + Screen.texts(menu), Screen.runUntil(() -> findText(menu, entry) != null, 5_000));
        click(menu, entry);
    }

    // ---- profile switch with PIN

    /** From the menu's Switch Profile, clicks the locked profile Jo and waits for the PIN dialog. */
    static Dialog pinDialogForJo(MainActivity main) throws InterruptedException {
        menuAccountEntry(main, "Switch Profile");
        // Both profiles must be listed before Jo is clicked. Jo is locked, so the click opens the
        // PIN dialog instead of switching at once.
        assertTrue("profile selection", Screen.runUntil(() -> main.findViewById(R.id.profile_list_view_horizontal) != null
                && findText(main.findViewById(R.id.profile_list_view_horizontal), "Jo") != null, 20_000));
        assertNotNull(findText(main.findViewById(R.id.profile_list_view_horizontal), "Sam"));
        click(main.findViewById(R.id.profile_list_view_horizontal), "Jo");
        assertTrue("PIN dialog", Screen.runUntil(() -> Screen.dialog(main) != null && Screen.dialog(main).findViewById(R.id.pin_edit_text) != null, 10_000));
        return Screen.dialog(main);
    }

    @Test
    public void switchingToALockedProfileAsksForThePin() throws Exception {
        MainActivity main = signedInHome();
        ((EditText) pinDialogForJo(main).findViewById(R.id.pin_edit_text)).setText(StubServer.PIN);
        // A correct PIN switches profile and restarts MainActivity. While polling, the intent is
        // only peeked so that getNextStartedActivity can still take it afterwards.
        assertTrue("hard refresh after the switch", Screen.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20_000));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // The profile authorization call succeeded, and its body names p-2, the profile being
        // switched to.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/authorization/profile") && r.status == 200
                && r.body.contains("p-2")));
    }

    @Test
    public void aWrongPinSaysSoAndTheDialogStays() throws Exception {
        MainActivity main = signedInHome();
        Dialog pin = pinDialogForJo(main);
        ((EditText) pin.findViewById(R.id.pin_edit_text)).setText("0000");
        // A wrong PIN is answered 401; the dialog shows its result title and stays open for
        // another try.
        assertTrue("wrong-PIN text", Screen.runUntil(() -> pin.findViewById(R.id.pin_result_title).isShown(), 10_000));
        assertEquals(main.getString(R.string.pin_result_title), ((TextView) pin.findViewById(R.id.pin_result_title)).getText().toString());
        assertTrue(pin.isShowing());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/authorization/profile") && r.status == 401));
    }

    // ---- sign-out

    @Test
    public void signOutFromTheMenuReturnsHomeSignedOut() throws Exception {
        MainActivity main = signedInHome();
        menuAccountEntry(main, "Sign Out");
        // Sign Out starts SignOutActivity rather than acting in place. Robolectric only records
        // started intents, so that activity is built by hand from the recorded intent.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignOutActivity.class.getName(), intent.getComponent().getClassName());
        SignOutActivity signOut = Robolectric.buildActivity(SignOutActivity.class, intent).setup().get();
        assertTrue(Screen.runUntil(() -> signOut.findViewById(R.id.sign_out_text) != null, 10_000));
        signOut.findViewById(R.id.sign_out_text).performClick();
        assertTrue("sign-out screen closes", Screen.runUntil(signOut::isFinishing, 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("DELETE") && r.path.endsWith("/authorization")));
        // The sign-out result is handed back to MainActivity by hand, as onActivityResult would
        // receive it. MainActivity answers by starting a fresh MainActivity, which is built and
        // waited on here.
        shadowOf(main).receiveResult(intent, shadowOf(signOut).getResultCode(), shadowOf(signOut).getResultIntent());
        MainActivity after = SignInJobsTest.home(Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
        // A visible sign-in button is the sign of being signed out.
        assertEquals(View.VISIBLE, after.findViewById(R.id.ic_sign_btn).getVisibility());
    }

    // ---- deep link to a movie, bookmark it

    /**
     * The extra under which a Fire TV launcher hands the app a content id (this build is a Fire TV build, where
     * ApptvViewModel.isFromDeepLink reads that extra, not the VIEW intent's path): read off the intent the app itself
     * builds for sign-in with a content id.
     */
    static String contentIdExtra(MainActivity app) {
        // The extra key is not hard-coded. The app builds its own two-way sign-in intent with the
        // content id "probe", and the key whose value is "probe" is read back from it.
        axis.androidtv.sdk.app.utils.OpenPageUtils.openTwoWaySignInScreen(app,
                new axis.androidtv.sdk.app.template.page.signin.SignInMode.TwoWay(), "probe");
        Intent probe = shadowOf(app).getNextStartedActivity();
        // findFirst().get() throws if no extra carries the probe value.
        return probe.getExtras().keySet().stream().filter(k -> "probe".equals(probe.getStringExtra(k))).findFirst().get();
    }

    /** Starts the app, signed in, from a launcher deep link to a movie's custom id; waits for its detail page. */
    static MainActivity deepLink(MainActivity signedIn, String customId) throws InterruptedException {
        return deepLink(signedIn, "/movie/", customId, "Carrick Light");
    }

    /** Waits until the page shows the given text. */
    static MainActivity deepLink(MainActivity signedIn, String type, String customId, String shown) throws InterruptedException {
        // The signed-in activity only serves to discover the extra key; a separate MainActivity is
        // built from this deep-link intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://www.tvapp.example" + type + customId));
        intent.putExtra(contentIdExtra(signedIn), customId);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // The page's texts are joined into one string, so the expected text also matches when it
        // sits inside a longer text.
        assertTrue("item detail showing " + shown, Screen.runUntil(() -> String.join(" ", Screen.texts(decor(main))).contains(shown), 30_000));
        return main;
    }

    @Test
    public void movieDeepLinkOpensItsDetailPage() throws Exception {
        deepLink(signedInHome(), "c1001");
        // The app fetches the item by its custom id, flagged with use_custom_id=true, not by a
        // numeric id.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/items/c1001") && r.query.contains("use_custom_id=true")));
    }

    @Test
    public void episodeDeepLinkOpensItsDetailPage() throws Exception {
        MainActivity main = deepLink(signedInHome(), "/episode/", "c2111", "Kit's first morning back");
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/items/c2111") && r.query.contains("use_custom_id=true")));
    }

    @Test
    public void bookmarkFromItemDetailReachesTheServerAndMyList() throws Exception {
        // The server is told the seeded email is a subscriber before the detail page loads.
        server.setSubscriber(StubServer.EMAIL);
        MainActivity main = deepLink(signedInHome(), "c1001");
        main.findViewById(R.id.btn_bookmark).performClick();
        // The bookmark PUT uses the numeric id 1001, although the deep link used the custom id
        // c1001.
        assertTrue(Screen.runUntil(() -> server.requests().stream().anyMatch(r -> r.method.equals("PUT")
                && r.path.endsWith("/account/profile/bookmarks/1001") && r.status == 200), 10_000));
        main.findViewById(R.id.ic_menu_btn).performClick();
        assertTrue(Screen.runUntil(() -> Screen.dialog(main) != null, 10_000));
        click(Screen.dialog(main).getWindow().getDecorView(), "My List");
        // My List counts as shown once the menu dialog has closed, the list has been requested and
        // the bookmarked title is on screen.
        assertTrue("My List shows the bookmark", Screen.runUntil(() -> Screen.dialog(main) == null
                && server.requests().stream().anyMatch(r -> r.path.endsWith("/account/profile/bookmarks/list"))
                && Screen.texts(decor(main)).contains("The Lighthouse Keeper"), 20_000));
    }

    // ---- token expiry: the interceptor refreshes and the call goes through

    @Test
    public void expiredTokensAreRefreshedAndTheCallSucceeds() throws Exception {
        MainActivity home = signedInHome();
        // The tokens expire between sign-in and the next calls, so the bookmark PUT can only
        // succeed by way of a refresh.
        server.expireTokens();
        MainActivity main = deepLink(home, "c1001");
        main.findViewById(R.id.btn_bookmark).performClick();
        assertTrue(Screen.runUntil(() -> server.requests().stream().anyMatch(r -> r.method.equals("PUT")
                && r.path.endsWith("/account/profile/bookmarks/1001") && r.status == 200), 10_000));
        // A successful refresh call shows the token was renewed on the way to the PUT.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/authorization/refresh") && r.status == 200));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsContinuesAsGuest() throws Exception {
        signedInHome();
        // After reset the server no longer knows the app's session. A fresh home start then gets
        // 401 from account-extended and carries on as guest, shown by the sign-in button.
        server.reset();
        MainActivity main = SignInJobsTest.home();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_sign_btn).getVisibility());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/account-extended") && r.status == 401));
    }

    // ---- sign-up / subscribe (this Fire TV build shows the subscription-required dialog)

    @Test
    public void playersSignUpResultShowsTheSubscribeDialog() throws Exception {
        MainActivity main = signedInHome();
        // the player closes with its sign-up result (PlayerBaseFragment.openSignUpPage) for request code 1
        Intent player = new Intent(main, axis.androidtv.sdk.app.player.PlayerActivity.class);
        // Request code 1 has to match the one the app checks for its player result. receiveResult
        // then delivers RESULT_OK with result RESULT_SIGN_UP, as if the player had closed with it.
        main.startActivityForResult(player, 1);
        shadowOf(main).receiveResult(player, android.app.Activity.RESULT_OK, new Intent().putExtra("result", "RESULT_SIGN_UP"));
        assertTrue("dialog", Screen.runUntil(() -> Screen.dialog(main) != null, 10_000));
        List<String> texts = Screen.texts(Screen.dialog(main).getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.subscribe_to_watch)));
    }
}
