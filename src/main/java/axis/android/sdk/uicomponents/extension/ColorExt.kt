/*
 * Tints an ImageView by multiplying its pixels with a color.
 */
package axis.android.sdk.uicomponents.extension

import android.graphics.PorterDuff
import android.widget.ImageView

fun ImageView.setTintColor(color: Int) {
    setColorFilter(color, PorterDuff.Mode.MULTIPLY)
}
