package axis.androidtv.sdk.app;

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

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import axis.androidtv.sdk.app.template.page.signout.ui.SignOutActivity;
import stubserver.StubServer;

/** Account jobs (flows 14–18 and token refresh), signed in with the seeded account through the app's email sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class AccountJobsTest {

    @Before
    public void resetServer() {
        server.reset();
    }

    /** The view showing exactly this text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the nearest clickable view around the text, as the remote's centre key would. */
    static void click(View root, String text) {
        View view = find(root, text);
        assertNotNull("on screen: " + text + " in " + Screen.texts(root), view);
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    static View decor(MainActivity main) {
        return main.getWindow().getDecorView();
    }

    static MainActivity openAccount() throws InterruptedException {
        MainActivity main = signedInHome();
        main.findViewById(R.id.ic_profile_btn).performClick();
        boolean ok = Screen.runUntil(() -> find(decor(main), "Switch profile") != null, 20_000);
        if (!ok) {
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                System.out.println("DEBUG fragment " + f + " resumed=" + f.isResumed() + " view=" + f.getView()
                        + (f.getView() != null ? " vis=" + f.getView().getVisibility() + " shown=" + f.getView().isShown() + " texts=" + dump(f.getView()) : ""));
            }
        }
        assertTrue("account page: " + Screen.texts(decor(main)), ok);
        return main;
    }

    static String dump(View v) {
        StringBuilder b = new StringBuilder(v.getClass().getSimpleName() + (v.getVisibility() == View.VISIBLE ? "" : "(hidden)"));
        if (v instanceof TextView) b.append("'").append(((TextView) v).getText()).append("'");
        if (v instanceof ViewGroup) { b.append("["); for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i))).append(","); b.append("]"); }
        return b.toString();
    }

    // ---- job 15: account page

    @Test
    @Ignore("the account page's list gets no layout manager: app:layoutManager in fragment_account.xml resolves to the app's"
            + " attr id, while RecyclerView reads the checked-in androidx.recyclerview.R ids, which build/resources.py can't pin for attrs")
    public void profileButtonOpensTheAccountPage() throws Exception {
        MainActivity main = openAccount();
        List<String> texts = Screen.texts(decor(main));
        assertTrue(texts.toString(), texts.contains("Sam") && texts.contains("Jo"));
        assertTrue(texts.toString(), String.join(" ", texts).contains(StubServer.EMAIL));
    }

    /** Opens the nav bar's menu, focuses the Account category and clicks one of its entries. */
    static void menuAccountEntry(MainActivity main, String entry) throws InterruptedException {
        main.findViewById(R.id.ic_menu_btn).performClick();
        assertTrue("menu", Screen.runUntil(() -> Screen.dialog(main) != null, 10_000));
        View menu = Screen.dialog(main).getWindow().getDecorView();
        View account = find(menu, main.getString(R.string.menu_account));
        assertNotNull(Screen.texts(menu).toString(), account);
        while (!account.isFocusable() && account.getParent() instanceof View) {
            account = (View) account.getParent();
        }
        account.requestFocus();
        assertTrue(entry + " in " + Screen.texts(menu), Screen.runUntil(() -> find(menu, entry) != null, 5_000));
        click(menu, entry);
    }

    // ---- jobs 14/16: profile switch with PIN

    @Test
    public void switchingToALockedProfileAsksForThePin() throws Exception {
        MainActivity main = signedInHome();
        menuAccountEntry(main, "Switch Profile");
        assertTrue("profile selection", Screen.runUntil(() -> main.findViewById(R.id.profile_list_view_horizontal) != null
                && find(main.findViewById(R.id.profile_list_view_horizontal), "Jo") != null, 20_000));
        assertNotNull(find(main.findViewById(R.id.profile_list_view_horizontal), "Sam"));
        click(main.findViewById(R.id.profile_list_view_horizontal), "Jo");
        assertTrue("PIN dialog", Screen.runUntil(() -> Screen.dialog(main) != null && Screen.dialog(main).findViewById(R.id.pin_edit_text) != null, 10_000));
        ((EditText) Screen.dialog(main).findViewById(R.id.pin_edit_text)).setText(StubServer.PIN);
        assertTrue("hard refresh after the switch", Screen.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20_000));
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(server.requests().stream().anyMatch(r -> r.path.endsWith("/authorization/profile") && r.status == 200
                && r.body.contains("p-2")));
    }

    // ---- job 18: sign-out

    @Test
    public void signOutFromTheMenuReturnsHomeSignedOut() throws Exception {
        MainActivity main = signedInHome();
        menuAccountEntry(main, "Sign Out");
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(SignOutActivity.class.getName(), intent.getComponent().getClassName());
        SignOutActivity signOut = Robolectric.buildActivity(SignOutActivity.class, intent).setup().get();
        assertTrue(Screen.runUntil(() -> signOut.findViewById(R.id.sign_out_text) != null, 10_000));
        signOut.findViewById(R.id.sign_out_text).performClick();
        assertTrue("sign-out screen closes", Screen.runUntil(signOut::isFinishing, 20_000));
        assertTrue(server.requests().stream().anyMatch(r -> r.method.equals("DELETE") && r.path.endsWith("/authorization")));
        shadowOf(main).receiveResult(intent, shadowOf(signOut).getResultCode(), shadowOf(signOut).getResultIntent());
        MainActivity after = SignInJobsTest.home(Robolectric.buildActivity(MainActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
        assertEquals(View.VISIBLE, after.findViewById(R.id.ic_sign_btn).getVisibility());
    }

    // ---- token expiry: the interceptor refreshes and the call goes through

    @Test
    public void expiredTokensAreRefreshedAndTheCallSucceeds() throws Exception {
        MainActivity main = signedInHome();
        server.expireTokens();
        menuAccountEntry(main, "Switch Profile");
        assertTrue("profile selection", Screen.runUntil(() -> main.findViewById(R.id.profile_list_view_horizontal) != null
                && find(main.findViewById(R.id.profile_list_view_horizontal), "Jo") != null, 20_000));
        click(main.findViewById(R.id.profile_list_view_horizontal), "Jo");
        assertTrue(Screen.runUntil(() -> Screen.dialog(main) != null && Screen.dialog(main).findViewById(R.id.pin_edit_text) != null, 10_000));
        ((EditText) Screen.dialog(main).findViewById(R.id.pin_edit_text)).setText(StubServer.PIN);
        assertTrue(Screen.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null, 20_000));
        List<StubServer.Request> calls = server.requests();
        assertTrue(calls.toString(), calls.stream().anyMatch(r -> r.path.endsWith("/authorization/refresh") && r.status == 200));
        StubServer.Request last = calls.stream().filter(r -> r.path.endsWith("/authorization/profile")).reduce((a, b) -> b).get();
        assertEquals(200, last.status);
    }
}
