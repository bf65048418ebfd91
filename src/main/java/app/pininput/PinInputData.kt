/*
 * Shows a fixed-length numeric PIN as a row of character boxes drawn in the decoration box of a
 * BasicTextField, whose own text is not drawn because the decoration box never calls its inner
 * field. Edits pass through the field's onValueChange filter into a remembered TextFieldValue and
 * then to the caller. The CharView boxes redraw from that state. A focus flag set by
 * onFocusChanged drives the underscore cursor and, together with readOnly, the border. A one-time
 * effect moves the selection to the end of the initial text.
 */
package app.pininput

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.layout.accessibleBorder
import app.theme2.charBackgroundColor
import app.theme2.dimensions
import app.theme2.extendedColors
import app.theme2.onSurfaceColor
import app.theme2.primaryColor
import app.theme2.spacing

@Composable
fun PinInputData(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    length: Int = 6,
    readOnly: Boolean = false,
    borderWidth: Float = MaterialTheme.dimensions.borderWidth
) {
    // remember has no key, so value is read only on first composition and is cut to length
    // characters.
    val state = remember { mutableStateOf(TextFieldValue(value.take(length))) }
    var focus by remember { mutableStateOf(false) }

    // Edits longer than length or containing a non-digit are dropped, and the state stays as it
    // was. With length 6, a seventh digit is ignored. An empty string passes isDigitsOnly, so
    // clearing is accepted.
    BasicTextField(value = state.value,
        onValueChange = {
            if (it.text.length <= length && TextUtils.isDigitsOnly(it.text)) {
                state.value = it
                onValueChange(it.text)
            }
        },
        modifier = modifier.onFocusChanged { focus = it.isFocused },
        enabled = enabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
        decorationBox = {
            Row(
                modifier = Modifier.wrapContentSize().then(
                    // border around the digits only while focused and the flag is set
                    if (readOnly && focus) {
                        Modifier.accessibleBorder(MaterialTheme.extendedColors.focusBorder, borderWidth)
                    } else {
                        Modifier
                    }
                ),
                horizontalArrangement = Arrangement.spacedBy(MaterialTheme.spacing.small),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // There is one box per position up to length, however many digits have been
                // entered.
                for (index in 0 until length) {
                    CharView(index, state.value.text, focus)
                }
            }
        })

    // The Unit key makes this run once when entering composition. That places the cursor after the
    // initial text so that typing appends.
    DisposableEffect(Unit) {
        // set selection after last character so that text cursor is at last position
        state.value = state.value.copy(selection = TextRange(state.value.text.length))
        onDispose { }
    }
}

@Composable
private fun CharView(index: Int, text: String, focus: Boolean = false) {
    // The box whose index equals the text length is the next slot. It shows an underscore when
    // focused, or a space otherwise, and is drawn in primaryColor. Later boxes are empty, and
    // earlier boxes show their digit. With text "12" and length 6, the boxes show 1, 2, _,
    // followed by three empty boxes.
    Text(text = if (index == text.length) {
                 if (focus) "_" else " "
             } else if (index > text.length) {
                 ""
            } else {
                 text[index].toString()
            },
        modifier = Modifier
            .background(charBackgroundColor)
            .size(40.dp, 60.dp)
            .wrapContentHeight(),
        color = if (index == text.length) primaryColor else onSurfaceColor,
        textAlign = TextAlign.Center,
        style = MaterialTheme.typography.headlineMedium
    )
}
