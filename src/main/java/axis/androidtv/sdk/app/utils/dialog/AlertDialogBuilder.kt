/*
 * Chained setters collect an alert UI model and dismiss and back callbacks, and each setter
 * returns the same builder, so they can be called in any order. Build then creates an
 * AlertDialogFragment. The model goes into the fragment's arguments as a parcelable, and the
 * button click and focus handlers are copied from the model onto the fragment.
 */
package axis.androidtv.sdk.app.utils.dialog

import android.os.Bundle

import axis.androidtv.sdk.app.template.pageentry.base.fragment.BaseDialogFragment
import axis.androidtv.sdk.app.ui.dialogs.AlertDialogFragment
import axis.androidtv.sdk.app.ui.dialogs.model.AlertDialogUiModel

open class AlertDialogBuilder : BaseDialogBuilder() {

    private var onDismiss: (() -> Unit)? = null
    private var onBackPressed: (() -> Unit)? = null
    private var alertDialogUiModel: AlertDialogUiModel? = null

    fun appendAlertDialogUi(alertDialogUiModel: AlertDialogUiModel) : AlertDialogBuilder {
        this.alertDialogUiModel = alertDialogUiModel
        return this
    }

    fun appendsDismissListener(onDismiss: (() -> Unit)?): AlertDialogBuilder {
        this.onDismiss = onDismiss
        return this
    }

    fun appendBackListener(onBackPressed: (() -> Unit)?): AlertDialogBuilder {
        this.onBackPressed = onBackPressed
        return this
    }

    override fun build(): BaseDialogFragment {
        val fragment = AlertDialogFragment()
        val bundle = fragment.arguments ?: Bundle()
        // If appendAlertDialogUi was never called, a default model is used, so build still yields
        // a dialog.
        val dialogUiModel = alertDialogUiModel ?: AlertDialogUiModel()
        bundle.putParcelable("AlertUi", dialogUiModel)
        fragment.apply {
            // Handlers are set on the fragment directly, not through the bundle. A missing primary
            // or secondary button leaves its handlers null.
            btnPrimaryOnClick = dialogUiModel.primaryButton?.onClick
            btnPrimaryOnFocusChanged = dialogUiModel.primaryButton?.onFocusChanged
            btnSecondaryOnClick = dialogUiModel.secondaryButton?.onClick
            btnSecondaryOnFocusChanged = dialogUiModel.secondaryButton?.onFocusChanged
            // Only non-null listeners are assigned, so passing null leaves the fragment's existing
            // values unchanged.
            this@AlertDialogBuilder.onDismiss?.let {
                onDismiss = it
            }
            this@AlertDialogBuilder.onBackPressed?.let {
                onBackPressed = it
            }
        }
        fragment.arguments = bundle
        return fragment
    }
}
