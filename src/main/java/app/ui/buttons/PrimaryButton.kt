/*
 * Passes the click, the enabled state and a background colour to the rounded button and puts a
 * single-line label in it.
 */
package app.ui.buttons

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * The screen's main action: a rounded button filled with color, its label on one line.
 */
@Composable
fun PrimaryButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = MaterialTheme.colors.primary,
) {
    ButtonRoundedData(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(backgroundColor = color),
    ) {
        Text(text = text, maxLines = 1, style = MaterialTheme.typography.button)
    }
}
