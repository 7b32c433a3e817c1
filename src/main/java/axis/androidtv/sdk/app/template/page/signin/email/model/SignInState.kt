/*
 * Outcome of a sign-in attempt: an error with a possibly null throwable, or success carrying
 * profile details.
 */
package axis.androidtv.sdk.app.template.page.signin.email.model

import axis.android.sdk.service.model.ProfileDetail

sealed class SignInState {
    class Error(val t: Throwable?) : SignInState()
    class Success(val profileDetail: ProfileDetail) : SignInState()
}
