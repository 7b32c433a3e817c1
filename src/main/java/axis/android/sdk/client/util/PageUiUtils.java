/*
 * Applies layout data from the service to Android views. It maps alignment values to text
 * alignment, gravity and layout rules, and parses color strings into text colors, backgrounds,
 * strokes and gradients. It also computes image and grid sizes from screen size and resources, and
 * opens URLs in another app. Color failures follow one pattern: a string that does not parse is
 * logged and skipped, or for TextView text it is replaced by a fallback. Layout-param casts that
 * fail are logged and leave the view unchanged.
 */
package axis.android.sdk.client.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import axis.android.sdk.client.ui.pageentry.ColorProperty;
import axis.android.sdk.client.ui.pageentry.PropertyValue;
import axis.android.sdk.client.util.image.Image;
import axis.android.sdk.client.util.image.ImageType;
import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.util.StringUtils;
import axis.android.sdk.service.model.ThemeColor;
import axis.android.sdk.uicomponents.UiUtils;

import java.util.Map;

public class PageUiUtils {

    private static final String TAG = "PageUiUtils";
    private static final String COLOR_PROPERTY_UPDATE_FAIL = "Color property update not successful";
    /**
     * Fallback colors are ARGB ints. This one is opaque black.
     */
    public static int FALLBACK_UNFOCUSED_BACKGROUND_COLOR = 0xFF000000;
    /**
     * White with alpha 0x32, which is about 20% opaque.
     */
    public static int FALLBACK_FOCUSED_BACKGROUND_COLOR = Color.parseColor("#32ffffff");
    /**
     * Opaque white. It is used only when a TextView color string fails to parse.
     */
    public static int FALLBACK_TEXT_COLOR = 0xFFFFFFFF;

    private PageUiUtils() {
    }

    /**
     * A scaling preference of 1 multiplies the screen height by the ratio, and any other value
     * divides by it. The int cast truncates. For example, a height of 1080 with a ratio of 1.5
     * gives 1620 or 720.
     */
    public static int getAspectWidth(Context context, ImageType imageType) {
        if (imageType.getScalingPreference() == 1) {
            return (int) (UiUtils.getScreenHeight(context) * imageType.getAspectRatio());
        } else {
            return (int) (UiUtils.getScreenHeight(context) / imageType.getAspectRatio());
        }
    }

    /**
     * Uses the same preference rule as getAspectWidth, but starts from the screen width.
     */
    public static int getAspectHeight(Context context, ImageType imageType) {
        if (imageType.getScalingPreference() == 1) {
            return (int) (UiUtils.getScreenWidth(context) * imageType.getAspectRatio());
        } else {
            return (int) (UiUtils.getScreenWidth(context) / imageType.getAspectRatio());
        }
    }

    /**
     * Rounds to the nearest pixel. For example, a width of 300 with a ratio of 16/9 gives 168.75,
     * which rounds to 169.
     */
    public static int getAspectHeight(ImageType imageType, int width) {
        return Math.round(width / imageType.getAspectRatio());
    }

    /**
     * This is the inverse of getAspectHeight. For example, a height of 169 with a ratio of 16/9
     * gives 300.4, which rounds to 300.
     */
    public static int getAspectWidth(ImageType imageType, int height) {
        return Math.round(height * imageType.getAspectRatio());
    }

    /**
     * Vertical values and any other unlisted value fall back to start alignment. A null
     * propertyValue makes the switch throw a NullPointerException.
     */
    public static void setTextAlignment(PropertyValue propertyValue, TextView view) {
        switch (propertyValue) {
            case LEFT:
                view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                break;
            case CENTER:
                view.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                break;
            case RIGHT:
                view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                break;
            default:
                view.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                break;
        }
    }

    /**
     * setGravity replaces the whole gravity, so each call applies a single horizontal or vertical
     * value and drops any earlier one.
     */
    public static void setLinearLayoutGravity(PropertyValue propertyValue, LinearLayout view) {
        switch (propertyValue) {
            case LEFT:
                view.setGravity(Gravity.START);
                break;
            case CENTER:
                view.setGravity(Gravity.CENTER_HORIZONTAL);
                break;
            case RIGHT:
                view.setGravity(Gravity.END);
                break;
            case TOP:
                view.setGravity(Gravity.TOP);
                break;
            case MIDDLE:
                view.setGravity(Gravity.CENTER_VERTICAL);
                break;
            case BOTTOM:
                view.setGravity(Gravity.BOTTOM);
                break;
            default:
                view.setGravity(Gravity.START);
                break;
        }
    }

    /**
     * addRule adds to the rules already on the params, so repeated calls with different values
     * accumulate. If the view's params are not RelativeLayout params, the cast fails, the error is
     * logged and the view is unchanged. Unlisted values align to the parent's bottom.
     */
    public static void setRelativeLayoutRules(PropertyValue propertyValue, View view) {
        try {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
            switch (propertyValue) {
                case LEFT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_START);
                    break;
                case CENTER:
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    break;
                case RIGHT:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
                    break;
                case TOP:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    break;
                case MIDDLE:
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    break;
                case BOTTOM:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
                default:
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    break;
            }
        } catch (ClassCastException e) {
            AxisLogger.instance().e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Unlike the RelativeLayout rules, this assignment replaces any earlier gravity. Unlisted
     * values map to bottom.
     */
    public static void setLinearLayoutRules(PropertyValue property, View view) {
        try {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
            switch (property) {
                case LEFT:
                    layoutParams.gravity = Gravity.START;
                    break;
                case CENTER:
                    layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                    break;
                case RIGHT:
                    layoutParams.gravity = Gravity.END;
                    break;
                case TOP:
                    layoutParams.gravity = Gravity.TOP;
                    break;
                case MIDDLE:
                    layoutParams.gravity = Gravity.CENTER_VERTICAL;
                    break;
                case BOTTOM:
                    layoutParams.gravity = Gravity.BOTTOM;
                    break;
                default:
                    layoutParams.gravity = Gravity.BOTTOM;
                    break;
            }
        } catch (ClassCastException e) {
            AxisLogger.instance().e(TAG, e.getMessage(), e);
        }
    }

    /**
     * A color string that fails to parse falls back to opaque white. Opacity is applied even when
     * no color string is set.
     */
    public static void setTextColorProperty(TextView textView, @NonNull ColorProperty color) {
        if (!StringUtils.isNull(color.getColor())) {
            try {
                textView.setTextColor(Color.parseColor(color.getColor()));
            } catch (IllegalArgumentException e) {
                textView.setTextColor(FALLBACK_TEXT_COLOR);
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
        setOpacity(textView, color);
    }

    /**
     * Updates the text color only when a color value is set.
     * @param textView view to update
     * @param textColor text color property
     */
    public static void setTextColorPropertySafe(TextView textView, @NonNull ColorProperty textColor) {
        // Because the delegate is called only when a color is set, opacity is skipped too when the
        // color is null.
        if (!StringUtils.isNull(textColor.getColor())) {
            setTextColorProperty(textView, textColor);
        }
    }
    /**
     * A color that fails to parse leaves the background as it was. Opacity is still applied to the
     * whole view.
     */
    public static void setBackgroundColorProperty(View view, @NonNull ColorProperty color) {
        if (!StringUtils.isNull(color.getColor())) {
            try {
                view.setBackgroundColor(Color.parseColor(color.getColor()));
            } catch (IllegalArgumentException e) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
        setOpacity(view, color);
    }

    /**
     * Only the drawable's fill changes here, and no opacity is applied. setButtonBackground
     * applies opacity to the view separately.
     */
    public static void setBackgroundColorProperty(GradientDrawable gradientDrawable, @NonNull ColorProperty color) {
        if (!StringUtils.isNull(color.getColor())) {
            try {
                gradientDrawable.setColor(Color.parseColor(color.getColor()));
            } catch (IllegalArgumentException e) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
    }

    /**
     * Opacity is a percentage. For example, 50 becomes an alpha of 0.5f on the whole view.
     */
    public static void setOpacity(View view, @NonNull ColorProperty color) {
        if (color.getOpacity() != null) {
            view.setAlpha((float) (color.getOpacity() / 100.0));
        }
    }

    /**
     * Unlike the TextView overload, a parse failure leaves the button's text color unchanged.
     * Calls made with a Button reference resolve to this overload.
     */
    public static void setTextColorProperty(Button button, @NonNull ColorProperty color) {
        if (!StringUtils.isNull(color.getColor())) {
            try {
                button.setTextColor(Color.parseColor(color.getColor()));
            } catch (IllegalArgumentException e) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
        setOpacity(button, color);
    }

    /**
     * Unlike ColorProperty opacity, the theme opacity goes to setAlpha as is, without dividing by
     * 100.
     */
    public static void setTextThemeColor(TextView textView, ThemeColor themeColor) {
        if (!StringUtils.isNull(themeColor.getValue())) {
            try {
                textView.setTextColor(Color.parseColor(themeColor.getValue()));
            } catch (IllegalArgumentException e) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
        if (themeColor.getOpacity() != null) {
            textView.setAlpha(themeColor.getOpacity());
        }
    }

    /**
     * applyOpacity lets callers set the color without changing the view's alpha.
     */
    public static void setBackgroundThemeColor(View view, ThemeColor themeColor, boolean applyOpacity) {
        if (!StringUtils.isNull(themeColor.getValue())) {
            try {
                view.setBackgroundColor(Color.parseColor(themeColor.getValue()));
            } catch (IllegalArgumentException e) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
        if (applyOpacity && themeColor.getOpacity() != null) {
            view.setAlpha(themeColor.getOpacity());
        }
    }

    /**
     * Applies both the color and the opacity.
     */
    public static void setBackgroundThemeColor(View view, ThemeColor themeColor) {
        setBackgroundThemeColor(view, themeColor, true);
    }

    /**
     * Builds a linear gradient that runs from the theme color to fully transparent along the given
     * orientation, and uses it as the new background. A null value or one that fails to parse
     * leaves the background untouched.
     */
    public static void setGradientDrawable(View view, ThemeColor themeColor, GradientDrawable.Orientation orientation) {
        if (!StringUtils.isNull(themeColor.getValue())) {
            try {
                int[] colors = {Color.parseColor(themeColor.getValue()), Color.TRANSPARENT};
                GradientDrawable gradientDrawable = new GradientDrawable(orientation, colors);
                gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                view.setBackground(gradientDrawable);
            } catch (IllegalArgumentException e) {
                AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
            }
        }
    }

    public static void openExternalUrl(Context context, String urlPath) {
        if (!URLUtil.isHttpUrl(urlPath) && !URLUtil.isHttpsUrl(urlPath)) {
            urlPath = "http://" + urlPath;
        }
        try {
            Intent webIntent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(urlPath));
            context.startActivity(webIntent);
        } catch (ActivityNotFoundException e) {
            AxisLogger.instance().e(TAG, "URL path is not valid", e);
        }
    }

    public static boolean isImageAvailable(@NonNull ImageType imageType, Map<String, String> imageMap) {
        // The key is the type's string form, the same form checkPutImage in ItemDataUtils parses
        // back into an ImageType.
        return imageMap != null && imageMap.containsKey(imageType.toString());
    }

    public static String getCssAlignment(PropertyValue alignment) {
        return alignment.toString();
    }

    /**
     * The background must be a GradientDrawable, otherwise the cast fails and the error is logged.
     * mutate() gives this view its own drawable state, so the color change does not spread to
     * other views that share the same drawable resource. Both the fill and the opacity change only
     * when a color is set.
     */
    public static void setButtonBackground(View buttonView, @NonNull ColorProperty buttonBackgroundColor) {
        try {
            GradientDrawable backgroundFocussed = (GradientDrawable) buttonView.getBackground();
            backgroundFocussed.mutate();
            if (!StringUtils.isNull(buttonBackgroundColor.getColor())) {
                setBackgroundColorProperty(backgroundFocussed, buttonBackgroundColor);
                setOpacity(buttonView, buttonBackgroundColor);
            }
        } catch (ClassCastException e) {
            AxisLogger.instance().e(TAG, "gradient drawable does not exist for the button", e);
        }
    }

    /**
     * A missing color is filled from the fallback color resource into the caller's ColorProperty,
     * so that object keeps the fallback afterwards. The stroke width comes from the dimension
     * resource, truncated to whole pixels.
     */
    public static void setStrokeColorProperty(View buttonView, @NonNull ColorProperty buttonStrokeColor, int defaultFallBackColor, int dimensionRes) {
        try {
            GradientDrawable backgroundUnfocussed = (GradientDrawable) buttonView.getBackground();
            backgroundUnfocussed.mutate();
            if (StringUtils.isNull(buttonStrokeColor.getColor())) {
                buttonStrokeColor.setColor(UiUtils.getHexFromColorResource(buttonView.getContext(), defaultFallBackColor));
            }
            // Color.parseColor may throw IllegalArgumentException here, which is
            // caught and logged below.
            backgroundUnfocussed.setStroke((int) buttonView.getContext().getResources().getDimension(dimensionRes), Color.parseColor(buttonStrokeColor.getColor()));
        } catch (ClassCastException e) {
            AxisLogger.instance().e(TAG, "gradient drawable does not exist for the button", e);
        } catch (IllegalArgumentException e) {
            AxisLogger.instance().e(TAG, COLOR_PROPERTY_UPDATE_FAIL, e);
        }
    }

    public static String buildImageTypeUrl(ImageType imageType, String imagePath) {
        // The URL comes from Image.buildUri, which combines the type and the path.
        return new Image(imageType, imagePath).buildUri().toString();
    }

    /**
     * Any value other than RIGHT or CENTER, including null, maps to view-start alignment. The
     * comparisons use ==, so null does not throw.
     */
    public static int convertTextAlignment(PropertyValue textAlignProperty) {
        if (textAlignProperty == PropertyValue.RIGHT) {
            return View.TEXT_ALIGNMENT_VIEW_END;
        } else if (textAlignProperty == PropertyValue.CENTER) {
            return View.TEXT_ALIGNMENT_CENTER;
        }
        return View.TEXT_ALIGNMENT_VIEW_START;
    }

    /**
     * @param numOfItemColumns number of item column
     * @param columnSize column size in pixel
     * @param gutterSize gutter size in pixel
     * @return item width in pixel
     */
    public static int getItemWidth(int numOfItemColumns, int columnSize, int gutterSize) {
        // An item spans its columns plus the gutters between them. For example, 3 columns of 100
        // with a gutter of 16 give 300 + 32 = 332, and a single column adds no gutter.
        return (columnSize * numOfItemColumns) + (gutterSize * (numOfItemColumns - 1));
    }

    /**
     * @param context context
     * @param offset offset in pixel
     * @param numOfGridColumns number of grid columns
     * @param gutterSize gutter size in pixel
     * @return column size in pixel
     * @throws ArithmeticException if numOfGridColumns is zero
     */
    public static int getColumnSize(Context context, int offset, int numOfGridColumns, int gutterSize) {
        if (numOfGridColumns == 0) throw new ArithmeticException(TAG + " numOfGridColumns can not be 0");
        // Integer division truncates before the gutter is subtracted. For example, a width of
        // 1080, an offset of 40, 4 columns and a gutter of 16 give 1040 / 4 - 16 = 244.
        return (UiUtils.getScreenWidth(context) - offset) / numOfGridColumns - gutterSize;
    }

    /**
     * @param context context
     * @param offset offset in dimension resource
     * @param numOfGridColumns grid column in integer resource
     * @param gutterSize gutter size in dimension resource
     * @param numOfItemColumns item column size
     * @return item width in pixel
     */
    public static int getCalculatedItemWidth(Context context, int offset, int numOfGridColumns, int gutterSize, int numOfItemColumns) {
        // The resource ids are resolved first: dimensions become whole pixels and the column count
        // becomes an integer. Only numOfItemColumns is used as a plain number.
        int offsetResource = (int)UiUtils.getDimensionRes(context, offset);
        int numOfGridColumnsInteger = UiUtils.getIntegerRes(context, numOfGridColumns);
        int gutterSizeResource = (int)UiUtils.getDimensionRes(context, gutterSize);

        // Each column already has one gutter subtracted, and getItemWidth adds back a gutter
        // between each pair of item columns.
        int columnSize = getColumnSize(context, offsetResource, numOfGridColumnsInteger, gutterSizeResource);
        return getItemWidth(numOfItemColumns, columnSize, gutterSizeResource);
    }

    /**
     * @param context context
     * @param horizontalSpace horizontal margin, in dimension resource
     * @param horizontalGap  horizontal gap, in dimension resource
     * @param gridItems number of items in each row
     * @return item width in pixel
     * @throws ArithmeticException if gridItems is zero a exception is thrown
     */
    public static int getCalculatedItemWidth(Context context, int horizontalSpace, int horizontalGap, int gridItems) {
        int screenWidth = UiUtils.getScreenWidth(context);
        // The margin is counted once on each side, and each item counts the gap twice, once on
        // each side.
        int horizontalSpaceTotal = ((int) (UiUtils.getDimensionRes(context, horizontalSpace))) * 2;
        int horizontalGapTotal = ((int) (UiUtils.getDimensionRes(context, horizontalGap))) * 2 * gridItems;

        // The check comes after the multiplications, which cannot fail on zero, and before the
        // only division.
        if (gridItems == 0) throw new ArithmeticException("gridItems should not be 0");

        int totalGap = screenWidth - horizontalSpaceTotal - horizontalGapTotal;
        // For example, a width of 1080, a margin of 16 and a gap of 8 with 3 items give 1080 - 32
        // - 48 = 1000, and 1000 / 3 = 333 after truncation.
        return totalGap / gridItems;
    }
}
