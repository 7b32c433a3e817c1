/*
 * An AppCompat EditText that offers every key event to an optional listener before the input
 * method sees it, so PIN entry can intercept keys the keyboard would otherwise consume.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

class PinEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    fun interface KeyEventListener {
        fun keyEvent(event: KeyEvent?): Boolean
    }

    private var keyEventListener: KeyEventListener? = null

    fun setKeyEventListener(keyEventListener: KeyEventListener?) {
        this.keyEventListener = keyEventListener
    }

    override fun dispatchKeyEventPreIme(event: KeyEvent?): Boolean {
        // A listener result of true consumes the event. When the result is false, or no listener
        // is set, normal pre-IME dispatch runs.
        return keyEventListener?.keyEvent(event) == true || super.dispatchKeyEventPreIme(event)
    }
}
