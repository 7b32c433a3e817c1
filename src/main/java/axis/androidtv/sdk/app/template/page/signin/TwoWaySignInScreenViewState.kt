/*
 * Holds three text lines for a sign-in screen, each empty by default.
 */
package axis.androidtv.sdk.app.template.page.signin

data class TwoWaySignInScreenViewState(
    val line1Text: String = "",
    val line2Text: String = "",
    val line3Text: String = ""
)
