/*
 * Wraps PinInputData with an empty starting value and forwards each accepted digit string to the
 * caller.
 */
package app.pininput

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.ui.typeface.KeyboardUtils.isHardKeyboardHidden

@Composable
fun PinInput(onValueChange: (String) -> Unit,
             modifier: Modifier = Modifier,
             enabled: Boolean = true,
             length: Int = 6,
             hardKeyboard: Boolean = isHardKeyboardHidden(LocalContext.current.resources)) {

    val state = remember { mutableStateOf("") }
    // The hardKeyboard default comes from isHardKeyboardHidden on the current resources and is
    // passed as readOnly, which PinInputData uses only to decide whether the focus border is
    // drawn.
    PinInputData(value = "", onValueChange = {
        state.value = it
        onValueChange(it)
    }, modifier = modifier, enabled = enabled, length = length, readOnly = hardKeyboard)
}
