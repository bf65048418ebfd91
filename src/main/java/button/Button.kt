/*
 * Wraps a Material text button around a single text.
 */
package button

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * A text-only button: its label in the given colour and style.
 */
@Composable
fun Button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = MaterialTheme.colors.primary,
    textStyle: TextStyle = MaterialTheme.typography.button,
) {
    TextButton(onClick = onClick, modifier = modifier) {
        // The explicit colour replaces the content colour the text button would give, and the
        // style defaults to the theme's button typography.
        Text(text = text, color = textColor, style = textStyle)
    }
}
