/*
 * Shows the success page of the deletion flow: a title, a success message and one full-width
 * button whose press is forwarded to onButtonPressed. All text comes from SuccessPageUiModel, so
 * the page holds no state of its own.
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
import com.zalririx.deleteaccount.ui.model.SuccessPageUiModel

@Composable
internal fun SuccessPageScreen(
    uiModel: SuccessPageUiModel,
    onButtonPressed: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the column, so any size or padding for this page is set by the
    // screen that hosts it.
    Column(
        modifier = modifier,
    ) {
        Text(
            text = uiModel.title,
            modifier = Modifier.padding(bottom = MaterialTheme.defaultSpacing.medium),
            style = MaterialTheme.typography.h1,
        )
        Text(
            text = uiModel.successMessage,
            modifier = Modifier.padding(bottom = MaterialTheme.defaultSpacing.large),
            style = MaterialTheme.typography.body1,
        )
        // Pushes the button to the bottom
        Spacer(modifier = Modifier.weight(1f))
        // Unlike the start page's button, this one has no enabled flag, so it can be pressed as
        // soon as the page appears.
        ButtonRounded(
            text = uiModel.actionButtonLabel,
            modifier = Modifier.fillMaxWidth(),
            onClick = {
                onButtonPressed()
            },
        )
    }
}
