/*
 * Lays the screen out as one column: title, a small gap, the body text, then a weighted spacer
 * that pushes the full-width button to the bottom.
 */
package solralin

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme2.spacing
import app.ui.buttons.ButtonRoundedWithProgress
import com.zalririx.login.R

/**
 * The explanation shown when the free signup seats are taken: why, and a button to the interest
 * list ([onSignUp]).
 */
@Composable
fun SolraLinSignUpContent(
    onSignUp: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first, so fillMaxSize and the medium padding are chained after
    // its own settings.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(MaterialTheme.spacing.medium)
    ) {
        Text(text = stringResource(R.string.SolraLinSignUpExplanationTitle))
        Spacer(modifier = Modifier.padding(MaterialTheme.spacing.small))
        Text(text = stringResource(R.string.SolraLinSignUpExplanationText))
        // The weight takes all the height the texts leave, which works because the column fills
        // the screen; without it the button would sit right under the text.
        Spacer(modifier = Modifier.weight(1f))
        ButtonRoundedWithProgress(
            text = stringResource(R.string.SolraLinSignUpExplanationButton),
            onClick = onSignUp,
            modifier = Modifier.fillMaxWidth()
        )
    }
}
