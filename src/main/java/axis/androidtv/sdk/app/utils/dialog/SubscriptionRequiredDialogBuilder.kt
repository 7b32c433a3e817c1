/*
 * Builds an alert dialog telling the user a subscription is needed, with a title, an alert icon, a
 * device-dependent message and one OK button that runs the given callback. Texts come from the
 * Context when one was given, otherwise from the ResourceProvider, and each secondary constructor
 * supplies exactly one of the two. The dialog content is appended in init, so it is already in
 * place before build is called.
 */
package axis.androidtv.sdk.app.utils.dialog

import android.content.Context
import axis.android.sdk.client.ui.providers.ResourceProvider
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiButton
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel
import axis.androidtv.sdk.app.utils.DeviceUtils

class SubscriptionRequiredDialogBuilder(
    val context: Context?,
    val resourceProvider: ResourceProvider?,
    onClick: () -> Unit
) : AlertDialogBuilder() {

    constructor(context: Context, onClick: () -> Unit) : this(context, null, onClick)

    constructor(resourceProvider: ResourceProvider, onClick: () -> Unit) : this(null, resourceProvider, onClick)

    companion object {
        fun getTAG(): String = TAG
        private val TAG: String = SubscriptionRequiredDialogBuilder::class.java.simpleName
    }

    init {
        // Android TV devices get their own message text, and every other device type gets the
        // general one.
        val message = if (DeviceUtils.getDeviceType() == DeviceUtils.DeviceType.ANDROID_TV)
            getString(R.string.subscribe_message_android_tv)
        else
            getString(R.string.subscribe_message)

        appendAlertDialogUi(AlertDialogUiModel(
                title = getString(R.string.subscribe_to_watch),
                desc = message,
                icon = R.drawable.ic_alert,
                primaryButton = AlertDialogUiButton(getString(R.string.txt_dlg_btn_ok), { onClick() })
        ))
    }

    /**
     * The Context takes precedence when both sources are set; with neither, an empty string is
     * returned for every resource.
     */
    private fun getString(res: Int): String {
        if (context != null) {
            return context.getString(res)
        }
        if (resourceProvider != null) {
            return resourceProvider.getString(res)
        }
        return ""
    }

    override fun build(): BaseDialogFragment {
        return super.build()
    }

}
