/*
 * Test-thread helpers that move Robolectric's main looper forward in small steps while the app's
 * own threads do their work. Tests poll a condition with runUntil, then read the screen: texts
 * gathers visible strings from both plain views and Compose semantics, and dialog finds the one
 * that is showing. JobRule calls settle after each test so that late posts drain. savePng draws
 * the window into an image file.
 */
package axis.androidtv.sdk.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.compose.ui.node.RootForTest;
import androidx.compose.ui.semantics.SemanticsConfigurationKt;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsOwnerKt;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** What the start and the jobs' tests read off the running app: the main looper run until something shows, the texts on screen. */
public final class Screen {

    /**
     * Holds only static helpers and is never instantiated.
     */
    private Screen() {
    }

    /**
     * Runs the main looper (the app's network calls run on their own threads) until the condition holds; the
     * looper's clock moves on with the time waited, so the app's delayed posts run too.
     */
    public static boolean runUntil(BooleanSupplier condition, long timeoutMillis) throws InterruptedException {
        // The deadline uses wall-clock time because idleFor moves the looper's own clock, which
        // therefore cannot measure real waiting.
        long end = System.currentTimeMillis() + timeoutMillis;
        while (System.currentTimeMillis() < end) {
            // Each round advances the looper clock by 25 ms and runs whatever became due, so a
            // post delayed 1000 ms runs after about 40 rounds.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(25));
            if (condition.getAsBoolean()) {
                return true;
            }
            // A real sleep gives the network threads time to finish and post their replies before
            // the next round.
            Thread.sleep(25);
        }
        // On timeout this returns false rather than throwing. Callers either assert on the result
        // or, like SignInJobsTest.shown, ignore it.
        return false;
    }

    /**
     * Runs what the app's own threads still post to the main looper (network replies, list diffs) until nothing has
     * come for a while, so that none of it lands in the next test before its application is set up.
     */
    public static void settle() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Stops after 3 s of wall time even if posts keep arriving.
        long end = System.currentTimeMillis() + 3000;
        // Needs 12 idle checks in a row, about 300 ms of quiet at 25 ms per sleep. Any busy check
        // resets the count to 0.
        for (int quiet = 0; quiet < 12 && System.currentTimeMillis() < end; ) {
            quiet = main.isIdle() ? quiet + 1 : 0;
            // idle() runs only what is already due, without moving the clock forward the way
            // idleFor does.
            main.idle();
            Thread.sleep(25);
        }
    }

    /** The visible texts under a view, in drawing order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is invisible or gone hides its whole subtree, so its children are never
        // visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so an empty field adds nothing to the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof RootForTest) {
            // a Compose screen: the texts of its semantics nodes
            for (SemanticsNode node : SemanticsOwnerKt.getAllSemanticsNodes(((RootForTest) view).getSemanticsOwner(), false, true)) {
                // Unmerged nodes are read, so each text is listed on its own. A node can carry
                // several strings, and each one is added.
                List<AnnotatedString> text = SemanticsConfigurationKt.getOrNull(node.getConfig(), SemanticsProperties.INSTANCE.getText());
                if (text != null) {
                    text.forEach(t -> texts.add(t.getText()));
                }
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** The dialog on screen: a shown DialogFragment's or a plain one, else null. */
    public static Dialog dialog(FragmentActivity activity) {
        Dialog dialog = dialog(activity.getSupportFragmentManager());
        // Falls back to the latest plain dialog Robolectric has seen, but only while it is still
        // showing, so a dismissed dialog is not returned.
        if (dialog == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            dialog = ShadowDialog.getLatestDialog();
        }
        return dialog;
    }

    private static Dialog dialog(FragmentManager manager) {
        // Searches depth first. The first showing DialogFragment found, in list order and
        // including nested children, wins.
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                    && ((DialogFragment) fragment).getDialog().isShowing()) {
                return ((DialogFragment) fragment).getDialog();
            }
            // Only fragments that are added get their child manager searched.
            Dialog child = fragment.isAdded() ? dialog(fragment.getChildFragmentManager()) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    /** Saves the activity's window as a PNG (Robolectric's native graphics draw it). */
    public static void savePng(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Width and height are at least 1 because createBitmap rejects a zero size, as before the
        // first layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // Creates the parent directories so the output stream can open the file.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
