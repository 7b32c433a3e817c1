/*
 * Runs sign-in flows end to end against the server held in the static field. MainActivity's sign
 * button starts SignInActivity, and key presses and clicks then drive its fragments. When sign-in
 * finishes, the test hands the activity result to MainActivity by hand. The static plumbing is
 * shared with other job tests: signedInHome chains home, openSignIn, submitEmailForm and
 * returnToMain, and each step relies on the screen the previous one left. Checks read the screen
 * through Screen and the requests the server recorded.
 */
package axis.androidtv.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import axis.androidtv.sdk.app.template.page.signin.SignInActivity;
import axis.androidtv.sdk.app.template.page.signin.email.SignInEmailFragment;
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.ForgotPasswordFragment;
import axis.androidtv.sdk.app.template.page.signin.qrcode.SignInQrCodeFragment;
import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInFragment;
import axis.androidtv.sdk.app.ui.widget.InputField;
import stubserver.StubServer;

/** Sign-in jobs: the chooser, email/password, device code, forgot password; run from MainActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class SignInJobsTest {

    /**
     * Static so other job tests can import it. JobRule resets the server before every test, so the
     * recorded requests start empty.
     */
    static final StubServer server = StubServer.start();

    @Rule
    public final JobRule job = new JobRule();

    // ---- plumbing shared with AccountJobsTest

    static MainActivity home() throws InterruptedException {
        // setup() creates, starts and resumes the activity before the wait for the home page
        // begins.
        return home(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    static MainActivity home(MainActivity activity) throws InterruptedException {
        // Any text under the home pager or the page container counts as the home page being
        // loaded.
        assertTrue("home page shown", Screen.runUntil(() -> {
            View pager = activity.findViewById(R.id.home_pager);
            View container = activity.findViewById(R.id.page_fragment_container);
            // && binds tighter than ||, so this reads as a pager with text or a container with
            // text.
            return pager != null && !Screen.texts(pager).isEmpty() || container != null && !Screen.texts(container).isEmpty();
        }, 60_000));
        return activity;
    }

    /** Clicks the nav bar's "Start watching" and builds the activity it starts. */
    static SignInActivity openSignIn(MainActivity main) throws InterruptedException {
        // Robolectric records the intent instead of starting the activity, so it is read back and
        // the activity is built by hand.
        main.findViewById(R.id.ic_sign_btn).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        // The result is ignored; the email button's label only serves as a sign that the chooser
        // has drawn.
        Screen.runUntil(() -> texts(signIn).contains(signIn.getString(R.string.sign_in_email_btn)), 10_000);
        return signIn;
    }

    static List<String> texts(Activity activity) {
        return Screen.texts(activity.getWindow().getDecorView());
    }

    /**
     * Sends key down then key up, like a real press, through the activity so that its focus
     * handling picks the view that reacts.
     */
    static void press(Activity activity, int keyCode) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    /**
     * Waits up to 10 s for the tagged fragment to be resumed, then returns whatever the manager
     * holds. That can be null or a fragment that is not yet resumed, so callers assert on it.
     */
    static Fragment shown(FragmentActivity activity, String tag) throws InterruptedException {
        Screen.runUntil(() -> {
            Fragment f = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return f != null && f.isResumed();
        }, 10_000);
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The chooser's focused option is "Sign in with email": the remote's centre key opens the form. */
    static void submitEmailForm(SignInActivity signIn, String email, String password) throws InterruptedException {
        press(signIn, KeyEvent.KEYCODE_DPAD_CENTER);
        // The form must be resumed before its input fields are looked up.
        assertNotNull("email form", shown(signIn, SignInEmailFragment.Companion.getTAG()));
        ((InputField) signIn.findViewById(R.id.sign_in_email_input)).getEditText().setText(email);
        ((InputField) signIn.findViewById(R.id.sign_in_password_input)).getEditText().setText(password);
        // Only submits the form; callers wait for whatever should follow.
        signIn.findViewById(R.id.sign_in_btn).performClick();
    }

    /** Hands the finished sign-in screen's result to MainActivity and builds the activity it restarts with. */
    static MainActivity returnToMain(MainActivity main, SignInActivity signIn) throws InterruptedException {
        // SignInActivity finishes itself once sign-in succeeds. The 20 s allows for the server
        // request and the app's work after it.
        assertTrue("sign-in screen closes", Screen.runUntil(signIn::isFinishing, 20_000));
        // A result extra of anything other than "complete" means the sign-in did not end as a
        // success.
        assertEquals("complete", shadowOf(signIn).getResultIntent().getStringExtra("result"));
        // Robolectric does not pass results between activities, so the result code and intent are
        // handed to MainActivity directly.
        shadowOf(main).receiveResult(signIn.getIntent(), shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
        // MainActivity answers the result by starting itself again. That new instance is built,
        // waited for and returned.
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return home(Robolectric.buildActivity(MainActivity.class, restart).setup().get());
    }

    /**
     * Signs in with the seeded account and returns the restarted home page. Each step asserts, so
     * a failure names the step where it happened.
     */
    public static MainActivity signedInHome() throws InterruptedException {
        MainActivity main = home();
        SignInActivity signIn = openSignIn(main);
        submitEmailForm(signIn, StubServer.EMAIL, StubServer.PASSWORD);
        return returnToMain(main, signIn);
    }

    // ---- sign-in chooser

    @Test
    public void startWatchingOpensTheTwoWayChooser() throws Exception {
        SignInActivity signIn = openSignIn(home());
        // The chooser fragment is already present when openSignIn returns.
        assertTrue(signIn.getSupportFragmentManager().findFragmentByTag(TwoWaySignInFragment.Companion.getTAG()) != null);
        List<String> texts = texts(signIn);
        // Passing texts.toString() as the message prints what was on screen if the check fails.
        assertTrue(texts.toString(), texts.contains(signIn.getString(R.string.title_two_way_signin_screen)));
        assertTrue(texts.toString(), texts.contains(signIn.getString(R.string.sign_in_web_btn)));
    }

    // ---- email and password

    @Test
    public void emailSignInReturnsHomeSignedIn() throws Exception {
        MainActivity main = signedInHome();
        // Once signed in, the nav bar shows the profile button in place of the sign button.
        assertEquals(View.VISIBLE, main.findViewById(R.id.ic_profile_btn).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.ic_sign_btn).getVisibility());
        // The requests recorded since the reset must include a successful authorization.
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/v3/authorization") && r.status == 200));
    }

    @Test
    public void wrongPasswordShowsTheInvalidCredentialsDialog() throws Exception {
        SignInActivity signIn = openSignIn(home());
        submitEmailForm(signIn, StubServer.EMAIL, "not-the-password");
        assertTrue("error dialog", Screen.runUntil(() -> Screen.dialog(signIn) != null, 20_000));
        Dialog dialog = Screen.dialog(signIn);
        List<String> texts = Screen.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(signIn.getString(R.string.sign_in_error_desc)));
        // The sign-in screen stays open so the user can try again.
        assertFalse(signIn.isFinishing());
    }

    @Test
    public void invalidEmailIsRejectedBeforeAnyRequest() throws Exception {
        SignInActivity signIn = openSignIn(home());
        submitEmailForm(signIn, "not-an-email", StubServer.PASSWORD);
        // The error shows and no authorization request is recorded, so the email is checked inside
        // the app.
        assertTrue(Screen.runUntil(() -> texts(signIn).contains(signIn.getString(R.string.sign_up_invalid_email_error)), 5_000));
        assertTrue(server.requests().stream().noneMatch(r -> r.path.endsWith("/v3/authorization")));
        assertFalse(signIn.isFinishing());
    }

    // ---- device code / QR

    @Test
    public void deviceCodeConfirmedOnTheServerSignsTheAppIn() throws Exception {
        MainActivity main = home();
        SignInActivity signIn = openSignIn(main);
        // Right moves focus from the email option to the device-code option, and centre then
        // selects it.
        press(signIn, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(signIn, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull("code screen", shown(signIn, SignInQrCodeFragment.Companion.getTAG()));
        assertTrue("a code is handed out", Screen.runUntil(() -> !server.deviceCodes().isEmpty(), 20_000));
        // The server records each code it hands out, and the last one is the one this screen asked
        // for.
        String code = server.deviceCodes().get(server.deviceCodes().size() - 1);
        // The texts are joined so a code split across several views still matches.
        assertTrue("the screen shows " + code, Screen.runUntil(() -> String.join("", texts(signIn)).contains(code), 10_000));
        // Confirms the code on the server side, after which the app's next poll signs it in.
        assertTrue(server.confirmDeviceCode(code));
        MainActivity signedIn = returnToMain(main, signIn);
        assertEquals(View.VISIBLE, signedIn.findViewById(R.id.ic_profile_btn).getVisibility());
    }

    @Test
    public void anUnconfirmedCodeKeepsPollingAndStaysOnTheCodeScreen() throws Exception {
        SignInActivity signIn = openSignIn(home());
        press(signIn, KeyEvent.KEYCODE_DPAD_RIGHT);
        press(signIn, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(shown(signIn, SignInQrCodeFragment.Companion.getTAG()));
        // Two or more device-authorization requests show that the app polled again after being
        // refused.
        assertTrue("polled again after a refusal", Screen.runUntil(() -> server.requests().stream()
                .filter(r -> r.path.endsWith("/authorization/device")).count() >= 2, 15_000));
        // No code was confirmed, so every poll must have been refused with a 4xx or 5xx status.
        assertTrue(server.requests().stream().filter(r -> r.path.endsWith("/authorization/device")).allMatch(r -> r.status >= 400));
        assertFalse(signIn.isFinishing());
    }

    // ---- forgot password

    @Test
    public void forgotPasswordSendsTheResetRequest() throws Exception {
        SignInActivity signIn = openSignIn(home());
        // Opens the email form, whose reset button leads to the forgot-password form.
        press(signIn, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(shown(signIn, SignInEmailFragment.Companion.getTAG()));
        ((InputField) signIn.findViewById(R.id.sign_in_email_input)).getEditText().setText(StubServer.EMAIL);
        signIn.findViewById(R.id.sign_in_reset_pass_btn).performClick();
        assertNotNull("reset form", shown(signIn, ForgotPasswordFragment.Companion.getTAG()));
        signIn.findViewById(R.id.forgot_pass_reset_btn).performClick();
        assertTrue("email sent", Screen.runUntil(() -> Screen.dialog(signIn) != null, 20_000));
        // Exactly one reset request, carrying the email typed into the sign-in form. The reset
        // form itself was never typed into, so it took the address from there.
        assertEquals(List.of(StubServer.EMAIL), server.passwordResetRequests());
        assertTrue(Screen.texts(Screen.dialog(signIn).getWindow().getDecorView()).contains(signIn.getString(R.string.email_sent)));
    }

    @Test
    public void forgotPasswordWithAnInvalidEmailSendsNothing() throws Exception {
        SignInActivity signIn = openSignIn(home());
        press(signIn, KeyEvent.KEYCODE_DPAD_CENTER);
        assertNotNull(shown(signIn, SignInEmailFragment.Companion.getTAG()));
        ((InputField) signIn.findViewById(R.id.sign_in_email_input)).getEditText().setText("viewer@");
        // The malformed address typed here goes on to the reset form the same way.
        signIn.findViewById(R.id.sign_in_reset_pass_btn).performClick();
        assertNotNull(shown(signIn, ForgotPasswordFragment.Companion.getTAG()));
        signIn.findViewById(R.id.forgot_pass_reset_btn).performClick();
        assertTrue(Screen.runUntil(() -> texts(signIn).contains(signIn.getString(R.string.sign_up_invalid_email_error)), 5_000));
        // The error shows and no reset request is recorded, so the address is rejected inside the
        // app.
        assertTrue(server.passwordResetRequests().isEmpty());
    }
}
