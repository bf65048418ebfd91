/*
 * Returns EmailFinder's first match in the text, or wraps the whole text with null, -1 and -1 when
 * there is none.
 */
package app.text

import com.zalririx.common.ui.compose.model.EmailInsideText

fun toEmailInsideText(inputText: String): EmailInsideText {
    return EmailFinder()
        .find(inputText)
        .firstOrNull() ?: EmailInsideText(inputText, null, -1, -1)
}
