/*
 * Holds the UI state of a two-way sign-in screen and publishes it as a StateFlow. When the view
 * model is built with useHeadings set, it reads the app config's custom fields once and fills the
 * two title strings using keys chosen by device type. After that, updateFocus records which view
 * has focus. Every change passes through updateValue, which swaps in a copied state value so
 * collectors receive it.
 */
package axis.androidtv.sdk.app.template.page.signin.twoway

import androidx.lifecycle.ViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWayFocusedView
import axis.androidtv.sdk.app.template.page.signin.twoway.model.TwoWaySignInScreenViewState
import axis.androidtv.sdk.app.utils.DeviceUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class TwoWaySignInViewModel(
    private val contentActions: ContentActions,
    private val useHeadings : Boolean,
): ViewModel() {

    /**
     * Custom-field keys: each supported device uses one Line1 key for the app title and one
     * SignInCustomMessage key for the web title.
     */
    companion object {
        const val Two_Ways_to_Access_Text_Line1_AndroidTV ="2_Ways_to_Access_Text_Line1_AndroidTV"
        const val Two_Ways_to_Access_Text_Line1_Elisa ="2_Ways_to_Access_Text_Line1_Elisa"
        const val Two_Ways_to_Access_Text_Line1_FireTV ="2_Ways_to_Access_Text_Line1_FireTV"
        const val Two_Ways_to_Access_Text_Line1_Altibox ="2_Ways_to_Access_Text_Line1_Altibox"

        const val ANDROIDTV_SignInCustomMessage = "ANDROIDTV_SignInCustomMessage"
        const val ELISA_SignInCustomMessage = "ELISA_SignInCustomMessage"
        const val FIRETV_SignInCustomMessage = "FIRETV_SignInCustomMessage"
        const val ALTIBOX_SignInCustomMessage = "ALTIBOX_SignInCustomMessage"
    }

    /**
     * Only this class writes the mutable flow; callers observe it through the read-only state
     * property.
     */
    private val _state = MutableStateFlow(TwoWaySignInScreenViewState())
    val state : StateFlow<TwoWaySignInScreenViewState>
        get() = _state

    /**
     * Runs once per instance; when useHeadings is false the titles keep the defaults of
     * TwoWaySignInScreenViewState.
     */
    init {
        if(useHeadings) {
            getTwoWaySignInTitles()
        }
    }

    private fun getTwoWaySignInTitles() {
        val customFields =
            contentActions.configActions.configModel.appConfig.general.customFields

        // For example, FIRE_TV fills twoWaysTitleApp from 2_Ways_to_Access_Text_Line1_FireTV and
        // twoWaysTitleWeb from FIRETV_SignInCustomMessage; device types outside the four listed
        // leave the state untouched.
        when (DeviceUtils.getDeviceType()) {
            DeviceUtils.DeviceType.ELISA -> {
                updateValue {
                    it.copy(
                        twoWaysTitleApp = CustomFieldsUtils.getCustomFieldStringValue(customFields, Two_Ways_to_Access_Text_Line1_Elisa),
                        twoWaysTitleWeb = CustomFieldsUtils.getCustomFieldStringValue(customFields, ELISA_SignInCustomMessage))
                }
            }
            DeviceUtils.DeviceType.ANDROID_TV -> {
                updateValue {
                    it.copy(
                        twoWaysTitleApp = CustomFieldsUtils.getCustomFieldStringValue(customFields, Two_Ways_to_Access_Text_Line1_AndroidTV),
                        twoWaysTitleWeb = CustomFieldsUtils.getCustomFieldStringValue(customFields, ANDROIDTV_SignInCustomMessage))
                }
            }
            DeviceUtils.DeviceType.FIRE_TV -> {
                updateValue {
                    it.copy(
                        twoWaysTitleApp = CustomFieldsUtils.getCustomFieldStringValue(customFields, Two_Ways_to_Access_Text_Line1_FireTV),
                        twoWaysTitleWeb = CustomFieldsUtils.getCustomFieldStringValue(customFields, FIRETV_SignInCustomMessage))
                }
            }
            DeviceUtils.DeviceType.ALTIBOX -> {
                updateValue {
                    it.copy(
                        twoWaysTitleApp = CustomFieldsUtils.getCustomFieldStringValue(customFields, Two_Ways_to_Access_Text_Line1_Altibox),
                        twoWaysTitleWeb = CustomFieldsUtils.getCustomFieldStringValue(customFields, ALTIBOX_SignInCustomMessage))
                }
            }
            else -> {}
        }
    }

    /**
     * copy replaces only focusedView, so titles already loaded stay as they are.
     */
    fun updateFocus(focusedView: TwoWayFocusedView) {
        updateValue {
            it.copy(
                focusedView = focusedView
            )
        }
    }

    /**
     * Applies the reducer to the current value and assigns the result; StateFlow drops a value
     * equal to the current one, so a reducer that changes nothing emits nothing.
     */
    private fun updateValue(reducer: (TwoWaySignInScreenViewState) -> TwoWaySignInScreenViewState) {
        _state.value = reducer(_state.value)
    }
}
