/*
 * Immutable state for the QR-code sign-in screen: a web URL, the QR code outcome, the user outcome
 * and a loading level, which default to empty, null, null and None. Sealed nested classes limit
 * each slot to a fixed set of cases, so a when over them can be exhaustive.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.model

import axis.android.sdk.service.model.AccessToken
import axis.android.sdk.service.model.ProfileDetail

data class SignInQRCodeUiState(
    val webUrl: String = "",
    val qrCodeState: QRCodeState? = null,
    val userState: UserState? = null,
    val loading: LoadingMode = LoadingMode.None
) {

    sealed class QRCodeState {
        object Fetching : QRCodeState()
        data class Success(val data: QRCodeData) : QRCodeState()
        data class Error(val t: Throwable) : QRCodeState()
    }

    sealed class UserState {
        data class Error(val t: Throwable) : UserState()
        data class Identified(val profileDetail: ProfileDetail) : UserState()
        data class Authenticated(val tokens: List<AccessToken>) : UserState()
    }

    sealed class LoadingMode {
        object None : LoadingMode()
        object Partial : LoadingMode()
        object Full : LoadingMode()
    }

    /**
     * No state field holds this type, and its only case is SignInManual.
     */
    sealed class FocusEvent {
        object SignInManual : FocusEvent()
    }
}
