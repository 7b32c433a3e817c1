/*
 * Factory that builds SignInActivityViewModel from the two dependencies it receives and rejects
 * any other requested class.
 */
package axis.androidtv.sdk.app.template.page.signin.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import axis.android.sdk.client.content.ContentActions
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler

class SignInActivityViewModelFactory(private val deepLinkHandler: DeepLinkHandler,
                                     private val contentActions: ContentActions
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // True for SignInActivityViewModel or any supertype, so asking for ViewModel::class.java
        // also returns a SignInActivityViewModel.
        if (modelClass.isAssignableFrom(SignInActivityViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return SignInActivityViewModel(deepLinkHandler, contentActions) as T
        }
        // Any unrelated class, including a subclass of SignInActivityViewModel, ends here.
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
