/*
 * Single factory for three sign-in ViewModels that share one ContentActions. It tests the
 * requested class against each in turn and returns the first match, so the order of the checks
 * decides which ViewModel a supertype request receives.
 */
package axis.androidtv.sdk.app.template.page.signin.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import axis.android.sdk.client.content.ContentActions
import axis.androidtv.sdk.app.template.page.signin.email.viewmodel.SignInEmailFragmentViewModel
import axis.androidtv.sdk.app.template.page.signin.forgotpassword.viewmodel.ForgotPasswordFragmentViewModel
import axis.androidtv.sdk.app.template.page.signin.twoway.TwoWaySignInViewModel

class SignInViewModelFactory(private val contentActions: ContentActions) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Checked first, so a request for ViewModel::class.java yields a TwoWaySignInViewModel,
        // and the second argument is always false here.
        if (modelClass.isAssignableFrom(TwoWaySignInViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return TwoWaySignInViewModel(contentActions, false) as T
        }
        if (modelClass.isAssignableFrom(SignInEmailFragmentViewModel::class.java)) {
            // Unlike the two-way model, the email and forgot-password models get a
            // SavedStateHandle built from the creation extras of the requesting owner.
            val handle: SavedStateHandle = extras.createSavedStateHandle()
            @Suppress("UNCHECKED_CAST")
            return SignInEmailFragmentViewModel(contentActions, handle) as T
        }
        if (modelClass.isAssignableFrom(ForgotPasswordFragmentViewModel::class.java)) {
            val handle: SavedStateHandle = extras.createSavedStateHandle()
            @Suppress("UNCHECKED_CAST")
            return ForgotPasswordFragmentViewModel(contentActions, handle) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
