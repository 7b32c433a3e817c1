/*
 * Holds an alert dialog's model and reports the dialog's analytics. The model is read once from
 * saved state under the key "AlertUi" and exposed as a read-only flow. Every analytics payload
 * takes its page title from that model. Focus requests are stored in a second flow. A focus event
 * is sent for the model's button only when the focus target changes.
 */
package axis.androidtv.sdk.app.ui.dialogs.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

import axis.android.sdk.analytics.model.browse.LocalPagePayload
import axis.android.sdk.analytics.model.item.StaticItemPayload
import axis.android.sdk.client.analytics.AnalyticsActions
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AlertDialogViewModel(
        private val analyticsActions: AnalyticsActions,
        private val savedStateHandle: SavedStateHandle
) : ViewModel() {
    private val _uiState = MutableStateFlow(getInitialUiState())
    val uiState = _uiState.asStateFlow()

    private val _focusEvent: MutableStateFlow<FocusEvent?> = MutableStateFlow(null)
    val focusEvent: StateFlow<FocusEvent?> = _focusEvent
    
    private val analyticsPageTitle get() = uiState.value.analyticsPageTitle

    fun triggerPageViewEvent() {
        if (uiState.value.isPageViewTrackingEnabled()) {
            analyticsActions.sendLocalPageViewEvent(LocalPagePayload(analyticsPageTitle))
        }
    }
    
    fun requestFocus(event: FocusEvent) {
        // Repeating the current target sends no second analytics event. The value is still
        // assigned, but a StateFlow ignores an equal value, so collectors are not notified again.
        if (_focusEvent.value != event) {
            triggerAnalyticsFocusEvent(event)
        }
        _focusEvent.value = event
    }

    private fun triggerAnalyticsFocusEvent(focusEvent: FocusEvent) {
        // Maps the focus target to the model's matching button; if that button is null, no event
        // is sent.
        when(focusEvent) {
            is FocusEvent.PrimaryButton -> uiState.value.primaryButton?.let(::triggerAnalyticsFocusEvent)
            is FocusEvent.SecondaryButton -> uiState.value.secondaryButton?.let(::triggerAnalyticsFocusEvent)
        }
    }

    fun triggerAnalyticsClickEvent(uiButton: AlertDialogUiButton) {
        if (uiButton.isClickTrackingEnabled) {
            analyticsActions.sendStaticItemClickedEvent(
                    StaticItemPayload(analyticsPageTitle, uiButton.analyticsId)
            )
        }
    }

    fun triggerAnalyticsFocusEvent(uiButton: AlertDialogUiButton) {
        if (uiButton.isFocusTrackingEnabled) {
            analyticsActions.sendStaticItemFocusedEvent(
                    StaticItemPayload(analyticsPageTitle, uiButton.analyticsId)
            )
        }
    }

    private fun getInitialUiState(): AlertDialogUiModel {
        // Falls back to a default model when nothing was saved, so uiState always starts with a
        // value.
        return savedStateHandle.get<AlertDialogUiModel>("AlertUi") ?: AlertDialogUiModel()
    }

    sealed class FocusEvent {
        object PrimaryButton : FocusEvent()
        object SecondaryButton : FocusEvent()
    }
}
