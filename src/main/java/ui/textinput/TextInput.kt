package ui.textinput

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier

/**
 * A text field whose value the caller holds. content is drawn before the text, such as the
 * country code selector of PhoneNumberInput. The accessible focus border is drawn only while no
 * hard keyboard is in use.
 */
@Composable
fun TextInput(
    value: String,
    onTextChanged: (String) -> Unit,
    hintText: String,
    modifier: Modifier = Modifier,
    content: @Composable (() -> Unit)? = null,
    isEnabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isHardKeyboardHidden: Boolean = true,
) {
    TextInputData(
        value = value,
        onValueChange = onTextChanged,
        hintText = hintText,
        modifier = modifier,
        leadingIcon = content,
        enabled = isEnabled,
        keyboardOptions = keyboardOptions,
        singleLine = isHardKeyboardHidden,
    )
}

/**
 * A text field that keeps its own value and passes every change on to onValueChange.
 */
@Composable
fun TextInput(
    onValueChange: (String) -> Unit,
    hint: String,
    modifier: Modifier = Modifier,
) {
    var value by rememberSaveable { mutableStateOf("") }
    TextInput(
        value = value,
        onTextChanged = {
            value = it
            onValueChange(it)
        },
        hintText = hint,
        modifier = modifier,
    )
}
