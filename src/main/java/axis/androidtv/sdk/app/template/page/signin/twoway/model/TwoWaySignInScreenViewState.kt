/*
 * Immutable screen state with three text lines, two optional titles and the focused button, which
 * defaults to EMAIL_BTN.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway.model

data class TwoWaySignInScreenViewState(
    val line1Text: String = "",
    val line2Text: String = "",
    val line3Text: String = "",
    val twoWaysTitleApp: String? = null,
    val twoWaysTitleWeb: String? = null,
    val focusedView: TwoWayFocusedView = TwoWayFocusedView.EMAIL_BTN
)
