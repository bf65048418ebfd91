/*
 * Compose input for the card number. It keeps the raw digits in saveable state, strips non-digits,
 * caps the length at 16 and displays the value grouped by CardNumberVisualTransformation. Accepted
 * values are passed to the caller. readOnly disables the field, and the focusRequester is attached
 * so the caller can move focus to it.
 */
package loyalty.discount

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import ui.textinput.TextInputData
import app.theme2.getSpacing

@Composable
@Suppress("LongParameterList")
internal fun RejsekortNumberInputField(
    onValueChange: (String) -> Unit,
    hintText: String,
    readOnly: Boolean,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier,
) {
    // rememberSaveable keeps the typed digits across configuration changes and process recreation.
    var text by rememberSaveable { mutableStateOf("") }
    TextInputData(
        modifier = modifier
            .padding(
                start = MaterialTheme.getSpacing().big,
                top = MaterialTheme.getSpacing().small,
                end = MaterialTheme.getSpacing().big,
            )
            .focusRequester(focusRequester),
        value = text,
        onValueChange = { newText ->
            val sanitizedText = newText.filter(Character::isDigit)
            if (text != sanitizedText && sanitizedText.length <= 16) {
                // Pasting "1234-5678" stores "12345678". Input of 17 or more digits is rejected
                // whole, keeping the previous text. A change that leaves the digits the same does
                // not call the caller.
                text = sanitizedText
                onValueChange(text)
            }
        },
        hintText = hintText,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        enabled = !readOnly,
        visualTransformation = CardNumberVisualTransformation(),
    )
}
