/*
 * Lays out the delete-account error page as one column: title in h1, error message in body1, then
 * a full-width rounded button. Every text comes straight from the ErrorPageUiModel, and the screen
 * keeps no state of its own.
 */
package deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.defaultSpacing
import app.ui.buttons.ButtonRounded
import com.zalririx.deleteaccount.ui.model.ErrorPageUiModel

/**
 * Shown for DeleteAccountUiState.ErrorPage: the reason of the failure and a button that only
 * calls onButtonPressed.
 */
@Composable
internal fun ErrorPageScreen(
    uiModel: ErrorPageUiModel,
    onButtonPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the column alone; each child builds its own fresh modifier.
    Column(
        modifier = modifier,
    ) {
        Text(
            text = uiModel.title,
            modifier = Modifier.padding(bottom = MaterialTheme.defaultSpacing.medium),
            style = MaterialTheme.typography.h1,
        )
        Text(
            text = uiModel.errorMessage,
            modifier = Modifier.padding(bottom = MaterialTheme.defaultSpacing.large),
            style = MaterialTheme.typography.body1,
        )
        // The weighted spacer takes all height left over and so pushes the button to the bottom,
        // which only has an effect when the column's height is bounded, e.g. by fillMaxSize in the
        // caller's modifier.
        Spacer(modifier = Modifier.weight(1f))
        ButtonRounded(
            text = uiModel.actionButtonLabel,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onButtonPressed()
            },
        )
    }
}
