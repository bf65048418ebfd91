/*
 * Shows the first step of the deletion flow: a title, an explanation, a field for typing a
 * confirmation word, and a danger-colored delete button, laid out in a vertically scrolling
 * column. Text typed into the field is passed straight out through onConfirmationWordUpdate. The
 * button's enabled flag comes back in as isConfirmationWordValid, so the check on the word happens
 * outside this composable.
 */
package deleteaccount

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.DangerColor
import app.theme2.defaultSpacing
import app.ui.buttons.ButtonRoundedWithIcon
import ui.textinput.TextInput
import com.zalririx.common.R
import com.zalririx.deleteaccount.ui.model.StartPageUiModel

@Composable
internal fun StartPageScreen(
    uiModel: StartPageUiModel,
    onDeleteButtonPressed: () -> Unit,
    onConfirmationWordUpdate: (String) -> Unit,
    isConfirmationWordValid: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = uiModel.title,
            modifier = Modifier.padding(bottom = MaterialTheme.defaultSpacing.medium),
            style = MaterialTheme.typography.h1,
        )
        Text(
            text = uiModel.description,
            modifier = Modifier.padding(bottom = MaterialTheme.defaultSpacing.large),
            style = MaterialTheme.typography.body1,
        )
        // Only a change callback and a hint are passed here; this composable keeps no copy of the
        // typed text.
        TextInput(
            onValueChange = onConfirmationWordUpdate,
            hint = uiModel.confirmationInputHint,
        )
        // Padding on an empty Spacer applies on every side, so if small spacing were 8dp it would
        // leave a 16dp vertical gap between the field and the button.
        Spacer(
            modifier = Modifier
                .padding(MaterialTheme.defaultSpacing.small)
                .fillMaxWidth(),
        )
        // Pushes the delete button to the bottom
        Spacer(modifier = Modifier.weight(1f))
        // Disabled until the caller reports a valid confirmation word, so onDeleteButtonPressed
        // cannot be triggered from here before that.
        ButtonRoundedWithIcon(
            text = uiModel.actionButtonLabel,
            iconRes = R.drawable.ic_broken_heart,
            modifier = Modifier.fillMaxWidth(),
            enabled = isConfirmationWordValid,
            colors = ButtonDefaults.buttonColors(backgroundColor = DangerColor),
            onClick = {
                onDeleteButtonPressed()
            },
        )
    }
}
