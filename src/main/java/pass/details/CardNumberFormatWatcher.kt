/*
 * In the pattern, '#' marks a typed character and any other character is a separator.
 * beforeTextChanged flags deletions so that afterTextChanged skips them, and isFormatting blocks
 * the nested change events that the watcher's own edits raise.
 */
package pass.details

import android.text.Editable
import android.text.TextWatcher

// Inserts the pattern's separator characters while the user types.
class CardNumberFormatWatcher private constructor(private val pattern: String) : TextWatcher {
    private var isFormatting = false
    private var isDeleting = false
    override fun beforeTextChanged(
        charSequence: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
        isDeleting = count > after
    }

    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(editable: Editable) {
        if (isFormatting || isDeleting) {
            return
        }
        isFormatting = true

        val length = editable.length
        if (length < pattern.length) {
            // At length 3 this reads pattern[3], which is '-', so "123" becomes "123-".
            val char = pattern[length]
            if (char != '#') {
                editable.append(char)
            } else {
                val previousPos = length - 1
                val prevChar = pattern.getOrNull(previousPos)
                if (prevChar != null && prevChar != '#') {
                    // If the separator was skipped, as in "1234", the pattern's separator is
                    // inserted before the last character, giving "123-4".
                    editable.insert(previousPos, pattern, previousPos, length)
                }
            }
        }

        isFormatting = false
    }

    companion object {
        fun create(): CardNumberFormatWatcher {
            return CardNumberFormatWatcher("###-###-###-#")
        }
    }
}
