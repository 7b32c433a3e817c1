/*
 * Two values naming which sign-in button holds focus.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway.model

enum class TwoWayFocusedView {
    EMAIL_BTN,
    WEB_BTN
}
