/*
 * Drives an email-and-password sign-in screen: the view pushes text and submit actions in, and
 * every state change passes through reduce, which copies an immutable SignInEmailUiState into a
 * StateFlow. Focus moves go out on a separate replaying SharedFlow, so the view can place focus
 * after validation or a sign-in result. When the full form validates, signIn sends a token request
 * through accountActions and feeds the success or error back through reduce, and analytics events
 * go out along the way. Sign-in subscriptions are held in one CompositeDisposable that is disposed
 * when the ViewModel is cleared.
 */
package axis.androidtv.sdk.app.template.page.signin.email.viewmodel

import android.content.res.Resources

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import axis.android.sdk.analytics.event.UserEvent
import axis.android.sdk.analytics.model.browse.LocalPagePayload
import axis.android.sdk.analytics.model.item.StaticItemPayload
import axis.android.sdk.client.account.TokenRequestUtils
import axis.android.sdk.client.analytics.model.ErrorUiModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.service.model.AccountTokenRequestV3
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.page.signin.email.model.SignInEmailUiState
import axis.androidtv.sdk.app.template.page.signin.email.model.SignInState
import axis.androidtv.sdk.app.ui.FieldError
import axis.androidtv.sdk.app.ui.FieldState
import axis.androidtv.sdk.app.ui.FieldStatus
import axis.androidtv.sdk.app.utils.DeviceUtils
import axis.androidtv.sdk.app.utils.isValidEmailAddress

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.updateAndGet

/**
 * Takes a SavedStateHandle that may carry a prefilled email under EMAIL_ARG; contentActions
 * supplies both the account calls and the analytics sink.
 */
class SignInEmailFragmentViewModel(
        private val contentActions: ContentActions,
        savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Null when no argument was passed. It is read during construction, so it must stay declared
     * above initialUiState, which depends on it.
     */
    val email: String? = savedStateHandle.get<String>("EMAIL_ARG")

    /**
     * Created on first use; signIn adds each sign-in subscription here so that onCleared can
     * dispose of any request still in flight.
     */
    private val compositeDisposable: CompositeDisposable by lazy { CompositeDisposable() }

    /**
     * Labels and the page title sent with analytics events; the page title ties every payload
     * built below to this screen.
     */
    companion object {
        const val ANALYTICS_SIGN_IN_PAGE_TITLE = "sign_in_manual"
        const val ANALYTICS_SIGN_IN = "signIn"
        const val ANALYTICS_SIGN_IN_ERROR = "signInError"
        const val ANALYTICS_RESET_PASSWORD = "resetPassword"
        const val ANALYTICS_SIGN_IN_ERROR_ALERT = "sign_in_error"
        const val ANALYTICS_SIGN_IN_ERROR_RESET_PASSWORD = "resetPassword"
        const val ANALYTICS_SIGN_IN_ERROR_TRY_AGAIN = "tryAgain"
    }

    private val analyticsActions = contentActions.analyticsActions

    /**
     * A replay of one lets a collector that subscribes late still get the most recent focus
     * request. DROP_OLDEST means tryEmit never fails: a newer request replaces an unconsumed older
     * one.
     */
    private val _focusEvents = MutableSharedFlow<SignInEmailUiState.FocusEvent>(
            replay = 1,
            onBufferOverflow = BufferOverflow.DROP_OLDEST)
    val focusEvents: SharedFlow<SignInEmailUiState.FocusEvent> = _focusEvents

    private var initialUiState = SignInEmailUiState()
        .run {
            if (email.isNullOrEmpty()) {
                this
            } else {
                copy(
                        emailField = FieldState(
                                input = email,
                                status = FieldStatus.Idle
                        )
                )
            }
        }

    /**
     * Runs after _focusEvents is set up, because initializers run top to bottom; the replayed
     * Email request puts the first focus on the email field.
     */
    init {
        _focusEvents.tryEmit(SignInEmailUiState.FocusEvent.Email)
    }

    private val _uiState = MutableStateFlow(initialUiState)
    val uiState: StateFlow<SignInEmailUiState> = _uiState.asStateFlow()

    fun onEmailInput(email: String) {
        // The guard skips echoes of the current text, so sending the same value again does not
        // reset a shown error back to Idle.
        if (email != uiState.value.emailField.input) {
            reduce(Reducer.EmailInputChanged(email))
        }
    }

    fun onPasswordInput(password: String) {
        if (password != uiState.value.passwordField.input) {
            reduce(Reducer.PasswordInputChanged(password))
        }
    }

    /**
     * Validates the current input; the EmailSubmission branch then moves focus to the password
     * field if the email passes.
     */
    fun submitEmail() {
        reduce(Reducer.EmailSubmission(
                status = validateEmail(_uiState.value.emailField.input)
        ))
    }

    fun submitPassword() {
        reduce(Reducer.PasswordSubmission(
                status = validatePassword(_uiState.value.passwordField.input)
        ))
    }

    fun submitFullForm() {
        reduce(Reducer.FullFormSubmission(
                email = validateEmail(_uiState.value.emailField.input),
                password = validatePassword(_uiState.value.passwordField.input)
        ))
    }

    /**
     * Builds the message shown under the form from the two statuses. If both are in error, it
     * gives the email message, a blank line, then the password message. If only one is in error,
     * it gives just that message. If neither is in error, it returns null so the caller can hide
     * the summary.
     */
    fun generateSignInEmailSummaryError(
            emailStatus: FieldStatus,
            passwordStatus: FieldStatus,
            resources: Resources
    ): String? = when {
        passwordStatus is FieldStatus.Error ||
                emailStatus is FieldStatus.Error -> {
            (if (emailStatus is FieldStatus.Error) {
                resources.getString(R.string.sign_up_invalid_email_error)
            } else ""
                    ).let { errorMessage ->
                        if (errorMessage.isNotEmpty() &&
                                passwordStatus is FieldStatus.Error) {
                            "$errorMessage\n\n"
                        } else errorMessage
                    }.let { errorMessage ->
                        if (passwordStatus is FieldStatus.Error) {
                            errorMessage + resources.getString(R.string.sign_in_password_error)
                        } else errorMessage
                    }
        }
        else -> null
    }

    fun validateEmail(email: String?): FieldStatus {
        // Any input that isValidEmailAddress rejects maps to the GENERAL error.
        return if (email.isValidEmailAddress()) {
            FieldStatus.Valid
        } else {
            FieldStatus.Error(FieldError.GENERAL)
        }
    }

    fun validatePassword(password: String?): FieldStatus {
        // Only emptiness is checked: null, "" or "   " yield EMPTY, while any other text, however
        // short, is Valid.
        return if (password.isNullOrBlank()) {
            FieldStatus.Error(FieldError.EMPTY)
        } else {
            FieldStatus.Valid
        }
    }

    fun requestSignIn() {
        // submitFullForm updates _uiState synchronously, so the uiState.value read next already
        // holds the fresh statuses. Reversing these steps would test the previous submission
        // instead.
        submitFullForm()
        with(uiState.value) {
            if (areAllFieldsValid()) {
                signIn(emailField.input, passwordField.input)
            } else {
                // An invalid form is reported to analytics as a sign-in error with a locally built
                // Throwable, and no network call is made.
                triggerErrorEvent(
                        ANALYTICS_SIGN_IN_ERROR,
                        Throwable("Invalid form submission")
                )
            }
        }
    }

    fun requestFocus(focusEvent: SignInEmailUiState.FocusEvent) {
        _focusEvents.tryEmit(focusEvent)
    }

    fun getCurrentEmailInput(): String {
        return uiState.value.emailField.input
    }

    /**
     * The view calls this after acting on signInState; the SignInResultHandled branch in reduce
     * clears it.
     */
    fun onSignInResultHandled() {
        reduce(Reducer.SignInResultHandled)
    }

    private fun signIn(username: String, password: String) {
        // isLoading is set before the request starts, and the SignInResult branch clears it on
        // both success and error.
        reduce(Reducer.Loading(true))
        val v3 = createRequestToken(username, password)
        // Both callbacks feed the outcome back through reduce. The success path also logs the
        // click and a USER_IDENTIFIED user event before publishing the profile details.
        compositeDisposable.add(contentActions.accountActions.signInV3(v3)
                .subscribe({ profileDetails ->
                    triggerClickEvent(ANALYTICS_SIGN_IN)
                    analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null)
                    reduce(Reducer.SignInResult(SignInState.Success(profileDetails)))
                }, { error ->
                    triggerErrorEvent(ANALYTICS_SIGN_IN_ERROR, error)
                    reduce(Reducer.SignInResult(SignInState.Error(error)))
                })
        )
    }

    /**
     * Builds the catalogue-and-settings token request for these credentials and tags it with the
     * device type from DeviceUtils.
     */
    private fun createRequestToken(username: String, password: String): AccountTokenRequestV3 {
        return TokenRequestUtils.getCatalogueAndSettingsTokenV3(username, password)
                .type(DeviceUtils.getAccountTokenDeviceType())
    }

    fun triggerPageViewed() {
        val payload = LocalPagePayload(
                pageTitle = ANALYTICS_SIGN_IN_PAGE_TITLE
        )
        analyticsActions.sendLocalPageViewEvent(payload)
    }

    fun triggerClickEvent(label: String) {
        val payload = StaticItemPayload(
                pageTitle = ANALYTICS_SIGN_IN_PAGE_TITLE,
                itemTitle = label
        )
        analyticsActions.sendStaticItemClickedEvent(payload)
    }

    fun triggerErrorEvent(label: String, error: Throwable) {
        val errorPayload = ErrorUiModel(
                eventTitle = label,
                throwable = error,
                pageTitle = ANALYTICS_SIGN_IN_PAGE_TITLE
        )
        analyticsActions.createErrorEvent(errorPayload)
    }

    /**
     * Each subclass names one state change and carries only the data that change needs; reduce is
     * the single place that applies them to _uiState.
     */
    sealed class Reducer {
        class EmailInputChanged(val input: String) : Reducer()
        class EmailSubmission(val status: FieldStatus) : Reducer()

        class PasswordInputChanged(val input: String) : Reducer()
        class PasswordSubmission(val status: FieldStatus) : Reducer()

        class FullFormSubmission(
                val email: FieldStatus,
                val password: FieldStatus
        ) : Reducer()

        class Loading(val isLoading: Boolean) : Reducer()
        class SignInResult(val result: SignInState?) : Reducer()
        object SignInResultHandled : Reducer()
    }

    /**
     * Applies one Reducer to _uiState. update retries its lambda if the value changed
     * concurrently, so each branch copies from the state it is given, not from uiState.value.
     * Editing a field resets its status to Idle, and the submission branches set statuses and may
     * emit a focus request.
     */
    private fun reduce(reducer: Reducer) = when (reducer) {
        is Reducer.EmailInputChanged ->
            _uiState.update { state ->
                state.copy(
                        emailField = state.emailField.copy(
                                input = reducer.input,
                                status = FieldStatus.Idle
                        )
                )
            }

        is Reducer.PasswordInputChanged ->
            _uiState.update { state ->
                state.copy(
                        passwordField = state.passwordField.copy(
                                input = reducer.input,
                                status = FieldStatus.Idle
                        )
                )
            }

        is Reducer.EmailSubmission -> {
            // updateAndGet returns the new state, so the focus decision uses the status just
            // written.
            _uiState.updateAndGet { state ->
                state.copy(
                        emailField = state.emailField.copy(status = reducer.status)
                )
            }.let { state ->
                if (state.emailField.status is FieldStatus.Valid) {
                    _focusEvents.tryEmit(SignInEmailUiState.FocusEvent.Password)
                }
            }
        }

        is Reducer.PasswordSubmission ->
            _uiState.update { state ->
                state.copy(
                        passwordField = state.passwordField.copy(status = reducer.status)
                )
            }

        is Reducer.FullFormSubmission -> {
            // Both statuses are written in one copy, so collectors never see one field updated
            // without the other. Focus goes to the sign-in button only when the whole form is
            // valid.
            _uiState.updateAndGet { state ->
                state.copy(
                        emailField = state.emailField.copy(
                                status = reducer.email
                        ),
                        passwordField = state.passwordField.copy(
                                status = reducer.password
                        )
                )
            }.let { state ->
                if (state.areAllFieldsValid()) {
                    _focusEvents.tryEmit(SignInEmailUiState.FocusEvent.SignIn)
                }
            }
        }

        is Reducer.Loading -> {
            _uiState.update { state ->
                state.copy(
                        isLoading = reducer.isLoading
                )
            }
        }
        is Reducer.SignInResult -> {
            _uiState.update { state ->
                state.copy(
                        isLoading = false,
                        signInState = reducer.result
                )
            }
            // Emitted after every result, success or error, so focus lands on the sign-in button
            // in both cases.
            _focusEvents.tryEmit(SignInEmailUiState.FocusEvent.SignIn)
        }
        // The view calls this once it has consumed signInState. Clearing it stops the same
        // result from being handled again when the state is collected again.
        Reducer.SignInResultHandled -> {
            _uiState.update { state ->
                state.copy(
                        signInState = null
                )
            }
        }
    }

    /**
     * Disposing the composite drops any pending sign-in subscription, so its callbacks do not run
     * against a cleared ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        compositeDisposable.dispose()
    }
}
