/*
 * Immutable state of the forgot-password form, holding the email field, a loading flag and the
 * last reset outcome, plus the focus targets the screen can be asked to move to.
 */
package axis.androidtv.sdk.app.template.page.signin.forgotpassword.model

import axis.androidtv.sdk.app.ui.FieldState
import axis.androidtv.sdk.app.ui.FieldStatus
import axis.androidtv.sdk.app.ui.FieldValidation
import axis.androidtv.sdk.app.ui.areAllValid
import axis.androidtv.sdk.app.ui.hasFieldError

data class ForgotPasswordUiState(
    val emailField: FieldState<String?, FieldStatus> = FieldState(input = null, status = FieldStatus.Idle),
    val isLoading: Boolean = false,
    val passwordState: ForgotPasswordResponseState? = null
) : FieldValidation {

    /**
     * Built from emailField whenever an instance is created, so every copy validates its own
     * current email.
     */
    val fields = arrayListOf(emailField)

    override fun areAllFieldsValid() = fields.areAllValid()
    override fun hasFieldError() = fields.hasFieldError()

    sealed class FocusEvent {
        object Email : FocusEvent()
        object Cancel : FocusEvent()
        object Reset : FocusEvent()
    }
}
