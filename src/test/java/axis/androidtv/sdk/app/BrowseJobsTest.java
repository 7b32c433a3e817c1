package axis.androidtv.sdk.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

/** Issue 5, browse jobs: home page and nav tabs, hero rows, menu, item detail, list pages, search, language, errors. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land")
public class BrowseJobsTest {

    private final StubServer server = StubServer.start();

    @Before
    public void setUp() {
        server.reset();
        server.setRegion("US");
    }

    // flow 1: the home page with the nav bar and the rows of the served home page
    @Test
    public void homeShowsNavBarAndRows() throws Exception {
        MainActivity activity = startHome();
        List<String> texts = Screen.texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(List.of("Home", "Movies", "Series", "Start watching", "Some lights are kept for someone.")));
    }

    // flow 1: focusing a nav tab turns the pager to that page, whose rows load
    @Test
    public void navTabShowsItsPage() throws Exception {
        MainActivity activity = startHome();
        ViewPager pager = activity.findViewById(R.id.home_pager);
        findText(activity.findViewById(R.id.tab_layout), "Movies").requestFocus();
        assertTrue(Screen.runUntil(() -> pager.getCurrentItem() == 1 && Screen.texts(pager).contains("Drama"), 20_000));
        assertEquals(1, pager.getCurrentItem());
    }

    static MainActivity startHome() throws InterruptedException {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue("home page did not load", Screen.runUntil(() -> {
            View pager = activity.findViewById(R.id.home_pager);
            return pager != null && !Screen.texts(pager).isEmpty();
        }, 60_000));
        return activity;
    }

    /** The visible TextView under root showing exactly text, or null. */
    static TextView findText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
