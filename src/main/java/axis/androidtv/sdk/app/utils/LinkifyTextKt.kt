/*
 * Renders a string as Compose text, with its first <strong> section bold and coloured and with
 * detected links styled and annotated. The tags are stripped first. Links are then found in the
 * stripped text, and both styles are laid over that same text, so every range points at characters
 * that are shown.
 */
@file:JvmName("LinkifyTextKt")

package axis.androidtv.sdk.app.utils

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import axis.androidtv.sdk.app.R
import kotlin.collections.listOf

private const val PLACEHOLDER_START = "<strong>"
private const val PLACEHOLDER_END = "</strong>"

@Composable
fun LinkifyText(modifier: Modifier, text: String) {
    val (parsedString, boldStartIndex, boldEndIndex) = extractReplaceTagContent(text)

    val linkInfos = SpannableStr.getLinkInfos(parsedString)

    val string = applyBoldStyle(parsedString, boldStartIndex, boldEndIndex)

    val annotatedString = with(AnnotatedString.Builder()) {
        append(string)
        linkInfos.forEach { linkInfo ->
            addStyle(
                style = SpanStyle(
                    colorResource(id = R.color.britbox_focused_colour),
                    fontWeight = FontWeight.Bold
                ),
                start = linkInfo.start,
                end = linkInfo.end
            )
            // Each link range also carries a "link" string annotation that holds its url, which
            // can be read back from the AnnotatedString by tag and offset.
            addStringAnnotation(
                tag = "link",
                annotation = linkInfo.url,
                start = linkInfo.start,
                end = linkInfo.end
            )
        }
        this
    }


    Text(
        modifier = modifier,
        text = annotatedString.toAnnotatedString()
    )
}

@Suppress("RegExpRedundantEscape")
private fun extractReplaceTagContent(text: String): Triple<String, Int, Int> {
    // The lazy lookbehind and lookahead capture only the inner text of the first bold section,
    // without the tags.
    val regex = Regex("(?<=(<strong>))(.*?)(?=(</strong>))")
    val fullTagContentRegex = Regex("<strong>(.*?)</strong>")
    val boldText = regex.find(text)?.value ?: ""
    // Every <strong>…</strong> pair is replaced by its own content, so each section keeps its
    // text.
    val boldParsedHtml = fullTagContentRegex.replace(text) { it.groupValues[1] }
    // Finds the first occurrence of the bold text in the stripped string; for example "Visit
    // <strong>Help</strong> now" becomes "Visit Help now", with start 6 and end 10.
    val start = boldParsedHtml.indexOf(boldText)
    val end = start + boldText.length

    return Triple(boldParsedHtml, start, end)
}

@Composable
private fun applyBoldStyle(text: String, start: Int, end: Int): AnnotatedString {

    val boldSpanStyle = SpanStyle(
        colorResource(
            id = R.color.britbox_focused_colour
        ),
        fontWeight = FontWeight.Bold
    )

    val string = AnnotatedString(
        text = text,
        spanStyles = listOf(
            AnnotatedString.Range(
                item = boldSpanStyle,
                start = start,
                end = end
            )
        )
    )
    return string
}
