/*
 * Runs the whole app once under Robolectric on a landscape TV-sized screen and reports what its
 * first screen settles on. start() builds MainActivity through setup(). Screen.runUntil then
 * drives the app until a dialog exists or the home pager holds text, for at most 60 seconds.
 * Whichever window is on top decides which texts are printed, and the activity's window is saved
 * as a PNG either way.
 */
package axis.androidtv.sdk.app;

import android.app.Dialog;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * Starts the program the way its host does: the stand-in backend (stubs/server) is already running on this machine
 * (the test run's listener starts it), Robolectric creates MainApplication and launches MainActivity, and the main
 * looper runs until the home page has loaded or an error dialog shows. Then it prints the texts the screen shows and
 * saves the window as target/start.png.
 *
 * <pre>mvn -B test -Dtest=Start</pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land")
public class Start {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The result of runUntil is not checked, so after 60 seconds with neither condition met
        // the test still prints whatever is on screen.
        Screen.runUntil(() -> Screen.dialog(activity) != null || homeShown(activity), 60_000);
        Dialog dialog = Screen.dialog(activity);
        // A dialog draws in its own window, so its texts are read from the dialog's decor view;
        // the activity's view would show only what lies behind it.
        View shown = dialog != null ? dialog.getWindow().getDecorView() : activity.getWindow().getDecorView();
        System.out.println("Screen:\n  " + String.join("\n  ", Screen.texts(shown)));
        Screen.savePng(activity, new File("target/start.png"));
    }

    private static boolean homeShown(MainActivity activity) {
        View container = activity.findViewById(R.id.home_pager);
        // The pager existing is not enough: home counts as shown only once some view inside it
        // carries text, that is, once its rows have been bound.
        return container != null && !Screen.texts(container).isEmpty();
    }
}
