/*
 * Shows a panel of keyed messages, stacked as lines in one TextView, together with an optional
 * icon and a divider whose minimum height is tied to the panel's. The nested Info class keeps the
 * messages in insertion order and rebuilds the joined text after each change. addMessage makes the
 * panel visible, and removeMessage hides it once no messages remain. Each constructor inflates the
 * binding, sets the defaults and then reads the attributes.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import axis.android.sdk.uicomponents.extension.getDimensionPx
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.PanelInfoLayoutBinding

import java.util.LinkedHashMap

class PanelInfoView : LinearLayout {

    /**
     * Assigned first in every constructor, because the minDividerHeight setter writes to its
     * views.
     */
    private val binding : PanelInfoLayoutBinding

    var minDividerHeight : Int = 0
        set(value) {
            field = value
            // The wrapper and the divider get the same minimum height, so the divider can stretch
            // to at least the panel's height.
            binding.panelInfoWrapper.minimumHeight = field
            binding.panelInfoDivider.minimumHeight = field
            invalidate()
        }

    private val info = Info()

    /**
     * Serve as defaults for addMessage arguments that are left out. showIcon is overwritten by
     * every addMessage through setupIcon, so the last explicit choice becomes the new default.
     * dividerBackground keeps its constructor value.
     */
    private var showIcon: Boolean = false
    private var dividerBackground: Int = 0

    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.InputField, 0, 0)
        // Reads index 0 as an int. When attrs is null or the attribute is not set, the
        // panel_error_min_height dimension is used.
        minDividerHeight =
            typedArray.getInt(0, context.getDimensionPx(R.dimen.panel_error_min_height))
        typedArray.recycle()
    }

    fun addMessage(id : String, message: String,
                   showIcon : Boolean = this.showIcon,
                   dividerBackground : Int = this.dividerBackground) {
        setDividerBackground(dividerBackground)
        setupIcon(showIcon)
        // Info ignores blank messages, yet the lines below still refresh the text and make the
        // panel visible.
        info.addMessage(id, message)
        binding.panelInfoTv.text = info.getFullMessage()
        visibility = View.VISIBLE
    }

    fun removeMessage(id : String) {
        // Removing an id that is not present still rebuilds the text, and the panel stays visible
        // if other messages remain.
        info.removeMessage(id)
        binding.panelInfoTv.text = info.getFullMessage()
        if (!info.hasMessages()) {
            visibility = View.GONE
        }
    }

    private fun removeAllMessages() {
        info.removeAllMessages()
    }

    private fun setDividerBackground(id: Int) {
        // id is a resource id such as R.color.panel_error_divider_color, resolved to a drawable
        // for the divider.
        binding.panelInfoDivider.background = ContextCompat.getDrawable(context, id)
    }

    private fun setupIcon(showIcon: Boolean) {
        this.showIcon = showIcon
        when (showIcon) {
            true -> binding.panelInfoIcon.visibility = View.VISIBLE
            else -> binding.panelInfoIcon.visibility = View.GONE
        }
    }

    constructor(context: Context) : super(context) {
        binding = PanelInfoLayoutBinding.inflate(
            LayoutInflater.from(this.context),
            this@PanelInfoView, true)

        minDividerHeight = context.getDimensionPx(R.dimen.panel_error_min_height)
        showIcon = true
        dividerBackground = R.color.panel_error_divider_color
        setupAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = PanelInfoLayoutBinding.inflate(
            LayoutInflater.from(this.context),
            this@PanelInfoView, true)
        minDividerHeight = context.getDimensionPx(R.dimen.panel_error_min_height)
        showIcon = true
        dividerBackground = R.color.panel_error_divider_color
        setupAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = PanelInfoLayoutBinding.inflate(
            LayoutInflater.from(this.context),
            this@PanelInfoView, true)
        minDividerHeight = context.getDimensionPx(R.dimen.panel_error_min_height)
        showIcon = true
        dividerBackground = R.color.panel_error_divider_color
        setupAttributes(attrs)
    }

    class Info {
        /**
         * Keeps entries in insertion order. Adding an existing id replaces its text but keeps its
         * original position.
         */
        private val messages = LinkedHashMap<String, String>()
        private var fullTextMessage : String? = null

        fun addMessage(id: String, message: String) {
            if (message.isNotBlank()) {
                messages[id] = message
                onMessagesUpdated(messages)
            }
        }

        fun addMessages(messages: LinkedHashMap<String, String>) {
            if (messages.isNotEmpty()) {
                for (message in messages) {
                    // Skips only empty values, then rebuilds the joined text once for the whole
                    // batch.
                    if (message.value.isNotEmpty()) {
                        this.messages[message.key] = message.value
                    }
                }
                onMessagesUpdated(this.messages)
            }
        }

        fun removeMessage(id: String) {
            messages.remove(id)
            onMessagesUpdated(messages)
        }

        fun removeAllMessages() {
            // Clears the cached text directly instead of rebuilding it.
            messages.clear()
            fullTextMessage = null
        }

        private fun onMessagesUpdated(messages: java.util.LinkedHashMap<String, String>) {
            val listSize = messages.size
            var stringToUpdate = ""
            // Joins the values with "\n" between them and none after the last one. For {a: "X", b:
            // "Y"} the result is "X\nY", and an empty map gives null.
            messages.entries.asSequence().forEachIndexed  { index, entry ->
                stringToUpdate += if (listSize == index.plus(1))  {
                    entry.value
                } else {
                    entry.value + "\n"
                }
            }
            if (stringToUpdate.isNotEmpty()) {
                fullTextMessage = stringToUpdate
            } else {
                fullTextMessage = null
            }
        }

        fun getFullMessage(): String? {
            return fullTextMessage
        }

        fun hasMessages() : Boolean {
            return messages.size != 0
        }
    }
}
