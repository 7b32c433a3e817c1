/*
 * Produces the spans for a markdown heading: white text plus a bold font whose size depends on the
 * heading level. Markwon calls getSpans for each heading node, and the level read from the render
 * props picks the size resource.
 */
package axis.android.sdk.uicomponents.markdown.factory

import android.content.Context
import android.graphics.Color
import android.text.style.ForegroundColorSpan
import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.markdown.span.AxisTypefaceSpan
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

class AxisHeaderSpanFactory(private val context: Context) : SpanFactory {

    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // require throws if the heading level prop is not set for this node.
        val level = CoreProps.HEADING_LEVEL.require(props)
        // Returning an array makes Markwon apply both spans to the same heading text.
        return arrayOf(ForegroundColorSpan(Color.WHITE), createHeaderSpan(level))
    }

    private fun createHeaderSpan(level: Int): AxisTypefaceSpan {
        // Levels 1 to 5 each have their own size; any other value, such as 6 or an unexpected 0,
        // falls to the h6 size.
        val sizeRes = when (level) {
            1 -> R.dimen.ed2_txt_size_h1
            2 -> R.dimen.ed2_txt_size_h2
            3 -> R.dimen.ed2_txt_size_h3
            4 -> R.dimen.ed2_txt_size_h4
            5 -> R.dimen.ed2_txt_size_h5
            else -> R.dimen.ed2_txt_size_h6
        }
        return AxisTypefaceSpan(
            context,
            R.font.ubuntu_bold,
            sizeRes
        )
    }
}
