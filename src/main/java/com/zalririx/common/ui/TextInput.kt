package com.zalririx.common.ui

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.TextWatcher
import android.text.InputFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.doOnTextChanged

import com.zalririx.common.resources.R as CommonR
import com.zalririx.common.ui.model.LabelInfo

import ui.focus2.TouchExplorationObserver as AccessibilityGestures
import ui.focus2.FocusBackgroundListener as FocusHighlighter

/**
 * Compound field built from one layout: label, input field, helper text, optional text and error
 * text. Styled attributes are applied to the inner field.
 */
class TextInput
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {
    @JvmField
    var focusListener: ((isFocused: Boolean) -> Unit)? = null

    private val viewHolder: TextInputViewHolder
    private val gestureDetector: AccessibilityGestures
    private val requiredAsteriskDrawable: Drawable

    // Returns Nothing so it can sit on the right of the elvis operators below, which keeps each
    // view non-null.
    private fun missingView(
        @IdRes viewId: Int,
    ): Nothing = error("Missing required view with ID: ${this.resources.getResourceName(viewId)}")

    init {
        // Must run before the findViewById calls, which only find views from this layout.
        LayoutInflater.from(context).inflate(R.layout.component_text_input, this)

        val errorView = findViewById<TextView>(R.id.errorView) ?: missingView(R.id.errorView)
        val helperView = findViewById<TextView>(R.id.helperText) ?: missingView(R.id.helperText)
        val inputField = findViewById<EditText>(R.id.inputField) ?: missingView(R.id.inputField)
        val label = findViewById<Label>(R.id.inputFieldLabel) ?: missingView(R.id.inputFieldLabel)
        val optionalView = findViewById<TextView>(R.id.optionalText) ?: missingView(R.id.optionalText)

        viewHolder = TextInputViewHolder(
            this,
            errorView,
            helperView,
            inputField,
            label,
            optionalView,
        )

        // Created before the setters below and setLabel(null), because setLabel calls
        // gestureDetector.start().
        gestureDetector = AccessibilityGestures(context, ::onTouchExplorationChanged)

        val styleable = R.styleable.TextInput
        val ta = context.obtainStyledAttributes(attrs, styleable, defStyle, 0)

        requiredAsteriskDrawable = ta.resources.getDrawable(CommonR.color.secondary_broken_white, null)

        // viewHolder is already assigned, so these setters can reach the inner views (called through
        // apply: the properties are declared below this block).
        apply {
        inputText = ta.getString(R.styleable.TextInput_inputText)
        optionalText = ta.getString(R.styleable.TextInput_optionalText)
        helper = ta.getString(R.styleable.TextInput_helper)
        hint = ta.getString(R.styleable.TextInput_hint)
        error = ta.getString(R.styleable.TextInput_error)
        }

        // 0 or a missing value means no limit. The length filter is added to the field's existing
        // filters instead of replacing them.
        val maxLength = ta.getInteger(R.styleable.TextInput_android_maxLength, 0)
        if (maxLength > 0) {
            inputField.filters = inputField.filters + (
                arrayOf<InputFilter>(
                    InputFilter.LengthFilter(
                        maxLength,
                    ),
                )
            )
        }

        val drawableEnd = ta.getDrawable(R.styleable.TextInput_android_drawableEnd)
        if (drawableEnd != null) {
            inputField.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, drawableEnd, null)
        }

        val inputType = ta.getInteger(R.styleable.TextInput_android_inputType, InputType.TYPE_CLASS_TEXT)
        setInputType(inputType)

        // Applied after setInputType because assigning a key listener also changes the field's
        // input type.
        val allowedCharacters = ta.getString(R.styleable.TextInput_android_digits)
        if (allowedCharacters != null) {
            val keyListener = DigitsKeyListener.getInstance(allowedCharacters)
            inputField.keyListener = keyListener
        }

        isFocusable = true

        importantForAccessibility = IMPORTANT_FOR_ACCESSIBILITY_YES

        // Starts with the label hidden and not marked required.
        setLabel(null)

        // Recycled only after every attribute has been read.
        ta.recycle()
    }

    private fun setErrorVisibility(value: Boolean) = with(viewHolder) {
        errorView.visibility = if (value) VISIBLE else GONE
        (inputField.onFocusChangeListener as? FocusHighlighter)?.also {
            // Stores the error state and replays the current focus state, so the error highlight
            // shows at once, not on the next focus change.
            it.updateFocus(inputField, value)
        }
    }

    var inputText: CharSequence?
        set(inputText) = viewHolder.inputField.run {
            // Null is ignored and the field keeps its text. The same text is not set again, so the
            // cursor is not reset.
            if (text.toString() != inputText && inputText != null) {
                // Keeps the old cursor position, clamped to the new length. With selectionEnd 8
                // and new text "abc", the cursor goes to 3.
                val index = if (selectionEnd >= inputText.length) inputText.length else selectionEnd
                setText(inputText)
                setSelection(index)
            }
        }
        get() = viewHolder.inputField.text

    var hint: CharSequence?
        set(value) {
            viewHolder.inputField.hint = value
        }
        get() = viewHolder.inputField.hint

    var error: CharSequence?
        set(error) = viewHolder.errorView.run {
            setText(error)
            // Null or empty text hides the error view.
            setErrorVisibility(!error.isNullOrEmpty())
        }
        get() = viewHolder.errorView.text

    var helper: CharSequence?
        set(helper) = viewHolder.helperView.run {
            setText(helper)
            visibility = if (helper.isNullOrEmpty()) GONE else VISIBLE
        }
        get() = viewHolder.helperView.text

    var optionalText: CharSequence?
        set(optionalText) = viewHolder.optionalView.run {
            setText(optionalText)
            visibility = if (optionalText.isNullOrEmpty()) GONE else VISIBLE
        }
        get() = viewHolder.optionalView.text

    fun setInputType(inputType: Int) = viewHolder.inputField.run {
        // Only assigned when the type actually changes.
        if (inputType != this.inputType) {
            this.inputType = inputType
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Frees the gesture helper whenever the view leaves the window.
        gestureDetector.stop()
    }

    fun setLabel(data: LabelInfo?) = with(viewHolder.label) {
        text = data?.labelText
        isVisible = data?.labelText.isNullOrEmpty().not()
        contentDescription = data?.contentDescription
        // Null data means the label is not required.
        setRequiredField(data?.isRequired ?: false)
        // Text appearance and the background colour resource that iconRes carries are only applied
        // when data is present.
        data?.also {
            setTextAppearance(it.labelColor)
            it.iconRes?.let { icon -> setFieldBackgroundColor(context.getColor(icon)) }
        }
        gestureDetector.start()
    }

    override fun setEnabled(enabled: Boolean) {
        // Only the inner field is enabled or disabled. The container's own state stays unchanged.
        viewHolder.inputField.isEnabled = enabled
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo) {
        val container = viewHolder.container
        val inputField = viewHolder.inputField
        // Rebuilt on every request so screen readers get the current label (or hint), text, helper
        // and error, each on its own line. A password field's text is left out, as a TextView's is.
        val description = StringBuilder()
        if (viewHolder.label.contentDescription != null) {
            description.append(viewHolder.label.contentDescription).append('\n')
        } else {
            description.append(inputField.hint ?: "").append('\n')
        }
        if (inputField.transformationMethod !is PasswordTransformationMethod) description.append(inputField.text).append('\n')
        description.append(viewHolder.helperView.text).append('\n')
        description.append(viewHolder.errorView.text).append('\n')
        container.contentDescription = description.toString()
        super.onInitializeAccessibilityNodeInfo(info)
    }

    @TargetApi(Build.VERSION_CODES.O)
    override fun setAutofillHints(vararg hints: String?) {
        hints.forEach { hint ->
            viewHolder.inputField.setAutofillHints(hint)
        }
    }

    /**
     * Set editor action listener to the text input field and apply a custom listener.
     * @param listener - a customer implemented listener
     */
    fun setOnEditorActionListener(listener: TextView.OnEditorActionListener) {
        viewHolder.inputField.setOnEditorActionListener(listener)
    }

    /**
     * Set the custom listener to the focus events.
     * @param action - a client implemented listener
     */
    fun setFocusListenerAction(action: (isFocused: Boolean) -> Unit) {
        focusListener = action
    }

    fun addTextWatcher(watcher: TextWatcher) {
        viewHolder.inputField.addTextChangedListener(watcher)
    }

    /** Calls the listener with the field's text on every change (the pass zone search and card number screens). */
    fun setOnTextChangedListener(listener: (CharSequence?) -> Unit) {
        viewHolder.inputField.doOnTextChanged { text, _, _, _ -> listener(text) }
    }

    /**
     * With touch exploration on, the container reads the label, helper and error texts as one
     * description (see onInitializeAccessibilityNodeInfo), so those views are not read on their own.
     */
    private fun onTouchExplorationChanged(enabled: Boolean) = with(viewHolder) {
        val importance = if (enabled) IMPORTANT_FOR_ACCESSIBILITY_NO else IMPORTANT_FOR_ACCESSIBILITY_AUTO
        label.importantForAccessibility = importance
        helperView.importantForAccessibility = importance
        errorView.importantForAccessibility = importance
    }
}
