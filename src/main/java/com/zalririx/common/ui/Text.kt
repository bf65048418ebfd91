package com.zalririx.common.ui

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatTextView

/**
 * The app's text view, which the layouts and bindings declare for labels, titles and descriptions.
 */
class Text @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /** The field's background colour, as Label takes it (the text-data bindings set it). */
    fun setFieldBackgroundColor(@ColorInt defaultBackground: Int) {
        setBackgroundColor(defaultBackground)
    }
}
