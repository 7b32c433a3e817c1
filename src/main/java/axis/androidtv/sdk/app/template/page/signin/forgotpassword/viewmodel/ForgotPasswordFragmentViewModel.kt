/*
 * Holds the forgot-password screen state in a StateFlow and one-shot focus commands in a
 * SharedFlow, and sends the reset request. Every state change goes through reduce, which maps a
 * Reducer action onto a copy of ForgotPasswordUiState. The expected path is onEmailInput while
 * typing, then requestPasswordReset, which validates the stored input and calls the account action
 * only when it is valid. Its success or error stays in passwordState until processedResetRequest
 * clears it. Analytics events are sent separately under one page title.
 */
package axis.androidtv.sdk.app.template.page.signin.forgotpassword.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import axis.android.sdk.analytics.model.browse.LocalPagePayload
import axis.android.sdk.analytics.model.item.StaticItemPayload
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.service.model.PasswordResetEmailRequest
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.model.ForgotPasswordResponseState
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.model.ForgotPasswordUiState
import axis.androidtv.sdk.app.ui.FieldError
import axis.androidtv.sdk.app.ui.FieldState
import axis.androidtv.sdk.app.ui.FieldStatus
import axis.androidtv.sdk.app.utils.isValidEmailAddress

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class ForgotPasswordFragmentViewModel(
        private val contentActions: ContentActions,
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val analyticsActions = contentActions.analyticsActions
    private val compositeDisposable by lazy { CompositeDisposable() }
    /**
     * Prefilled address read from the saved-state key EMAIL_ARG; null when it is absent.
     */
    private val email: String? = savedStateHandle["EMAIL_ARG"]

    /**
     * A replay of one keeps the latest focus command for a collector that subscribes later, such
     * as the Email request sent from init. Dropping the oldest entry means tryEmit never has to
     * wait for room, so it can be called from plain code.
     */
    private val _focusEvents = MutableSharedFlow<ForgotPasswordUiState.FocusEvent>(
        1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val focusEvents: SharedFlow<ForgotPasswordUiState.FocusEvent> = _focusEvents

    /**
     * A non-empty saved address becomes the starting input with Idle status; a null or empty one
     * falls back to the default state with null input.
     */
    private val initialUiState = if (!email.isNullOrEmpty()) {
        ForgotPasswordUiState(FieldState(email, FieldStatus.Idle), false, null)
    } else {
        ForgotPasswordUiState()
    }

    private val _uiState = MutableStateFlow(initialUiState)
    val uiState = _uiState.asStateFlow()

    init {
        _focusEvents.tryEmit(ForgotPasswordUiState.FocusEvent.Email)
    }

    fun onEmailInput(email: String) {
        // Sending the same text again is ignored, so it cannot reset an Error or Valid status back
        // to Idle.
        if (email != uiState.value.emailField.input) {
            reduce(Reducer.EmailInputChanged(email))
        }
    }

    fun submitEmail() {
        reduce(Reducer.EmailSubmission(validateEmail(_uiState.value.emailField.input)))
    }

    fun validateEmail(email: String?): FieldStatus = if (email.isValidEmailAddress()) {
        FieldStatus.Valid
    } else {
        FieldStatus.Error(FieldError.GENERAL)
    }

    fun requestPasswordReset() {
        // update runs synchronously, so uiState.value below already carries the status that
        // submitEmail just set.
        submitEmail()
        with(uiState.value) {
            if (areAllFieldsValid()) {
                resetPassword(emailField.input!!)
            }
        }
    }

    private fun resetPassword(email: String) {
        // Both result branches go through ForgotPassResult, which turns loading off again.
        reduce(Reducer.Loading(true))
        val request = PasswordResetEmailRequest()
        request.email = email
        // Kept in compositeDisposable so that onCleared can dispose a request that is still in
        // flight.
        compositeDisposable.add(
            contentActions.accountActions.forgotPassword(request)
                .subscribe(
                    { reduce(Reducer.ForgotPassResult(ForgotPasswordResponseState.Success(email))) },
                    { t ->
                        reduce(
                            Reducer.ForgotPassResult(
                                ForgotPasswordResponseState.Error(
                                    t
                                )
                            )
                        )
                    }
                )
        )
    }

    fun processedResetRequest() {
        // Returns passwordState to null, its starting value, for callers that are done with the
        // result.
        reduce(Reducer.ForgotPassResult(null))
    }

    fun triggerPageViewed() {
        analyticsActions.sendLocalPageViewEvent(
            LocalPagePayload(ANALYTICS_FORGOT_PASSWORD_PAGE_TITLE)
        )
    }

    fun triggerClickEvent(label: String) {
        analyticsActions.sendStaticItemClickedEvent(
            StaticItemPayload(ANALYTICS_FORGOT_PASSWORD_PAGE_TITLE, label)
        )
    }

    private fun reduce(reducer: Reducer) {
        // update applies the lambda to the current state and stores what it returns, retrying if
        // another update lands in between.
        _uiState.update {
            when (reducer) {
                is Reducer.Loading -> {
                    it.copy(isLoading = reducer.isLoading)
                }
                is Reducer.EmailInputChanged -> {
                    // Editing the address drops any earlier validation result back to Idle.
                    it.copy(
                        emailField = it.emailField.copy(
                            input = reducer.input,
                            status = FieldStatus.Idle
                        )
                    )
                }
                is Reducer.EmailSubmission -> {
                    // Recording a status also clears loading, and a Reset focus event is emitted
                    // when the address is valid.
                    it.copy(
                        emailField = it.emailField.copy(status = reducer.status),
                        isLoading = false
                    ).apply {
                        if (areAllFieldsValid()) {
                            _focusEvents.tryEmit(ForgotPasswordUiState.FocusEvent.Reset)
                        }
                    }
                }
                is Reducer.ForgotPassResult -> {
                    // A null result, sent by processedResetRequest, empties passwordState. Either
                    // way loading ends, and Reset focus is emitted while the address is still
                    // valid.
                    it.copy(
                        isLoading = false,
                        passwordState = reducer.result
                    ).apply {
                        if (areAllFieldsValid()) {
                            _focusEvents.tryEmit(ForgotPasswordUiState.FocusEvent.Reset)
                        }
                    }
                }
            }
        }
    }

    /**
     * Actions understood by reduce; each case there returns a new state.
     */
    sealed class Reducer {
        class Loading(val isLoading: Boolean) : Reducer()
        class EmailInputChanged(val input: String) : Reducer()
        class EmailSubmission(val status: FieldStatus) : Reducer()
        class ForgotPassResult(val result: ForgotPasswordResponseState?) : Reducer()
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels the reset subscription if it has not finished.
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Used as the page title by both triggerPageViewed and triggerClickEvent.
         */
        const val ANALYTICS_FORGOT_PASSWORD_PAGE_TITLE = "forgot_your_password"
        const val ANALYTICS_CANCEL = "cancel"
        const val ANALYTICS_RESET_PASSWORD = "resetPassword"
    }
}
