/*
 * A TV button that inflates an icon-and-label layout into itself. It routes focus, directional
 * focus ids and clicks to the inner container, not to the outer LinearLayout. When the container
 * gains focus, the label shows and both icon and label take the focused color. When it loses
 * focus, the label hides and the unfocused tint returns. If an AttributeSet is given, the icon and
 * label are read from the ExpandableButton styleable.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import axis.android.sdk.uicomponents.extension.setTintColor
import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.LayoutExpandableBtnBinding

class ExpandableButton : LinearLayout {

    private lateinit var binding: LayoutExpandableBtnBinding
    /**
     * A null icon falls back to resource id 0. setupAttributes also passes 0 when the icon
     * attribute is missing.
     */
    private var icon: Int? = null
        set(value) {
            field = value
            if (value != null) {
                binding.btnIcon.setImageResource(value)
            } else {
                binding.btnIcon.setImageResource(0)
            }
        }
    private var label: String = ""
        set(value) {
            field = value
            binding.btnLabel.text = value
        }
    private val foregroundFocusedColor: Int
    private val foregroundUnfocusedColor: Int

    /**
     * The binding must be inflated first, because setupFocusListener and the icon and label
     * setters all use it.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutExpandableBtnBinding.inflate(LayoutInflater.from(context), this, true)
        foregroundFocusedColor = ContextCompat.getColor(context, R.color.expandable_btn_foreground_focused_color)
        foregroundUnfocusedColor = ContextCompat.getColor(context, R.color.expandable_btn_foreground_unfocused_color)
        setupFocusListener()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        binding = LayoutExpandableBtnBinding.inflate(LayoutInflater.from(context), this, true)
        foregroundFocusedColor = ContextCompat.getColor(context, R.color.expandable_btn_foreground_focused_color)
        foregroundUnfocusedColor = ContextCompat.getColor(context, R.color.expandable_btn_foreground_unfocused_color)
        setupFocusListener()
        setupAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        binding = LayoutExpandableBtnBinding.inflate(LayoutInflater.from(context), this, true)
        foregroundFocusedColor = ContextCompat.getColor(context, R.color.expandable_btn_foreground_focused_color)
        foregroundUnfocusedColor = ContextCompat.getColor(context, R.color.expandable_btn_foreground_unfocused_color)
        setupFocusListener()
        setupAttributes(attrs)
    }

    /**
     * Values are read by index into the styleable: 0 is the icon and 1 is the label. Changing the
     * styleable's attribute order changes what these indices return.
     */
    private fun setupAttributes(attrs: AttributeSet) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ExpandableButton, 0, 0)
        label = typedArray.getString(1) ?: ""
        icon = typedArray.getResourceId(0, 0)
        // The typed array is recycled once both values have been copied into the properties.
        typedArray.recycle()
    }

    private fun setupFocusListener() {
        binding.btnContainer.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding.btnLabel.setTextColor(foregroundFocusedColor)
                binding.btnIcon.setTintColor(foregroundFocusedColor)
                // The label stays GONE until focus arrives, so the button widens only while
                // focused.
                binding.btnLabel.visibility = View.VISIBLE
            } else {
                binding.btnLabel.visibility = View.GONE
                binding.btnLabel.setTextColor(foregroundUnfocusedColor)
                binding.btnIcon.setTintColor(foregroundUnfocusedColor)
            }
        }
    }

    /**
     * The container, not this layout, is the view that holds focus, so directional ids must be set
     * on it.
     */
    override fun setNextFocusRightId(nextFocusRightId: Int) {
        binding.btnContainer.nextFocusRightId = nextFocusRightId
    }

    override fun setNextFocusLeftId(nextFocusLeftId: Int) {
        super.setNextFocusLeftId(nextFocusLeftId)
        binding.btnContainer.nextFocusLeftId = nextFocusLeftId
    }

    override fun setNextFocusUpId(nextFocusUpId: Int) {
        super.setNextFocusUpId(nextFocusUpId)
        binding.btnContainer.nextFocusUpId = nextFocusUpId
    }

    override fun setNextFocusDownId(nextFocusDownId: Int) {
        super.setNextFocusDownId(nextFocusDownId)
        binding.btnContainer.nextFocusDownId = nextFocusDownId
    }

    /**
     * Exposes the container's id so that neighbouring views can name it in their own next-focus
     * ids.
     */
    val focusId: Int
        get() = binding.btnContainer.id

    /**
     * Sends focus to the container whatever direction or rect is passed, and returns true without
     * reading the container's result.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        binding.btnContainer.requestFocus()
        return true
    }

    /**
     * The listener goes on the container, because that is the view that is focused and clicked.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        binding.btnContainer.setOnClickListener(l)
    }
}
