/*
 * A Markwon plugin that styles rendered markdown from app resources. While the Markwon instance is
 * built, configureTheme sets heading spacing, bullet width, code colors, break and quote colors
 * and break height, and configureSpansFactory installs the Axis span factories for headings,
 * inline code and block quotes. MarkwonProvider adds this plugin when it builds each Markwon
 * instance.
 */
package axis.android.sdk.uicomponents.markdown

import android.content.Context
import axis.android.sdk.uicomponents.R
import axis.android.sdk.uicomponents.extension.getColorFromRes
import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.android.sdk.uicomponents.markdown.factory.AxisBlockQuoteSpanFactory
import axis.android.sdk.uicomponents.markdown.factory.AxisCodeSpanFactory
import axis.android.sdk.uicomponents.markdown.factory.AxisHeaderSpanFactory
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.BlockQuote
import org.commonmark.node.Code
import org.commonmark.node.Heading

class AxisMarkwonPlugin(private val context: Context) : AbstractMarkwonPlugin() {

    override fun configureTheme(builder: MarkwonTheme.Builder) {
        // Height in pixels between header and paragraphs.
        builder.headingBreakHeight(0)
        // Width in pixels of bullet drawing.
        builder.bulletWidth(context.getDimensionPx(R.dimen.ed2_bullet_size))
        // Text color for inline code and code blocks
        context.getColorFromRes(R.color.ed2_code_foreground).apply {
            // Inline code and code blocks share one foreground color, so both look the same.
            builder.codeTextColor(this)
            builder.codeBlockTextColor(this)
        }
        context.getColorFromRes(R.color.ed2_code_background).apply {
            builder.codeBackgroundColor(this)
            builder.codeBlockBackgroundColor(this)
        }
        context.getColorFromRes(R.color.ed2_body_text_color_default)
            .apply {
                // Thematic breaks and block quote bars take the body text color so they blend with
                // paragraphs.
                builder.thematicBreakColor(this)
                builder.blockQuoteColor(this)
            }
        builder.thematicBreakHeight(context.getDimensionPx(R.dimen.ed2_break_height))
    }

    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // The default factories are registered first, so the append calls below add to them
        // instead of standing alone.
        super.configureSpansFactory(builder)
        // appendFactory keeps the default heading spans and adds the white color and typeface
        // spans alongside them.
        builder.appendFactory(Heading::class.java, AxisHeaderSpanFactory(context))
        // setFactory replaces the default inline code span, so only AxisCodeSpanFactory styles
        // inline code.
        builder.setFactory(Code::class.java, AxisCodeSpanFactory(context))
        // Block quotes keep the default quote span and gain the Axis span on top.
        builder.appendFactory(BlockQuote::class.java, AxisBlockQuoteSpanFactory(context))
    }
}
