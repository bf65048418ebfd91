/*
 * Runs the callback on each text change whose new content holds a non-whitespace character; blank
 * or cleared text triggers nothing.
 */
package calsara.ui

import com.google.android.material.internal.TextWatcherAdapter

internal class PassNumberTextWatcher(
    private val onTextContentNotEmpty: () -> Unit
) : TextWatcherAdapter() {
    override fun onTextChanged(text: CharSequence, start: Int, before: Int, count: Int) {
        if (text != null && !text.isBlank()) {
            onTextContentNotEmpty.invoke()
        }
    }
}
