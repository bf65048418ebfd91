package app.text

import android.util.Patterns
import com.zalririx.common.ui.compose.model.EmailInsideText

/**
 * Finds the e-mail addresses inside a text, in order, each with its start and end index.
 */
class EmailFinder {
    fun find(inputText: String): List<EmailInsideText> {
        val matcher = Patterns.EMAIL_ADDRESS.matcher(inputText)
        val found = mutableListOf<EmailInsideText>()
        while (matcher.find()) {
            found.add(EmailInsideText(inputText, matcher.group(), matcher.start(), matcher.end()))
        }
        return found
    }
}
