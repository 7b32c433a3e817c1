/*
 * Picks colors out of a theme list in two steps. First it takes the color list of the first theme
 * with the requested type, then it finds the color with the requested name in that list. The
 * primary, secondary and tertiary getters chain both steps and return null when either step finds
 * nothing.
 */
package axis.android.sdk.client.util;

import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.Theme;
import axis.android.sdk.service.model.ThemeColor;

import java.util.Collections;
import java.util.List;

public class ThemeUtils {
    /**
     * The keys are compared with the colors' names through StringUtils.isEqual.
     */
    public static final String KEY_COLOR_PRIMARY = "Primary";
    public static final String KEY_COLOR_SECONDARY = "Secondary";
    public static final String KEY_COLOR_TERTIARY = "Tertiary";

    private ThemeUtils() {
    }

    public static ThemeColor getPrimaryColor(List<Theme> themeList, Theme.TypeEnum theme) {
        List<ThemeColor> colorList = getThemeColors(themeList, theme);
        return getThemeColor(colorList, KEY_COLOR_PRIMARY);
    }

    public static ThemeColor getSecondaryColor(List<Theme> themeList, Theme.TypeEnum theme) {
        List<ThemeColor> colorList = getThemeColors(themeList, theme);
        return getThemeColor(colorList, KEY_COLOR_SECONDARY);
    }

    public static ThemeColor getTertiaryColor(List<Theme> themeList, Theme.TypeEnum theme) {
        List<ThemeColor> colorList = getThemeColors(themeList, theme);
        return getThemeColor(colorList, KEY_COLOR_TERTIARY);
    }

    public static List<ThemeColor> getBackgroundThemeColors(List<Theme> themeList) {
        return getThemeColors(themeList, Theme.TypeEnum.BACKGROUND);
    }

    public static List<ThemeColor> getTextThemeColors(List<Theme> themeList) {
        return getThemeColors(themeList, Theme.TypeEnum.TEXT);
    }

    public static List<ThemeColor> getCustomThemeColors(List<Theme> themeList) {
        return getThemeColors(themeList, Theme.TypeEnum.CUSTOM);
    }

    /**
     * The first theme with a matching type wins. If none matches, an immutable empty list is
     * returned. A null themeList throws on iteration.
     */
    public static List<ThemeColor> getThemeColors(List<Theme> themeList, Theme.TypeEnum theme) {
        for (Theme t : themeList) {
            if (t.getType() == theme) {
                return t.getColors();
            }
        }
        return Collections.emptyList();
    }

    /**
     * A null list is accepted, which covers a matching theme whose colors are null. When no color
     * has the requested name, the result is null.
     */
    public static ThemeColor getThemeColor(List<ThemeColor> colorList, String colorType) {
        if (colorList != null) {
            for (ThemeColor color : colorList) {
                if (StringUtils.isEqual(color.getName(), colorType)) {
                    return color;
                }
            }
        }

        return null;
    }
}
