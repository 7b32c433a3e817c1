/*
 * Reads a float-valued dimension resource, following references, with no unit conversion.
 */
package axis.android.sdk.uicomponents.extension

import android.content.res.Resources
import android.util.TypedValue
import androidx.annotation.DimenRes

fun Resources.getDimensionFloat(@DimenRes resId: Int): Float {
    val value = TypedValue()
    getValue(resId, value, true)
    return value.float
}
