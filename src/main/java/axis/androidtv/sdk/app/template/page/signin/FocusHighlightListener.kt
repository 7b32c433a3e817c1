/*
 * Turns focus changes into a rounded-rectangle highlight on a stored modifier. Because it
 * implements (FocusState) -> Unit, an instance can be passed wherever a focus callback is
 * expected.
 */
package axis.androidtv.sdk.app.template.page.signin

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

private class FocusHighlightListener(
    private val thisComposed: Modifier,
    private val color: ULong,
) : (FocusState) -> Unit {
    override fun invoke(it: FocusState) {
        // hasFocus is also true when a child holds focus. When it is false, nothing is built.
        if (it.hasFocus) {
            thisComposed.drawWithContent {
                // The rectangle fills the whole draw size. Its colour comes from wrapping the
                // packed ULong in Color, and its 12dp corners are converted to pixels with the
                // draw scope's density.
                drawRoundRect(
                    Color(color),
                    size = size,
                    cornerRadius = CornerRadius(
                        12.dp.toPx(),
                        12.dp.toPx()
                    )
                )
            }
        }
    }
}
