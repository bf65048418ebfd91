/*
 * Holds the entered text in saveable state so it survives recreation. Each change updates that
 * state and then hands the same text to onValueChanged. The input and an optional error line are
 * stacked in a column.
 */
package textfield

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import ui.textinput.TextInput

/**
 * A text field that keeps its own value, passes every change on, and shows its error message below
 * it while in error.
 */
@Composable
fun AppTextField(
    onValueChanged: (String) -> Unit,
    errorMessage: String,
    placeholderText: String,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    isTextFieldEnabled: Boolean = true,
    isError: Boolean = false,
) {
    // The value always starts empty and the caller cannot set it, so callers learn the text only
    // through onValueChanged.
    var value by rememberSaveable { mutableStateOf("") }
    Column {
        // The caller's modifier goes to the input, not to the surrounding column.
        TextInput(
            value = value,
            onTextChanged = {
                value = it
                onValueChanged(it)
            },
            hintText = placeholderText,
            modifier = modifier,
            isEnabled = isTextFieldEnabled,
            keyboardOptions = keyboardOptions,
        )
        // An empty message shows nothing even while isError is true.
        if (isError && errorMessage.isNotEmpty()) {
            Text(text = errorMessage, color = MaterialTheme.colorScheme.error)
        }
    }
}
