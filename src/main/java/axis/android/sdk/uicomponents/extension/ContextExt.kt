/*
 * Small Context extensions read colors, dimensions, screen size, orientation, locale and device
 * kind, and hand the tablet and right-to-left checks to UiUtils. Each call reads the current
 * resources or system service again, so results follow configuration changes.
 */
package axis.android.sdk.uicomponents.extension

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import axis.android.sdk.uicomponents.UiUtils
import java.util.Locale

fun Context.getColorFromRes(@ColorRes colorRes: Int): Int {
    return ContextCompat.getColor(this, colorRes)
}

fun Context.getDimensionPx(@DimenRes dimenRes: Int): Int {
    return resources.getDimensionPixelSize(dimenRes)
}

fun Context.isTablet() = UiUtils.isTablet(this)

fun Context.isPhone() = !UiUtils.isTablet(this)

fun Context.isRtl(): Boolean {
    return UiUtils.isRtl(this)
}

/**
 * Size comes from the default display's getSize in pixels, which reports the area usable by the
 * app rather than the full physical panel.
 */
fun Context.getScreenWidth(): Int {
    val windowManager: WindowManager =
        this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.x
}

fun Context.getScreenHeight(): Int {
    val windowManager: WindowManager =
        this.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = windowManager.defaultDisplay
    val size = Point()
    display.getSize(size)
    return size.y
}

fun Context.isTv(): Boolean {
    // The as? cast makes a missing or unexpected service give false instead of throwing.
    val uiModeManager = this.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
    return uiModeManager?.currentModeType == 0x00000004
}

fun Context.isPortrait(): Boolean {
    return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
}

/**
 * Uses the current width in dp, so the same device can pass the 768 threshold in landscape and
 * fail it in portrait.
 */
fun Context.isWideScreen(): Boolean {
    return resources.configuration.screenWidthDp >= 768
}

/**
 * Takes the first entry of the configuration's locale list, which is the user's top preference.
 */
val Context.locale: Locale
    get() = ConfigurationCompat.getLocales(resources.configuration).get(0)!!
