/*
 * Builds the styling Markwon attaches to block quote text, pairing a colour from resources with an
 * italic style.
 */
package axis.android.sdk.uicomponents.markdown.factory

import android.content.Context
import android.graphics.Typeface
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.extension.getColorFromRes
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory

/**
 * Block quote text in the body text colour and in italics, added to Markwon's quote bar.
 */
class AxisBlockQuoteSpanFactory(private val context: Context) : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // Builds a fresh array on every call, because one span object can sit on only one range of
        // a Spannable. Markwon applies each element of the array.
        return arrayOf(
            ForegroundColorSpan(context.getColorFromRes(R.color.ed2_body_text_color_default)),
            StyleSpan(Typeface.ITALIC)
        )
    }
}
