/*
 * Wraps a TextEntryViewModel for a text editorial row. It supplies text, title, tag line,
 * alignment and colour, with fixed defaults when page entry properties are null. It holds an
 * isLoaded flag that the view holders set after their first populate. getMarkDownContent rewrites
 * links: extractUrlsFromString collects regex matches in order, addSchemaToUri builds each
 * replacement, and the replacements are applied one after another to a copy of the text.
 */
package axis.androidtv.sdk.app.template.pageentry.editorial.viewmodel;

import android.content.Context;
import android.util.Patterns;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PageEntryProperties;
import axis.android.sdk.client.ui.pageentry.PropertyKey;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.service.model.PageEntry;
import axis.android.sdk.uicomponents.UiUtils;
import axis.androidtv.sdk.app.template.pageentry.TextEntryViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Ed2ViewModel {
    // Matches markdown links "[text](url)" as well as bare web URLs outside of them
    private final static Pattern MARKDOWN_WEB_URL = Pattern.compile("(\\[[^\\[\\]\\(\\)]*\\]\\(\\s*[^\\[\\]\\(\\)]*\\s*\\))|((?<=[^\\[])\\s*" +
            Patterns.WEB_URL.toString() +
            "\\s*(?!\\]))|((?<=[^\\(])\\s*" +
            Patterns.WEB_URL.toString() +
            "\\s*(?!\\)))");

    private final TextEntryViewModel textEntryViewModel;
    /**
     * False until a view holder's populate sets it; bindPageEntry checks it to avoid filling the
     * row twice.
     */
    private boolean isLoaded;

    public Ed2ViewModel(TextEntryViewModel textEntryViewModel) {
        this.textEntryViewModel = textEntryViewModel;
    }

    public String getText() {
        return textEntryViewModel.getText();
    }

    public String getRowTitle() {
        return textEntryViewModel.getRowTitle();
    }

    public String getCustomTagLine() {
        // Null when the row has no page entry properties.
        return getPageEntryProperties() != null ? getPageEntryProperties().getStringPropertyValue(PropertyKey.CUSTOM_TAG_LINE) : null;
    }

    public PageEntryProperties getPageEntryProperties() {
        return textEntryViewModel.getPageEntryProperties();
    }

    public PageEntry getPageEntry() {
        return textEntryViewModel.getPageEntry();
    }

    public PropertyValue getTextHorizontalAlignment() {
        // LEFT is returned both when properties are missing and as the default passed for an
        // absent alignment key.
        return getPageEntryProperties() != null ? getPageEntryProperties().getCustomPropertyValue(PropertyKey.TEXT_HORIZONTAL_ALIGNMENT, PropertyValue.LEFT) : PropertyValue.LEFT;
    }

    public ColorProperty getTextColorProperty(Context context, int defaultColorId) {
        // The fallback colour comes from defaultColorId, with a second value of 100.0. It is
        // returned when properties are null and is passed as the default for a missing TEXT_COLOR
        // key.
        final ColorProperty def = new ColorProperty(UiUtils.getColorResource(context, defaultColorId), 100.0);
        return getPageEntryProperties() != null ? getPageEntryProperties().getColorProperty(PropertyKey.TEXT_COLOR, def) : def;
    }

    public String getMarkDownContent(String text) {
        final List<UrlHolder> urls = extractUrlsFromString(text);
        final StringBuilder builder = new StringBuilder(text);
        int start = 0;
        for (UrlHolder urlHolder : urls) {
            final String uri = addSchemaToUri(urlHolder.getUrl());
            // The search starts at the end of the previous replacement in the builder; on a miss,
            // start stays where it was.
            final int startUrlIndex = builder.indexOf(urlHolder.getUrl(), start);
            if (startUrlIndex != -1) {
                builder.replace(startUrlIndex, startUrlIndex + urlHolder.getUrl().length(), uri);
                start = startUrlIndex + uri.length();
            }
        }
        return builder.toString();
    }

    public boolean isLoaded() {
        return isLoaded;
    }

    public void setLoaded(boolean loaded) {
        isLoaded = loaded;
    }

    private String addSchemaToUri(String url) {
        // Markdown matches end with ')', so the link is the text after the first '(' up to the
        // last character. "[docs](example.com)" gives "example.com".
        final String link = url.startsWith("[") ? url.substring(url.indexOf('(') + 1, url.length() - 1) : url;
        // Searching for the trimmed link keeps any spaces inside the parentheses out of the
        // replaced span.
        final int startIndex = url.startsWith("[") ? url.indexOf(link.trim(), url.indexOf('(') + 1) : url.indexOf(link.trim());
        final int endIndex = startIndex + link.trim().length();
        final String uri = !link.trim().startsWith("https://") ? !link.trim().startsWith("http://") ? "http://" + link.trim() : link.trim() : link.trim();
        final StringBuilder builder = new StringBuilder(url);
        if (url.startsWith("[")) {
            return builder.replace(startIndex, endIndex, uri).toString();
        }
        return builder.replace(startIndex, endIndex, "[" + url.trim() + "]" + "(" + uri + ")").toString();
    }

    private List<UrlHolder> extractUrlsFromString(String string) {
        final List<UrlHolder> urls = new ArrayList<>();
        Matcher matcher = MARKDOWN_WEB_URL.matcher(string);

        // Matches are found left to right without overlap, which is the order getMarkDownContent
        // replaces them in.
        while (matcher.find()) {
            int index = matcher.start(0);
            int endIndex = matcher.end(0);
            String item = string.substring(matcher.start(0), matcher.end(0));
            urls.add(new UrlHolder(index, endIndex, item));
        }
        return urls;
    }

    /**
     * Holds one match: its text and its start and end offsets in the original string, not in the
     * builder being edited.
     */
    public class UrlHolder {
        int index;
        int endIndex;
        String url;

        public UrlHolder(int index, int endIndex, String url) {
            this.index = index;
            this.endIndex = endIndex;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public int getEndIndex() {
            return endIndex;
        }
    }
}
