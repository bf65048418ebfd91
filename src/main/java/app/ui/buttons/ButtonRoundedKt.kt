/*
 * Renders a single-line text button by delegating to ButtonRoundedData. The button has a fixed
 * ColorPalette.onPrimaryColor background, and its label is tinted ColorPalette.onErrorColor.
 */
package app.ui.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import app.text.isHardKeyboardHidden
import app.theme2.ColorPalette

@Composable
fun ButtonRounded(
    text: String,
    modifier: Modifier = Modifier,
    contentDescription: String? = null,
    enabled: Boolean = true,
    hardKeyboardHidden: Boolean = LocalContext.current.resources.isHardKeyboardHidden(),
    onClick: () -> Unit
) {
    // hardKeyboardHidden is forwarded as selected. Its default is read from the current Context's
    // resources during composition, so passing it explicitly skips that lookup.
    ButtonRoundedData(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = hardKeyboardHidden,
        contentDescription = contentDescription,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = ColorPalette.onPrimaryColor
        )
    ) {
        Text(
            text = text,
            maxLines = 1,
            style = MaterialTheme.typography.button.copy(
                color = ColorPalette.onErrorColor
            )
        )
    }
}
