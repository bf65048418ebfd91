/*
 * Draws a Material snackbar from SnackbarData, with the message as body2 text and a text-button
 * action, both in the palette's on-error color. Tapping the action reports back through the data,
 * so the host's pending showSnackbar call resumes with an action-performed result.
 */
package app.snackbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.ColorPalette
import app.theme2.spacing

@Composable
fun showSnackBar(data: SnackbarData) {
    // Medium spacing on every side keeps the bar off the screen edges; the message row adds a
    // small bottom gap.
    Snackbar(
        modifier = Modifier
            .padding(
                horizontal = MaterialTheme.spacing.medium,
                vertical = MaterialTheme.spacing.medium
            ),
        action = { snackBarAction(data) }
    ) {
        Row(
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.small),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = data.message,
                color = ColorPalette.onErrorColor,
                style = MaterialTheme.typography.body2
            )
        }
    }
}

@Composable
private fun snackBarAction(data: SnackbarData) {
    TextButton(
        onClick = { onActionClicked(data) },
        colors = ButtonDefaults.textButtonColors(contentColor = ColorPalette.onErrorColor)
    ) {
        // With no action label the button shows empty text but still performs the action when
        // tapped.
        Text(
            text = data.actionLabel.orEmpty()
        )
    }
}

private fun onActionClicked(data: SnackbarData) {
    // performAction completes the pending showSnackbar call with ActionPerformed, which dismisses
    // this snackbar.
    data.performAction()
}
