/*
 * Builds the two text lines of a sign-in screen from the app config's custom fields, choosing the
 * field keys by device type. The init block reads the config once through ContentActions and
 * writes the result into a StateFlow that the screen observes. Nothing in this class reads the
 * config again, so the lines reflect whatever config is loaded when the instance is created.
 * Device types without a matching branch keep the default view state.
 */
package axis.androidtv.sdk.app.template.page.signin

import androidx.lifecycle.ViewModel
import axis.android.sdk.client.content.ContentActions
import axis.android.sdk.common.util.CustomFieldsUtils
import axis.androidtv.sdk.app.utils.DeviceUtils
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@Singleton
class TwoWaySignInViewModel
@Inject
constructor(private val contentActions: ContentActions) : ViewModel() {

    // Mutable backing state, written only through updateValue and exposed read-only through state;
    // it starts from the default TwoWaySignInScreenViewState.
    private val _state = MutableStateFlow(TwoWaySignInScreenViewState())
    val state: StateFlow<TwoWaySignInScreenViewState>
        get() = _state

    // Runs the lookup during construction, so the config held by ContentActions must already
    // contain appConfig when this ViewModel is injected.
    init {
        getTwoWaySignInTitles()
    }

    private fun getTwoWaySignInTitles() {
        // Both lines for every device come from this one customFields collection; only the keys
        // differ per branch.
        val customFields =
                contentActions.getConfigActions().configModel.appConfig.general.customFields

        // Each handled device type maps to a pair of keys, a line-1 key and a line-2 key. For
        // example, on FIRE_TV line1Text is looked up under 2_Ways_to_Access_Text_Line1_FireTV and
        // line2Text under FIRETV_SignInCustomMessage. Any other device type falls to the empty
        // else branch and leaves both texts unchanged.
        when (DeviceUtils.getDeviceType()) {
            DeviceUtils.DeviceType.ANDROID_TV ->
                    updateValue {
                        copy(
                                line1Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, Two_Ways_to_Access_Text_Line1_AndroidTV
                                        ),
                                line2Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, ANDROIDTV_SignInCustomMessage
                                        )
                        )
                    }
            DeviceUtils.DeviceType.FIRE_TV ->
                    updateValue {
                        copy(
                                line1Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, Two_Ways_to_Access_Text_Line1_FireTV
                                        ),
                                line2Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, FIRETV_SignInCustomMessage
                                        )
                        )
                    }
            DeviceUtils.DeviceType.ALTIBOX ->
                    updateValue {
                        copy(
                                line1Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, Two_Ways_to_Access_Text_Line1_Altibox
                                        ),
                                line2Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, ALTIBOX_SignInCustomMessage
                                        )
                        )
                    }
            DeviceUtils.DeviceType.ELISA ->
                    updateValue {
                        copy(
                                line1Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, Two_Ways_to_Access_Text_Line1_Elisa
                                        ),
                                line2Text =
                                        CustomFieldsUtils.getCustomFieldStringValue(
                                                customFields, ELISA_SignInCustomMessage
                                        )
                        )
                    }
            else -> {}
        }
    }

    // Applies the reducer to the current state and publishes the result; because the reducers here
    // use copy, fields they don't set keep their previous values.
    private fun updateValue(reducer: TwoWaySignInScreenViewState.() -> TwoWaySignInScreenViewState) {
        _state.value = _state.value.reducer()
    }

    // Custom field keys looked up in the config. The line-1 constant names begin with Two_Ways
    // because a Kotlin identifier can't start with a digit, while their string values start with
    // 2.
    companion object {
        const val Two_Ways_to_Access_Text_Line1_AndroidTV =
                "2_Ways_to_Access_Text_Line1_AndroidTV"
        const val Two_Ways_to_Access_Text_Line1_FireTV = "2_Ways_to_Access_Text_Line1_FireTV"
        const val Two_Ways_to_Access_Text_Line1_Altibox = "2_Ways_to_Access_Text_Line1_Altibox"
        const val Two_Ways_to_Access_Text_Line1_Elisa = "2_Ways_to_Access_Text_Line1_Elisa"
        const val ANDROIDTV_SignInCustomMessage = "ANDROIDTV_SignInCustomMessage"
        const val FIRETV_SignInCustomMessage = "FIRETV_SignInCustomMessage"
        const val ALTIBOX_SignInCustomMessage = "ALTIBOX_SignInCustomMessage"
        const val ELISA_SignInCustomMessage = "ELISA_SignInCustomMessage"
    }
}
