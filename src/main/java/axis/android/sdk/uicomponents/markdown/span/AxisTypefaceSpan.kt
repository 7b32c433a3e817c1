/*
 * A span that applies a font and text size from resources to both the measuring and drawing paint,
 * so layout and rendering agree. The font and size are loaded once when the span is built and
 * reused on every update.
 */
package axis.android.sdk.uicomponents.markdown.span

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import androidx.annotation.DimenRes
import androidx.annotation.FontRes
import androidx.core.content.res.ResourcesCompat

class AxisTypefaceSpan(
    context: Context,
    @FontRes fontResId: Int,
    @DimenRes fontSizeResId: Int
) : MetricAffectingSpan() {

    /**
     * getFont gives null if the font cannot be loaded; the paint's typeface is then left
     * unchanged, but the size still applies.
     */
    private val typeface: Typeface? = ResourcesCompat.getFont(context, fontResId)
    /**
     * getDimension converts the resource to pixels as a float for the current display.
     */
    private val fontSize = context.resources.getDimension(fontSizeResId)

    override fun updateDrawState(ds: TextPaint) {
        updateTypeface(ds)
    }

    /**
     * Size must also be set while measuring, or line heights would be computed with the old text
     * size.
     */
    override fun updateMeasureState(paint: TextPaint) {
        updateTypeface(paint)
    }

    private fun updateTypeface(paint: TextPaint) {
        typeface?.apply { paint.typeface = this }
        paint.textSize = fontSize
    }
}
