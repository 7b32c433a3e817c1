/*
 * Outcome of a password reset request: the address it was sent for, or the failure.
 */
package axis.androidtv.sdk.app.template.page.signin.forgotpassword.model

sealed class ForgotPasswordResponseState {
    class Success(val email: String) : ForgotPasswordResponseState()
    class Error(val t: Throwable) : ForgotPasswordResponseState()
}
