/*
 * Formats a card number for display by inserting a space after the characters at indices 5, 8, 11
 * and 14. It also supplies an offset mapping so that cursor positions convert between the raw and
 * the spaced text.
 */
package loyalty.discount

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

internal class CardNumberVisualTransformation : VisualTransformation {

    // Accounts for the spaces inserted after the 6th, 9th, 12th and 15th characters.
    private class CardNumberOffsetMapping : OffsetMapping {
        /**
         * Each space inserted before an offset shifts it by one, so raw offset 9 maps to 11.
         */
        override fun originalToTransformed(offset: Int): Int = when {
            offset > 5 && offset <= 8 -> offset + 1
            offset > 8 && offset <= 11 -> offset + 2
            offset > 11 && offset <= 14 -> offset + 3
            offset > 14 -> offset + 4
            else -> offset
        }

        /**
         * This inverts the mapping above: spaced offset 11 returns to raw 9, and offset 6 stays 6.
         */
        override fun transformedToOriginal(offset: Int): Int = when {
            offset > 6 && offset <= 10 -> offset - 1
            offset > 10 && offset <= 14 -> offset - 2
            offset > 14 && offset <= 18 -> offset - 3
            offset > 18 -> offset - 4
            else -> offset
        }
    }

    override fun filter(text: AnnotatedString): TransformedText {
        val separatedText = buildString {
            text.text.forEachIndexed { index, char ->
                append(char)
                // A space follows even a final character, so "1234567890" becomes "123456 789 0"
                // and "123456" becomes "123456 ".
                if (index == 5 || index == 8 || index == 11 || index == 14) {
                    append(' ')
                }
            }
        }

        return TransformedText(
            text = AnnotatedString(separatedText),
            offsetMapping = CardNumberOffsetMapping(),
        )
    }

    companion object
}
