/*
 * Resolves an app path or a page key to a PageRoute by walking the configured sitemap in order and
 * taking the first summary that matches. A summary matches when its path equals the given one, or
 * when it holds a {name} placeholder and cutting a value out of the path and substituting it back
 * reproduces the path.
 */
package axis.android.sdk.client.page;

import axis.android.sdk.client.config.ConfigModel;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.PageSummary;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SiteMapLookup {
    private static final String TAG = SiteMapLookup.class.getSimpleName();

    /**
     * Non-greedy, so group 1 is only the text inside the first pair of braces.
     */
    private static final String REG_EX = "\\{(.*?)\\}";
    private final ConfigModel configModel;

    public SiteMapLookup(ConfigModel configModel) {
        this.configModel = configModel;
    }

    /**
     * Returns null, after a warning, when config or sitemap is missing, and null when no summary
     * matches; earlier sitemap entries win over later ones.
     */
    public PageRoute getPageRoute(String path) {
        if (configModel == null || configModel.getSitemap() == null) {
            AxisLogger.instance().w(TAG, "config model/sitemap can not be null");
            return null;
        }
        for (PageSummary pageSummary : configModel.getSitemap()) {
            PageRoute value = getAvailableRoute(pageSummary, path);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    public PageRoute getPageRouteFromKey(String key) {
        if (configModel == null || configModel.getSitemap() == null) {
            AxisLogger.instance().w(TAG, "configmodel/sitemap can not be null");
            return null;
        }

        for (PageSummary pageSummary : configModel.getSitemap()) {
            if (StringUtils.isEqual(pageSummary.getKey(), key)) {
                // Passing the summary's own path normally takes the equality branch, so the route
                // carries no parameter and its path may still contain the raw placeholder.
                PageRoute value = getAvailableRoute(pageSummary, pageSummary.getPath());
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    /*
     * Parse the given uri and extract a key with the given regular expression.
     * */
    private PageRoute getAvailableRoute(PageSummary pageSummary, String path) {
        if (pageSummary != null && !StringUtils.isNull(path)) {

            if (StringUtils.isEqual(pageSummary.getPath(), path)) {
                return new PageRoute(pageSummary, path, null, null, pageSummary.getTemplate());
            } else {
                if (!StringUtils.isNull(pageSummary.getPath()) && pageSummary.getPath().contains("{")) {

                    //search for {???} and capture ??? to go to inner brackets
                    Pattern pattern = Pattern.compile(REG_EX);

                    Matcher matcher = pattern.matcher(pageSummary.getPath());

                    try {
                        if (matcher.find()) {

                            String key = matcher.group(1);

                            // Rejects paths too short to hold a character at the placeholder
                            // position, e.g. /movies/{id} has its brace at index 8, so /movies/
                            // (length 8) returns null.
                            if (path.length() - 1 < pageSummary.getPath().indexOf('{')) {
                                return null;
                            }

                            // The value starts at the brace's index and stops before the next
                            // slash: /movies/42/info yields 42.
                            String value = path.substring(pageSummary.getPath().indexOf('{'));

                            if (value.contains("/")) {
                                int index = value.indexOf('/');
                                value = value.substring(0, index);
                            }

                            // quoteReplacement keeps a $ or backslash in the value from being read
                            // as a group reference.
                            String substitutedPath = matcher.replaceFirst(Matcher.quoteReplacement(value));

                            // Equality confirms the text around the placeholder matches too:
                            // /movies/42 against /movies/{id} gives key id and value 42, while
                            // /movies/42/info rebuilds as /movies/42 and fails. Only the first
                            // placeholder is substituted.
                            if (StringUtils.isEqual(path, substitutedPath)) {
                                return new PageRoute(pageSummary, path, key, value, pageSummary.getTemplate());
                            }
                        } else {
                            AxisLogger.instance().e(TAG, "Could not find a match with the given pattern");
                        }
                    } catch (IllegalStateException | StringIndexOutOfBoundsException e) {
                        // Either exception is logged at debug level and the method falls through
                        // to return null.
                        AxisLogger.instance().d(TAG, e.getMessage());
                    }
                }
            }
        }
        return null;
    }
}
