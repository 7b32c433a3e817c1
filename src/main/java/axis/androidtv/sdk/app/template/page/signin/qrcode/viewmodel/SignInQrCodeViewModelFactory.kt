/*
 * Builds SignInQrCodeFragmentViewModel for the lifecycle ViewModel provider, passing it the
 * content actions and the three use cases given at construction. Requests for any unrelated class
 * are rejected with an exception.
 */
package axis.androidtv.sdk.app.template.page.signin.qrcode.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import axis.android.sdk.client.content.ContentActions
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetDeviceCodeUrlsUseCase
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.GetQRCodeActivationUseCase
import axis.androidtv.sdk.app.template.page.signin.qrcode.usecase.PollTokenWithDeviceCodeUseCase

class SignInQrCodeViewModelFactory(
    private val contentActions: ContentActions,
    private val getQrCodeActivationUseCase: GetQRCodeActivationUseCase,
    private val getDeviceCodeUrlsUseCase: GetDeviceCodeUrlsUseCase,
    private val pollTokenWithDeviceCodeUseCase: PollTokenWithDeviceCodeUseCase,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // isAssignableFrom also accepts a request for a supertype such as ViewModel itself, so
        // those requests get this same view model.
        if (modelClass.isAssignableFrom(SignInQrCodeFragmentViewModel::class.java)) {
            // The cast to T holds because the check above guarantees the new instance is
            // assignable to modelClass.
            @Suppress("UNCHECKED_CAST")
            return SignInQrCodeFragmentViewModel(
                contentActions,
                getQrCodeActivationUseCase,
                getDeviceCodeUrlsUseCase,
                pollTokenWithDeviceCodeUseCase
            ) as T
        }
        // Reached for any unrelated class; the extras are never read.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
