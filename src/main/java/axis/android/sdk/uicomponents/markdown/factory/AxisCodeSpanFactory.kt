/*
 * Supplies the three spans Markwon puts on inline code: a background colour, a text colour and the
 * monospace font family, with both colours resolved from resources.
 */
package axis.android.sdk.uicomponents.markdown.factory

import android.content.Context
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.extension.getColorFromRes
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

/**
 * Inline code in the code colours on the code background, in a monospace typeface.
 */
class AxisCodeSpanFactory(private val context: Context) : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // Creates new span objects on every call, since setting a span twice on one Spannable
        // moves it rather than duplicating it. All three spans cover the same range.
        return arrayOf(
            BackgroundColorSpan(context.getColorFromRes(R.color.ed2_code_background)),
            ForegroundColorSpan(context.getColorFromRes(R.color.ed2_code_foreground)),
            TypefaceSpan("monospace")
        )
    }
}
