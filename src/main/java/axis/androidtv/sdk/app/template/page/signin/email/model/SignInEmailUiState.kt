/*
 * Immutable state of an email sign-in form: email and password fields with their statuses, a
 * loading flag and an optional sign-in outcome, with validity checks run over both fields
 * together.
 */
package axis.androidtv.sdk.app.template.page.signin.email.model

import axis.androidtv.sdk.app.ui.FieldState
import axis.androidtv.sdk.app.ui.FieldStatus
import axis.androidtv.sdk.app.ui.FieldValidation
import axis.androidtv.sdk.app.ui.areAllValid
import axis.androidtv.sdk.app.ui.hasFieldError

data class SignInEmailUiState(
    val emailField: FieldState<String, FieldStatus> = FieldState("", FieldStatus.Idle),
    val passwordField: FieldState<String, FieldStatus> = FieldState("", FieldStatus.Idle),
    val isLoading: Boolean = false,
    val signInState: SignInState? = null
) : FieldValidation {

    /**
     * Each object names one focusable target on the form.
     */
    sealed class FocusEvent {
        object Email : FocusEvent()
        object Password : FocusEvent()
        object SignIn : FocusEvent()
        object ResetPass : FocusEvent()
    }

    // Fields checked together by the validation methods below
    val fields: ArrayList<FieldState<String, FieldStatus>> = arrayListOf(emailField, passwordField)

    /**
     * The list is rebuilt from the current email and password states by every constructor call,
     * including copy(), so checks never see stale fields.
     */
    override fun areAllFieldsValid(): Boolean = fields.areAllValid()

    override fun hasFieldError(): Boolean = fields.hasFieldError()
}
