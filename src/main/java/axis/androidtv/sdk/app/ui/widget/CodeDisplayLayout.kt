/*
 * Draws a code string as a horizontal row of fixed-size boxes, one box per character. Each box
 * uses the box background colour with the character centred in bold MuseoFont. Box size, text size
 * and colours come from resources. Spacing comes from per-index padding, so boxes end up 2dp apart
 * while the outer edges of the row stay flush. An empty string renders an empty row.
 */
package axis.androidtv.sdk.app.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import axis.androidtv.sdk.app.R

/**
 * Only the W700 face is registered, which matches the FontWeight.W700 requested by every box.
 */
val MuseoFont = FontFamily(
    Font(R.font.museo_sans_700, FontWeight.W700)
)

@Composable
fun CodeDisplayLayout(code: String) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Each Char becomes its own Text; "$it" turns the Char into a one-character String.
        code.forEachIndexed { index, it ->
            Text(
                modifier = Modifier
                    .applyStartPadding(index, code)
                    .background(colorResource(id = R.color.code_box_bg_color))
                    .width(dimensionResource(id = R.dimen.code_display_item_width).value.dp)
                    .height(dimensionResource(id = R.dimen.code_display_item_height).value.dp)
                    .wrapContentSize(Alignment.Center),
                text = "$it",
                color = colorResource(id = R.color.code_box_value_color),
                fontSize = dimensionResource(id = R.dimen.code_display_text_size).value.sp,
                fontWeight = FontWeight.W700,
                fontFamily = MuseoFont
            )
        }
    }
}

/**
 * Adds 1dp of padding only on sides that face another box. For "123456", index 0 gets end padding,
 * index 5 gets start padding, and 1 to 4 get both sides. For a single-character code, index 0 is
 * also lastIndex, but the first branch matches first, so that box gets only end padding.
 */
private fun Modifier.applyStartPadding(index: Int, activationCode: String): Modifier {
    return when (index) {
        0 -> {
            this.padding(end = 1.dp)
        }

        activationCode.lastIndex -> {
            this.padding(start = 1.dp)
        }

        else -> {
            this.padding(horizontal = 1.dp)
        }
    }
}

/**
 * Shows six digit boxes in the IDE preview.
 */
@Preview(showBackground = true)
@Composable
fun CodeDisplayViewPreview() {
    CodeDisplayLayout(
        code = "123456"
    )
}
