/*
 * Static helpers shared by UI components: converting dp to pixels from the display density,
 * reading screen, status bar and resource values, showing or hiding text views, the soft keyboard
 * and system bars, adjusting window flags and dialog sizes, and scrolling a horizontal
 * RecyclerView so a chosen item is fully on screen. The class keeps no state of its own. Each
 * method works only on the Context, View, Window or Dialog passed in, so the ones that change
 * views or windows have to run on the thread that owns them.
 */
package axis.android.sdk.uicomponents;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import axis.android.sdk.common.log.AxisLogger;
import axis.android.sdk.common.objects.functional.Action1;
import axis.android.sdk.common.util.StringUtils;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UiUtils {

    /**
     * Baseline density in dpi at which one dp equals one pixel; dividing densityDpi by it gives
     * the scale factor.
     */
    public static final float DENSITY_DEFAULT = 160.0f;
    /**
     * Matches a literal dimension such as "48.5dp": group 1 holds the number "48.5" and group 3
     * the unit letters. A leading minus sits outside group 1, so it is dropped. Values such as
     * "match_parent" start with letters and never match.
     */
    private static final Pattern REGEX_ROW_HEIGHT_FROM_DIMENSION = Pattern.compile("^\\-?\\s*(\\d+(\\.\\d+)*)\\s*([a-zA-Z]+)\\s*");
    private static final String TAG = UiUtils.class.getSimpleName();

    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private UiUtils() {
        // not available
    }

    /**
     * Scales by densityDpi / 160; on a 480 dpi display 10 dp gives 10 * 3 = 30 px.
     */
    public static float pixelsFromDp(Context context, float dp) {
        return dp * (context.getResources().getDisplayMetrics().densityDpi / DENSITY_DEFAULT);
    }

    /**
     * Same formula, but it uses the system Resources, so it needs no Context and ignores any
     * density override a context's configuration may carry.
     */
    public static float pixelsFromDp(float dp) {
        return dp * (Resources.getSystem().getDisplayMetrics().densityDpi / DENSITY_DEFAULT);
    }

    /**
     * Display.getSize reports the usable display area, which can be smaller than the physical
     * panel when system bars take space.
     */
    public static int getScreenWidth(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public static int getScreenHeight(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.y;
    }

    /**
     * Reads the raw layout_height text from the XML attributes and converts its number as dp
     * regardless of the unit captured by the pattern, so "20px" still yields 20 dp in pixels.
     * Anything the pattern does not match returns 0.
     */
    public static float getHeightFromAttributes(Context context, AttributeSet attrs) {
        String height = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res/android",
                "layout_height");
        Matcher matcher = REGEX_ROW_HEIGHT_FROM_DIMENSION.matcher(height);
        if (matcher.matches()) {
            return pixelsFromDp(context, Float.valueOf(matcher.group(1)));
        }
        return 0f;
    }

    /**
     * getDimension returns the exact float pixel value, while the next method rounds to an int and
     * turns any non-zero size into at least 1 px.
     */
    public static float getDimensionRes(Context context, @DimenRes int resourceId){
        return context.getResources().getDimension(resourceId);
    }

    public static int getPixelDimensionRes(Context context, @DimenRes int resourceId){
        return context.getResources().getDimensionPixelSize(resourceId);
    }

    public static int getIntegerRes(Context context, @IntegerRes int resourceId){
        return context.getResources().getInteger(resourceId);
    }

    public static String getStringRes(Context context, @StringRes int stringResourceId){
        return context.getResources().getString(stringResourceId);
    }

    public static String getStringRes(Context context, @StringRes int stringResourceId, Object... formatArgs){
        return context.getResources().getString(stringResourceId, formatArgs);
    }

    /**
     * smallestScreenWidthDp is the shorter screen side in dp, so 600 is the threshold in either
     * orientation.
     */
    public static boolean isTablet(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /*
     * Return hex string
     */
    public static String getHexFromColorResource(Context context, @ColorRes int colorResourceId){
        // All eight ARGB digits in lower case, so opaque 0xFF336699 gives "#ff336699" and
        // transparent gives "#00000000".
        int color = ContextCompat.getColor(context, colorResourceId);
        return MessageFormat.format("#{0}", String.format(Locale.ROOT, "%08x", color));
    }

    /*
     * Return hex string without alpha
     */
    public static String getColorResource(Context context, @ColorRes int colorResourceId){
        // The alpha byte is masked off and six digits are kept: 0xFF336699 becomes "#336699".
        int color = ContextCompat.getColor(context, colorResourceId);
        return MessageFormat.format("#{0}", String.format(Locale.ROOT, "%06x", color & 0xFFFFFF));
    }

    /**
     * addRule(rule, 0) clears a rule, and addRule(rule) sets it without an anchor view. Views
     * whose params are not RelativeLayout.LayoutParams only produce an error log and are left
     * unchanged.
     */
    public static void setRelativeLayoutRule(int rule, View view, boolean remove){
        try {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)view.getLayoutParams();
            if(remove){
                params.addRule(rule, 0);
            } else {
                params.addRule(rule);
            }
        } catch (ClassCastException cce) {
            AxisLogger.instance().e("Provided layout params are not of RelativeLayout ");
        }
    }

    /**
     * The check is posted so that it runs after the view has been laid out and getLineCount is
     * meaningful. The callback fires only with TRUE, and only when the count exceeds lessCount;
     * otherwise it is not called at all.
     */
    public static void checkTextViewLineCount(TextView textView, int lessCount, Action1<Boolean> hasMoreThanLessCountLines){
        textView.post(() -> {
            if (textView.getLineCount() > lessCount && hasMoreThanLessCountLines != null) {
                hasMoreThanLessCountLines.call(Boolean.TRUE);
            }
        });
    }

    public static void setViewVisibility(View view, int visibility){
        if(view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Returns whether the view ended up visible, so callers can hide related labels when the text
     * is absent.
     */
    public static boolean setTextWithVisibility(TextView textView, String text) {
        if (!StringUtils.isNull(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            return true;
        } else {
            textView.setVisibility(View.GONE);
            return false;
        }
    }

    /**
     * Fades the text in from alpha 0 to 1 over 200 ms. setListener(null) removes any listener left
     * on the view's shared animator by an earlier animation.
     */
    public static void setTextWithVisibility(TextView textView, String text, boolean animate) {
        if (animate) {
            if (!StringUtils.isNull(text)) {
                textView.setText(text);
                textView.setVisibility(View.VISIBLE);
                textView.setAlpha(0);
                textView.animate()
                        .alpha(1)
                        .setDuration(200)
                        .setListener(null);
            } else {
                textView.setVisibility(View.GONE);
            }
        } else {
            setTextWithVisibility(textView, text);
        }
    }

    /**
     * The colour is changed only when text is shown; a hidden view keeps its previous colour.
     */
    public static void setTextWithVisibility(TextView textView, String text, @ColorRes int textColor) {
        if (!StringUtils.isNull(text)) {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
            textView.setTextColor(ContextCompat.getColor(textView.getContext(), textColor));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the focused view's window token, so it does nothing when no view in the activity has
     * focus.
     */
    public static void hideSoftKeyboard(Activity ctx) {
        InputMethodManager inputMethodManager = (InputMethodManager)  ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && ctx.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(ctx.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Like hideSoftKeyboard, this acts only while a view holds focus.
     */
    public static void showSoftKeyboard(Activity ctx) {
        InputMethodManager inputMethodManager = (InputMethodManager)  ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager.isActive() && ctx.getCurrentFocus() != null) {
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    /**
     * The layout flags let content draw under the status bar. Clearing the translucent flag before
     * setting the colour lets the transparent colour take effect instead of the system's
     * translucent scrim.
     */
    public static void setStatusBarTransparent(Activity activity){
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        setWindowFlag(activity, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    public static void setTranslucentStatusBar(boolean translucentStatusBar, Activity activity) {
        if (translucentStatusBar) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Reads, modifies and writes back the window attributes. With flags 0b0110 and bits 0b0010, on
     * keeps 0b0110 and off gives 0b0100.
     */
    public static void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /*
    * Sets the accessibility content description from a text and a string resource.
    * true  = the text comes before the string resource
    * false = the string resource comes before the text
    * */
    public static void setContentDescription(boolean isScreenReaderPresent, View view, @StringRes int stringResourceId,String text){
        // With text "Play" and resource text "button", true gives "Play button" and false gives
        // "button Play".
        String result=isScreenReaderPresent? MessageFormat.format("{0} {1}", text,getStringRes(view.getContext(),stringResourceId)):
                MessageFormat.format("{0} {1}", getStringRes(view.getContext(),stringResourceId),text);

        view.setContentDescription(result);
    }

    public static String formatWithInt(Context context, int digit, @StringRes int stringResId) {
        // Formats the number in the default locale, so 3 with resource text "items" gives "3
        // items".
        return String.format(Locale.getDefault(), "%d %s", digit, getStringRes(context, stringResId));
    }

    /**
     * The icon is placed above the text, sized to its intrinsic bounds.
     */
    public static void updateTextViewWithDrawable(Context context, int iconId, int stringId, TextView textView) {
        Drawable txtDrawable = ContextCompat.getDrawable(context, iconId);
        textView.setCompoundDrawablesWithIntrinsicBounds(null, txtDrawable, null, null);
        textView.setText(getStringRes(context, stringId));
    }

    /**
     * Produces a BCP 47 tag, for example "en-US" for English in the United States.
     */
    public static String getLanguageTag(Locale locale) {
        return locale.toLanguageTag();
    }

    /**
     * x and y must be screen coordinates, such as MotionEvent raw values. A 50x40 view at screen
     * position (100, 200) covers (100, 200) to (150, 240), so a touch at (120, 230) counts as
     * inside.
     */
    public static boolean wasTouchInView(View view, int x, int y) {
        Rect viewRect = new Rect();
        int outLocation[] = new int[2];

        view.getDrawingRect(viewRect);
        view.getLocationOnScreen(outLocation);

        viewRect.offset(outLocation[0], outLocation[1]);

        return viewRect.contains(x, y);
    }

    /**
     * Sticky immersive mode hides both bars and lets a swipe show them only briefly. The layout
     * flags keep content laid out as if the bars were gone, so it does not jump when they appear.
     */
    public static void hideSystemUi(View decorView) {
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /**
     * The pattern is compiled on every call, and a null email returns false. matches() requires
     * the whole string to fit the expression.
     */
    public static boolean isValidEmailAddress(String email, String emailCheckRegEx) {
        final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile(emailCheckRegEx);
        return email != null && EMAIL_ADDRESS_PATTERN.matcher(email).matches();
    }

    /**
     * percentage is a fraction of the display width: 0.8 on a 1080 px display gives 864 px. Values
     * above 1 are capped at the full width, and zero or negative values leave the dialog
     * unchanged.
     */
    public static void setDialogWidthPercentage(Dialog dialog, double percentage){
        if(percentage >0) {
            Window win = dialog.getWindow();
            Point dimMax = new Point();
            if (win != null) {
                win.getWindowManager().getDefaultDisplay().getSize(dimMax);
                if (percentage > 1) {
                    percentage = 1;
                }
                win.setLayout((int) (dimMax.x * percentage), ViewGroup.LayoutParams.WRAP_CONTENT);
                win.setGravity(Gravity.CENTER);
            } else {
                AxisLogger.instance().e(TAG, "window returned null from Dialog instance");
            }
        }
    }

    /**
     * width and height are pixel sizes or LayoutParams constants such as WRAP_CONTENT.
     */
    public static void setDialogSize(Dialog dialog, int width, int height) {
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = height;

        Window window = dialog.getWindow();
        window.setAttributes(layoutParams);
    }

    public static ColorStateList getSingleTintedColorStateList(Context context, @ColorRes int colorResourceId) {
        // ColorStateList uses the first row whose states match, so enabled views get white and
        // disabled views get the resource colour.
        int[][] states = new int[][]{
                new int[]{android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_enabled},
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_pressed}
        };

        int[] colors = new int[]{
                Color.WHITE,
                ContextCompat.getColor(context,colorResourceId),
                ContextCompat.getColor(context,colorResourceId),
                ContextCompat.getColor(context,colorResourceId)
        };
        return new ColorStateList(states, colors);
    }

    /**
     * Acts only when the item's view holder is laid out. If the right edge reaches the screen
     * edge, a 1080 px screen with the item at left 1000 and width 300 scrolls by 850, which puts
     * its left edge at 150. If the left edge is at or before 0, left -100 scrolls by -1080 + 300 -
     * 100 = -880, which aligns its right edge with the screen's right edge.
     */
    public static void smoothScroll(Context context, RecyclerView recyclerView, int requestedPosition) {
        RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(requestedPosition);
        if (vh != null) {
            int[] parentLayoutLocation = new int[2];
            vh.itemView.getLocationOnScreen(parentLayoutLocation);

            int screenWidth = getScreenWidth(context);
            int elementXPositionLastPixel = parentLayoutLocation[0] + vh.itemView.getWidth();

            if (elementXPositionLastPixel >= screenWidth) {
                recyclerView.smoothScrollBy(parentLayoutLocation[0] - 150, 0);
            } else if (parentLayoutLocation[0] <= 0) {
                recyclerView.smoothScrollBy(-screenWidth + vh.itemView.getWidth() + parentLayoutLocation[0], 0);
            }
        }
    }

    /**
     * Reads a framework-internal boolean by name, and an id of 0 means it is absent, which gives
     * false. Even when it is true, the device must also lack a permanent menu key and a hardware
     * back key.
     */
    public static boolean hasSoftwareNavigationBar(Context context, Resources resources) {
        boolean hasSoftwareNavigationBar = false;
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        if (id > 0) {
            hasSoftwareNavigationBar = resources.getBoolean(id);
            if (hasSoftwareNavigationBar) {
                ViewConfiguration config = ViewConfiguration.get(context);
                boolean hasMenuKey = config.hasPermanentMenuKey();
                boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
                hasSoftwareNavigationBar = !hasMenuKey && !hasBackKey;
            }
        }

        return hasSoftwareNavigationBar;
    }

    /**
     * Looks up the framework dimension by name and returns 0 when it cannot be found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isRtl(Context context) {
        return context.getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }
}
