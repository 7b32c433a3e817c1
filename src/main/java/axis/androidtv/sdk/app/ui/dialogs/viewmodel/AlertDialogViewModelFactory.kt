/*
 * Builds AlertDialogViewModel with the analytics actions and a SavedStateHandle created from the
 * creation extras, so the view model can restore its dialog model. A request for any other view
 * model class throws IllegalArgumentException.
 */
package axis.androidtv.sdk.app.ui.dialogs.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

import axis.android.sdk.client.analytics.AnalyticsActions

class AlertDialogViewModelFactory(
        private val analyticsActions: AnalyticsActions
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        if (modelClass.isAssignableFrom(AlertDialogViewModel::class.java)) {
            val savedStateHandle = extras.createSavedStateHandle()
            @Suppress("UNCHECKED_CAST")
            return AlertDialogViewModel(analyticsActions, savedStateHandle) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class")
    }
}
