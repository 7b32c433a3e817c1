/*
 * Each test hands LabelCleanser sample strings, including null and blank ones, and checks the
 * exact result.
 */
package uk.co.quarator.echo.util.cleansing;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The rules Echo applies to counter names, label keys and label values.
 */
public class LabelCleanserTest {

    private final LabelCleanser cleanser = new LabelCleanser();

    @Test
    public void counterNamesAreLowerCaseWordsJoinedByUnderscoresEndingInDotPage() {
        // Trimmed and lower-cased, with the space turned into "_", the "!!" dropped and ".page"
        // appended.
        assertEquals("my_page.page", cleanser.cleanCountername(" My Page!! "));
        // The double dot collapses to one, and the space in "Drama 1" becomes "_".
        assertEquals("shows.drama_1.page", cleanser.cleanCountername("Shows..Drama 1"));
        // A name already ending in ".page" gets no second suffix.
        assertEquals("home.page", cleanser.cleanCountername("home.page"));
    }

    @Test
    public void missingCounterNamesGetTheDefault() {
        assertEquals("no.name.page", cleanser.cleanCountername(null));
        assertEquals("no.name.page", cleanser.cleanCountername("   "));
    }

    @Test
    public void keysBecomeLowerCaseWordsAndBlankKeysNull() {
        // The hyphen becomes "_" as the space does.
        assertEquals("custom_var_1", cleanser.cleanLabelKey(" Custom Var-1 "));
        assertNull(cleanser.cleanLabelKey(" "));
        assertNull(cleanser.cleanLabelKey(null));
    }

    @Test
    public void valuesAreCleansedByTheRuleOfTheirKey() {
        // strict
        assertEquals("my-app-2", cleanser.cleanLabelValue("app_name", " My App (2) "));
        // counter name
        assertEquals("home.page", cleanser.cleanLabelValue("name", "Home"));
        // no cleansing
        assertEquals(" AbC|1 ", cleanser.cleanLabelValue("bbc_hid", " AbC|1 "));
        // any other key: trimmed, bars replaced
        assertEquals("Drama ! Crime", cleanser.cleanLabelValue("custom_var_1", " Drama | Crime "));
        // A value that is blank after trimming gives null.
        assertNull(cleanser.cleanLabelValue("custom_var_1", "  "));
    }
}
