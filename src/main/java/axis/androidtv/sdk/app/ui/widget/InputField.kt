/*
 * Builds a TV text input out of an inflated layout holding a label, an EditText and a visibility
 * toggle, and exposes the children's state through properties whose getters read back from the
 * views. Each constructor runs setupTv first, which inflates the binding, installs listeners and
 * captures the starting typeface, and only then setupAttributes, whose property setters need those
 * lateinit values. The toggle flips isInputHidden between password masking and plain text and
 * reports each click and focus change to an optional ToggleListener. Editor actions are routed to
 * a submit callback, and D-pad up presses are held back from the children.
 */
package axis.androidtv.sdk.app.ui.widget

import android.content.Context
import android.graphics.Rect
import android.graphics.Typeface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import axis.androidtv.sdk.app.R
import axis.androidtv.sdk.app.databinding.InputFieldBinding
import axis.androidtv.sdk.app.utils.CommonUtils
import axis.androidtv.sdk.app.utils.DeviceUtils

class InputField : LinearLayout {
    fun setToggleListeners(listener: ToggleListener) {
        toggleListener = listener
    }

    /**
     * Assigned in setupTv. Any property setter that runs before it throws, because every setter
     * writes to a child view.
     */
    private lateinit var binding : InputFieldBinding

    lateinit var editText: EditText
        private set

    /**
     * Captured before any transformation method is applied. Both hidden-state branches put it
     * back, so switching between masked and plain text keeps the same font.
     */
    private lateinit var initialTypeFace : Typeface

    var showVisibilityToggle : Boolean = false
        set(value) {
            field = value
            updateVisibilityToggle(field)
        }
        get() {
            // The getter ignores the backing field and reports whether the toggle view is
            // currently shown.
            return binding.inputFieldVisibilityToggle.visibility == View.VISIBLE
        }

    /**
     * On Fire TV the label is also used as the EditText hint. Setting null hides the label view
     * but leaves its previous text in place, and the getter still returns that text.
     */
    var label : String? = ""
        set(value) {
            field = value
            updateLabel(field)
            if (DeviceUtils.isFireTv()) {
                updateHint(field)
            }
        }
        get() {
            return binding.inputFieldTv.text?.toString()
        }

    var input: String? = null
        set(value) {
            field = value
            updateInput(field)
        }
        get() {
            // Returns what is currently typed, not the last value that was assigned.
            return binding.inputFieldEt.text?.toString()
        }

    /**
     * Besides configuring the keyboard, this value is compared with the action id in
     * setActionListener to decide whether an editor action counts as a submit.
     */
    var imeOptions: Int = 0
        set(value) {
            field = value
            binding.inputFieldEt.imeOptions = field
            invalidate()
        }
        get() {
            return binding.inputFieldEt.imeOptions
        }

    /**
     * Has no custom getter, so it returns the field. The toggle's click listener keeps this field
     * in sync by assigning through the setter.
     */
    var isInputHidden: Boolean = false
        set(value) {
            field = value
            updateInputHiddenState(field)
        }

    var inputType: Int = 0
        set(value) {
            field = value
            binding.inputFieldEt.inputType = field
            invalidate()
        }
        get() {
            return binding.inputFieldEt.inputType
        }

    // Indices follow the generated InputField styleable order.
    private fun setupAttributes(attrs: AttributeSet?) {
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.InputField, 0, 0)
        // The order of these assignments matters. isInputHidden comes after inputType because
        // setting an input type can replace the transformation method, and the hidden state must
        // be the one left in place.
        imeOptions = typedArray.getInt(1,
            0)
        showVisibilityToggle =
            typedArray.getBoolean(5, false)
        label = typedArray.getString(4)
        input = typedArray.getString(2)
        inputType = typedArray.getInt(0,
            0)
        isInputHidden = typedArray.getBoolean(3,
            false)
        // Adds this view's id to the child's id, so EditTexts inside InputFields that have
        // different ids end up with different ids.
        binding.inputFieldEt.id = binding.inputFieldEt.id + id

        // Clears any explicit up-focus target on the EditText.
        binding.inputFieldEt.nextFocusUpId = View.NO_ID

        typedArray.recycle()
    }

    private fun updateInput(text: String?) {
        when (text) {
            null ->  binding.inputFieldEt.setText("")
            else -> binding.inputFieldEt.setText(text)
        }
    }

    private fun updateLabel(label: String?) {
        when (label) {
            null -> binding.inputFieldTv.visibility = View.GONE
            else -> {
                binding.inputFieldTv.text = label
                binding.inputFieldTv.visibility = View.VISIBLE
            }
        }
    }

    private fun updateHint(hint: String?) {
        binding.inputFieldEt.hint = hint
    }

    private fun updateVisibilityToggle(visibility: Boolean) {
        when (visibility) {
            true -> binding.inputFieldVisibilityToggle.visibility = View.VISIBLE
            else ->  binding.inputFieldVisibilityToggle.visibility = View.GONE
        }
    }

    /**
     * The toggle's checked state is the inverse of the hidden state: checked means the text is
     * shown in plain form.
     */
    private fun updateInputHiddenState(isHidden: Boolean) {
        when (isHidden) {
            true -> {
                binding.inputFieldEt.typeface = initialTypeFace
                binding.inputFieldEt.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.inputFieldVisibilityToggle.isChecked = false
            }
            else -> {
                binding.inputFieldEt.typeface = initialTypeFace
                binding.inputFieldEt.transformationMethod = HideReturnsTransformationMethod.getInstance()
                binding.inputFieldVisibilityToggle.isChecked = true
            }
        }
    }

    private fun setFocusListener() {
        binding.inputFieldEt.onFocusChangeListener = OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Moves the caret to the end of the text on focus; for "abcd" the selection
                // becomes 4.
                binding.inputFieldEt.setSelection(binding.inputFieldEt.length())
            }
        }
    }

    private var toggleListener: ToggleListener? = null

    private fun setToggleListeners() {
        binding.inputFieldVisibilityToggle.setOnClickListener {
            // The listener receives the state from before the flip. If the text is hidden, it gets
            // onClick(true) and the text then becomes visible.
            toggleListener?.onClick(isInputHidden)
            isInputHidden = !isInputHidden
        }
        binding.inputFieldVisibilityToggle.onFocusChangeListener =
            OnFocusChangeListener { _, hasFocus ->
                toggleListener?.onFocusChange(hasFocus, isInputHidden)
            }
    }

    fun requestToggleFocus() {
        binding.inputFieldVisibilityToggle.requestFocus()
    }

    private var onSubmit: (() -> Unit)? = null

    private fun setActionListener() {
        binding.inputFieldEt.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // A submit happens only when the action id equals the configured imeOptions and a
                // callback is set. Returning true consumes the action. On Fire TV the keyboard is
                // hidden before the callback runs.
                return if (actionId == imeOptions && onSubmit != null) {
                    if (DeviceUtils.isFireTv()) {
                        CommonUtils.hideKeyboard(context, this@InputField)
                    }
                    onSubmit?.invoke()
                    true
                } else {
                    if (actionId == EditorInfo.IME_ACTION_PREVIOUS) {
                        // The no-argument requestFocus ends up in the override below, so focus
                        // returns to the EditText while the keyboard is dismissed.
                        requestFocus()
                        CommonUtils.hideKeyboard(context, this@InputField)
                        true
                    } else {
                        false
                    }
                }
            }
        })
    }

    fun setOnSubmitListener(onSubmitAction: () -> Unit) {
        onSubmit = onSubmitAction
    }

    /**
     * Uses two watchers. The first records the text before each edit, and the second compares it
     * with the text after the edit. onChange fires only when the text really differs, so setting
     * "a" over "a" does not trigger it. Each call adds another pair of watchers.
     */
    fun setTextUniqueCharChangeListener(onChange: (changed: String) -> Unit) {
        var current : String = binding.inputFieldEt.text.toString()
        binding.inputFieldEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int)  {
                current = p0.toString()
            }
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(p0: Editable?) {}
        })
        binding.inputFieldEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, start: Int, count: Int, after: Int) { }
            override fun onTextChanged(p0: CharSequence?, start: Int, before: Int, count: Int) { }
            override fun afterTextChanged(p0: Editable?) {
                val txt: String = p0.toString()
                if (current != txt) {
                    onChange.invoke(txt)
                }

                current = txt
            }
        })
    }

    fun setClickListener(onClick: () -> Unit) {
        binding.inputFieldEt.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                onClick.invoke()
            }
            false
        }
    }

    fun updateTextInput(newText : String?) {
        // Skips setText when the text is unchanged, so text watchers do not fire and the caret is
        // not reset.
        if (binding.inputFieldEt.text.toString() != newText ) {
            updateInput(newText)
        }
    }

    private fun setupTv() {
        binding = InputFieldBinding.inflate(
            LayoutInflater.from(this.context),
            this@InputField, true)

        setFocusListener()
        setActionListener()
        setToggleListeners()
        // Must be read here, before setupAttributes applies any hidden state.
        initialTypeFace = binding.inputFieldEt.typeface
        editText = binding.inputFieldEt
    }

    /**
     * Sends every focus request on this layout to the EditText, whatever the direction, and
     * reports success even if the EditText cannot take focus.
     */
    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        binding.inputFieldEt.requestFocus()
        return true
    }

    // D-pad up presses are not dispatched to the children.
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event != null) {
            // Only the down action is held back. The matching ACTION_UP still goes through super.
            return if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                false
            } else super.dispatchKeyEvent(event)
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * setupTv must come before setupAttributes in every constructor. With no attributes, all
     * properties are set to their attribute defaults.
     */
    constructor(context: Context) : super(context) {
        setupTv()
        setupAttributes(null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setupTv()
        setupAttributes(attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        setupTv()
        setupAttributes(attrs)
    }

    /**
     * onClick reports the hidden state from before the toggle flips it. onFocusChange reports the
     * current state.
     */
    interface ToggleListener {
        fun onClick(isHide: Boolean)
        fun onFocusChange(isFocus: Boolean, isHidden: Boolean)
    }
}
