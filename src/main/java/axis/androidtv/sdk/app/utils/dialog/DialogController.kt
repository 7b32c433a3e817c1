/*
 * Dismisses dialogs from a coroutine. It can close the dialog tracked by BaseDialogBuilder or one
 * found by tag in a FragmentManager, optionally after a delay that defaults to 300 ms. The default
 * scope is GlobalScope, so a dismissal is not tied to the caller's lifecycle unless a scope is
 * passed.
 */
package axis.androidtv.sdk.app.utils.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class DialogController {
    companion object {
        const val DEFAULT_DISMISS_DELAY = 300L

        fun dismissCurrentDialog(
            scope: CoroutineScope = GlobalScope,
            delayed: Boolean = false,
            delayInMs: Long = DEFAULT_DISMISS_DELAY
        ) {
            // The lock covers only launching the coroutine. The delay and the dismissal run later,
            // after the lock is released.
            synchronized(this) {
                scope.launch {
                    if (delayed) {
                        delay(delayInMs)
                    }
                    BaseDialogBuilder.dismissCurrentDialog()
                }
            }
        }

        fun dismissDialogByTag(
            fragmentManager: FragmentManager,
            tag: String,
            scope: CoroutineScope = GlobalScope,
            delayed: Boolean = false,
            delayInMs: Long = DEFAULT_DISMISS_DELAY
        ) {
            synchronized(this) {
                scope.launch {
                    if (delayed) {
                        delay(delayInMs)
                    }
                    // If no fragment has this tag, or it is not a DialogFragment, nothing is
                    // dismissed.
                    val foundFragment = fragmentManager.findFragmentByTag(tag)
                    (foundFragment as? DialogFragment)?.dismiss()
                }
            }
        }
    }
}
