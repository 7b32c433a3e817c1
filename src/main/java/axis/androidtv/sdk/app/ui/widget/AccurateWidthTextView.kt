package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.View.MeasureSpec

import androidx.appcompat.widget.AppCompatTextView
import kotlin.math.ceil
import kotlin.math.max

/**
 * A TextView whose width is that of its widest line: a wrapped text of several lines would
 * otherwise take all the width it was offered. The lines keep their alignment within the narrower
 * view; text whose lines differ in alignment keeps the full width.
 */
class AccurateWidthTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val layout = layout ?: return
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || layout.lineCount < 2) return
        if (layout.getExplicitAlignment() == ExplicitLayoutAlignment.MIXED) return

        var textWidth = 0f
        for (line in 0 until layout.lineCount) {
            textWidth = max(textWidth, layout.getLineWidth(line))
        }
        val width = ceil(textWidth).toInt() + compoundPaddingLeft + compoundPaddingRight
        if (width < measuredWidth) {
            // Measured again at the width of the widest line: the lines break as before and keep
            // their alignment within it.
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec)
        }
    }
}

internal fun Layout.getExplicitAlignment(): ExplicitLayoutAlignment {
    // An empty layout counts as left-aligned.
    if (lineCount == 0) {
        return ExplicitLayoutAlignment.LEFT
    }
    val alignments = ArrayList<ExplicitLayoutAlignment>()
    for (lineIndex in 0 until lineCount) getLineExplicitAlignment(lineIndex)?.let(alignments::add)
    val distinctAlignments = alignments.distinct()
    return when {
        // Lines with differing alignments give MIXED; lines with no result are skipped.
        distinctAlignments.size > 1 -> ExplicitLayoutAlignment.MIXED
        else -> distinctAlignments.firstOrNull() ?: ExplicitLayoutAlignment.LEFT
    }
}

private fun Layout.getLineExplicitAlignment(line: Int): ExplicitLayoutAlignment? {
    if (line !in 0 until lineCount) return null
    val isLtr = getParagraphDirection(line) == Layout.DIR_LEFT_TO_RIGHT
    val paragraphAlignment = getParagraphAlignment(line)
    return when {
        // Compared by name because these alignment constants are not exposed on every platform
        // level.
        paragraphAlignment.name == "ALIGN_RIGHT" -> ExplicitLayoutAlignment.RIGHT
        paragraphAlignment.name == "ALIGN_LEFT" -> ExplicitLayoutAlignment.LEFT
        paragraphAlignment == Layout.Alignment.ALIGN_CENTER -> ExplicitLayoutAlignment.CENTER
        isLtr && paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.LEFT
        isLtr && paragraphAlignment == Layout.Alignment.ALIGN_OPPOSITE -> ExplicitLayoutAlignment.RIGHT
        // ALIGN_NORMAL in a right-to-left paragraph starts from the right edge.
        paragraphAlignment == Layout.Alignment.ALIGN_NORMAL -> ExplicitLayoutAlignment.RIGHT
        else -> ExplicitLayoutAlignment.LEFT
    }
}
