package axis.androidtv.sdk.app.ui.widget

import android.text.Layout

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
