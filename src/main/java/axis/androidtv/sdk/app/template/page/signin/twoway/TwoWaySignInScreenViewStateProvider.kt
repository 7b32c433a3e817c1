/*
 * Supplies sample view states for Compose previews of the two-way sign-in screen. One state
 * carries HTML-marked top text, plain bottom text and a logo value.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWaySignInScreenViewState

class TwoWaySignInScreenViewStateProvider : PreviewParameterProvider<TwoWaySignInScreenViewState> {
    override val values = sequenceOf(
        TwoWaySignInScreenViewState(
            topHtmlText = "text1 streaming.example end of text <strong>something between tag</strong> something else",
            bottomHtmlText = "line2 text",
            logoUrl = "sample-partner",
        ),
        TwoWaySignInScreenViewState(),
    )
}
