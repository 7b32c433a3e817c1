/*
 * Pins down how page paths become counter names. The main form drops surrounding slashes, spaces
 * and underscores, turns other non-word characters into underscores, joins segments with dots,
 * lowercases everything and ends with exactly one ".page". An empty path gives "home.page". The
 * other-platforms form only swaps slashes for dots and lowercases.
 */
package axis.android.sdk.client.analytics.provider

import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * How page paths become the counter names sent with page views.
 */
class CounterNameUtilTest {

    @Test
    fun pathsBecomeDottedLowerCaseNamesEndingInDotPage() {
        assertEquals("shows.drama.page", CounterNameUtil.getCounterNameFromPath("/shows/drama"))
        // Traced: the leading space is dropped, " " and "!" in "My Show!" each become "_", the
        // result is lowercased, "/" becomes ".", and ".page" is appended.
        assertEquals("my_show_.x.page", CounterNameUtil.getCounterNameFromPath(" My Show!/x"))
        assertEquals("search.page", CounterNameUtil.getCounterNameFromPath("/search.page"))
        // Underscores at the ends of the path are stripped as well, and the inner slash still
        // becomes a dot.
        assertEquals("a.b.page", CounterNameUtil.getCounterNameFromPath("/__a/b__"))
    }

    @Test
    fun noPathIsTheHomePage() {
        assertEquals("home.page", CounterNameUtil.getCounterNameFromPath(null))
        assertEquals("home.page", CounterNameUtil.getCounterNameFromPath("  "))
        assertEquals("home.page", CounterNameUtil.getCounterNameFromPath("/"))
    }

    @Test
    fun otherPlatformsOnlyDotTheSlashesAndLowerTheCase() {
        // Unlike the main form, the space inside "My Show" is kept as it is.
        assertEquals("shows.my show.page", CounterNameUtil.getOtherPlatformsCounterName("/Shows/My Show"))
        assertEquals("home.page", CounterNameUtil.getOtherPlatformsCounterName("/"))
    }
}
