package com.zalririx.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import ui.focus2.FocusBackgroundListener

/**
 * An image button that shows the focus highlight over its background, like [ButtonRounded].
 */
class FocusImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * The focus listener is rebuilt after each background change so that it holds the new
     * background drawable.
     */
    override fun setBackgroundResource(resId: Int) {
        super.setBackgroundResource(resId)

        isFocusable = true
        background?.let { onFocusChangeListener = FocusBackgroundListener(resources, it) }
    }
}
