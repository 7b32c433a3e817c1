/*
 * Runs a QR-code device sign-in: it fetches an activation code, polls for access tokens with that
 * code, then signs the account in automatically, exposing each step through a read-only state
 * flow. Every state change goes through reduce, which copies the current SignInQRCodeUiState with
 * the fields a Reducer carries. RxJava work is split into two CompositeDisposable containers, one
 * for the code request and sign-in and one for the token poll, so polling can restart without
 * dropping the other work. Callers start with checkQrCodeStatus or getQrCode and stop with
 * cancelCodeSignInPolling.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel

import androidx.lifecycle.ViewModel
import axis.android.sdk.analytics.event.UserEvent
import axis.android.sdk.client.app.AxisApplication
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.log.AxisLogger
import axis.android.sdk.service.model.AccessToken
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.QRCodeData
import axis.androidtv.sdk.app.template.page.signin.qrcode.model.SignInQRCodeUiState
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetQRCodeActivationUseCase
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.PollTokenWithDeviceCodeUseCase
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class SignInQrCodeFragmentViewModel(
    val contentActions : ContentActions,
    val getQrCodeActivationUseCase: GetQRCodeActivationUseCase,
    val getDeviceCodeUrlsUseCase: GetDeviceCodeUrlsUseCase,
    val pollTokenWithDeviceCodeUseCase: PollTokenWithDeviceCodeUseCase
) : ViewModel() {

    private val compositeDisposable = CompositeDisposable()
    /**
     * Holds at most one poll subscription, because startCodeSignInPolling clears it before adding
     * a new one.
     */
    private val pollingDisposable = CompositeDisposable()

    /**
     * Built during construction, so the device code URL use case is invoked once per view model;
     * code and user state start null and nothing is loading.
     */
    private val _uiState = MutableStateFlow(getInitialUiState())
    val uiState = _uiState.asStateFlow()

    /**
     * Starts null, and as a StateFlow it does not re-emit a value equal to the current one.
     */
    private val _focusEvent = MutableStateFlow<SignInQRCodeUiState.FocusEvent?>(null)
    val focusEvent = _focusEvent.asStateFlow()

    /**
     * Read from the application on first use, then cached for every request.
     */
    val deviceId: String by lazy { AxisApplication.deviceId }
    val deviceName: String by lazy { AxisApplication.deviceName }

    // Resumes polling for an already fetched code, otherwise requests a new one
    fun checkQrCodeStatus() {
        val qrCodeState = uiState.value.qrCodeState
        // Only a Success state carries a code, so any other state leads to a fresh request.
        if (qrCodeState is SignInQRCodeUiState.QRCodeState.Success) {
            startCodeSignInPolling(qrCodeState.data.code)
        } else {
            getQrCode()
        }
    }

    fun getQrCode() {
        // Shows Fetching with Partial loading before subscribing, so the screen reflects the
        // request at once.
        reduce(
            Reducer.QRCodeUpdated(
                SignInQRCodeUiState.QRCodeState.Fetching,
                SignInQRCodeUiState.LoadingMode.Partial
            )
        )
        val qrCodeRequestSingle: Single<QRCodeData> =
            getQrCodeActivationUseCase.invoke(deviceId, deviceName)
        compositeDisposable.add(
            qrCodeRequestSingle.subscribe(
                {
                    // Clears loading first, then publishes the code with None again, so collectors
                    // may see two emissions.
                    reduce(Reducer.Loading(SignInQRCodeUiState.LoadingMode.None))
                    reduce(
                        Reducer.QRCodeUpdated(
                            SignInQRCodeUiState.QRCodeState.Success(it),
                            SignInQRCodeUiState.LoadingMode.None
                        )
                    )
                    // Starting the poll here replaces any earlier poll for an older code.
                    startCodeSignInPolling(it.code)
                },
                { error ->
                    reduce(
                        Reducer.QRCodeUpdated(
                            SignInQRCodeUiState.QRCodeState.Error(error),
                            uiState.value.loading
                        )
                    )
                })
        )
    }

    private fun getInitialUiState(): SignInQRCodeUiState {
        return SignInQRCodeUiState(
            getDeviceCodeUrlsUseCase.invoke().displayUrl,
            null,
            null,
            SignInQRCodeUiState.LoadingMode.None
        )
    }

    private fun startCodeSignInPolling(
        deviceCode: String
    ) {
        // Disposing the earlier poll keeps two codes from being polled at once.
        pollingDisposable.clear()
        pollingDisposable.add(
            pollTokenWithDeviceCodeUseCase.invoke(
                deviceId,
                deviceName,
                deviceCode
            )
                .subscribe(
                    ::onTokenResponse, { AxisLogger.instance().e(TAG, "PollTokenByCodeRequestUseCase", it) })
        )
    }

    private fun onTokenResponse(tokenRequest: List<AccessToken>) {
        // Tokens mark the user Authenticated before the profile request starts.
        reduce(Reducer.UserStateUpdate(SignInQRCodeUiState.UserState.Authenticated(tokenRequest)))
        getAccountProfileData()
    }

    private fun getAccountProfileData() {
        // Full loading makes isInteractionBlocked return true; neither callback below resets it.
        reduce(Reducer.Loading(SignInQRCodeUiState.LoadingMode.Full))
        compositeDisposable.add(
            contentActions.accountActions
                .autoSignIn()
                .subscribe(
                    {
                        reduce(Reducer.UserStateUpdate(SignInQRCodeUiState.UserState.Identified(it)))
                        // The analytics event is sent only after the Identified state is
                        // published.
                        triggerIdentifiedEvent()
                    },
                    { throwable ->
                        reduce(Reducer.UserStateUpdate(SignInQRCodeUiState.UserState.Error(throwable)))
                        AxisLogger.instance().e(TAG, "autoSignIn error", throwable)
                    }
                )
        )
    }

    private fun triggerIdentifiedEvent() {
        contentActions.analyticsActions.createUserEvent(UserEvent.Type.USER_IDENTIFIED, null)
    }

    fun cancelCodeSignInPolling() {
        // Clears both containers, so an in-flight code request or sign-in is disposed too; clear
        // leaves them usable for a later getQrCode.
        compositeDisposable.clear()
        pollingDisposable.clear()
    }

    fun requestFocus(focusEvent: SignInQRCodeUiState.FocusEvent) {
        _focusEvent.value = focusEvent
    }

    fun isInteractionBlocked(): Boolean {
        // Only Full blocks input; Partial and None allow it.
        return _uiState.value.loading is SignInQRCodeUiState.LoadingMode.Full
    }

    internal fun onLoadingChanged(loading: SignInQRCodeUiState.LoadingMode) {
        reduce(Reducer.Loading(mode = loading))
    }

    /**
     * Each branch updates the flow atomically, copying the current state and overwriting only the
     * fields its Reducer carries.
     */
    private fun reduce(reducer: Reducer) {
        when (reducer) {
            is Reducer.QRCodeUpdated -> _uiState.update {
                it.copy(
                    qrCodeState = reducer.qrCodeState,
                    loading = reducer.loading
                )
            }

            is Reducer.UserStateUpdate -> _uiState.update {
                it.copy(
                    userState = reducer.userState
                )
            }

            is Reducer.Loading -> _uiState.update { it.copy(loading = reducer.mode) }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes any code request, sign-in or poll still running when the view model is
        // destroyed.
        compositeDisposable.clear()
        pollingDisposable.clear()
    }

    companion object {
        private const val TAG = "SignInQrCodeFragmentViewModel"
    }

    /**
     * Each subtype names the fields of the UI state that reduce replaces.
     */
    sealed class Reducer {

        data class QRCodeUpdated(
            val qrCodeState: SignInQRCodeUiState.QRCodeState,
            val loading: SignInQRCodeUiState.LoadingMode
        ) : Reducer()

        data class UserStateUpdate(
            val userState: SignInQRCodeUiState.UserState
        ) : Reducer()

        data class Loading(
            val mode: SignInQRCodeUiState.LoadingMode
        ) : Reducer()
    }
}
