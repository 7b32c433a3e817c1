/*
 * Builds SignOutViewModel for a ViewModelProvider, passing in the deep-link handler, use case and
 * content actions it was constructed with.
 */
package axis.androidtv.sdk.app.template.page.signout.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras

import axis.android.sdk.client.content.ContentActions
import axis.androidtv.sdk.app.deeplinking.DeepLinkHandler
import axis.androidtv.sdk.app.template.page.signout.usecase.SignOutUseCase

class SignOutViewModelFactory constructor(
    private val deepLinkHandler: DeepLinkHandler,
    private val signOutUseCase: SignOutUseCase,
    private val contentActions: ContentActions
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        return when {
            // True when modelClass is SignOutViewModel or any supertype of it, such as ViewModel;
            // any other class throws IllegalArgumentException.
            modelClass.isAssignableFrom(SignOutViewModel::class.java) -> {
                // The cast to T is unchecked; the check above makes T a supertype of
                // SignOutViewModel.
                SignOutViewModel(
                    deepLinkHandler,
                    signOutUseCase,
                    contentActions
                ) as T
            }
            else -> throw IllegalArgumentException("Unknown ViewModel class")
        }
    }

}
