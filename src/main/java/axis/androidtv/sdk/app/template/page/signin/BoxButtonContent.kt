/*
 * Stacks the icon the caller supplies, the title and an optional subtitle in a centred column,
 * with 8 dp between them.
 */
package axis.androidtv.sdk.app.template.page.signin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Inside of a sign-in option button: its icon over its title, with the subtitle (if any) below in
 * smaller type. Text colour and font come from the enclosing text style.
 */
@Composable
fun BoxButtonContent(title: String, iconContent: @Composable () -> Unit, subtitle: String) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        iconContent()
        Text(text = title, textAlign = TextAlign.Center)
        // A blank subtitle such as "" or "  " is left out entirely, so neither an empty text nor
        // an extra 8 dp gap appears.
        if (subtitle.isNotBlank()) {
            Text(text = subtitle, fontSize = 16.sp, textAlign = TextAlign.Center)
        }
    }
}
