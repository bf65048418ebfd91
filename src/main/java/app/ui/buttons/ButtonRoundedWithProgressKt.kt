/*
 * Renders a rounded button whose label can be preceded by a small spinner. The content is a
 * vertically centered Row, and the caller toggles showProgress. That flag does not change enabled,
 * so clicks still reach onClick while the spinner shows.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import app.text.isHardKeyboardHidden
import app.theme2.ColorPalette

@Composable
fun ButtonRoundedWithProgress(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showProgress: Boolean = false,
    hardKeyboardHidden: Boolean = LocalContext.current.resources.isHardKeyboardHidden()
) {
    // No colors or contentDescription are passed, so ButtonRoundedData's own defaults for them
    // apply.
    ButtonRoundedData(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = hardKeyboardHidden,
    ) {
        // spacedBy puts the gap only between children, so with no spinner the label has no leading
        // space.
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(ButtonDefaults.IconSpacing)
        ) {
            if (showProgress) {
                // Sized to ButtonDefaults.IconSize with a thin 2.dp stroke, so it takes an icon's
                // place before the label.
                CircularProgressIndicator(
                    modifier = Modifier.size(ButtonDefaults.IconSize),
                    strokeWidth = 2.dp
                )
            }
            Text(
                text = text,
                style = MaterialTheme.typography.button.copy(
                    color = ColorPalette.onErrorColor
                )
            )
        }
    }
}
