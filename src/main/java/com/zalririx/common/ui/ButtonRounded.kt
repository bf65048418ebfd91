/*
 * Builds a button from the RoundedButton style attributes and keeps a FocusBackgroundListener
 * attached as its focus-change listener, built from whatever background is current. The
 * constructor wraps the context in a theme from defStyleRes, and init reads the enabled state and
 * the background. Each later setBackgroundResource call rebuilds the listener so it holds the new
 * drawable. A lambda set by the caller receives every focus change through that listener.
 */
package com.zalririx.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.view.ContextThemeWrapper
import androidx.appcompat.widget.AppCompatButton
import ui.focus2.BackgroundType
import ui.focus2.FocusBackgroundListener

class ButtonRounded @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle,
    defStyleRes: Int = R.style.ButtonBig
) : AppCompatButton(
    ContextThemeWrapper(context, defStyleRes),
    attrs,
    defStyleAttr
) {

    /**
     * The listener lambda reads this field on each focus change rather than capturing it, so an
     * action set after init still takes effect.
     */
    private var focusListener: ((Boolean) -> Unit)? = null

    fun setFocusListenerAction(action: (isFocused: Boolean) -> Unit) {
        focusListener = action
    }

    override fun setBackgroundResource(resId: Int) {
        // The listener is rebuilt after super so it is built with the new background drawable, not
        // the one replaced here.
        super.setBackgroundResource(resId)

        setupFocusListener()
    }

    init {
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.RoundedButton, defStyleAttr, defStyleRes
        )

        // Enabled defaults to true when the attribute is absent.
        isEnabled = a.getBoolean(R.styleable.RoundedButton_android_enabled, true)
        textAlignment = TEXT_ALIGNMENT_CENTER
        // getDrawable returns null when no background attribute is given, and the focus listener
        // is then built with a null background.
        background = a.getDrawable(R.styleable.RoundedButton_android_background)

        invalidate()
        setupFocusListener()

        // Recycled only after every attribute read; the TypedArray must not be touched afterwards.
        a.recycle()
    }

    private fun setupFocusListener() {
        // Forced on so that the view can take focus and the listener receives focus changes.
        isFocusable = true

        onFocusChangeListener = FocusBackgroundListener(
            resources,
            background,
            BackgroundType.RoundedButtonType
        ) { isFocused ->
            focusListener?.invoke(isFocused)
        }
    }
}
