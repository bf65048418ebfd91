/*
 * Lays out the email PIN entry form as a stateless composable: a bold label, the address being
 * verified, a short description, the code input and a submit button at the bottom. All state comes
 * in through parameters and every user action goes back out through the two callbacks, so the
 * caller owns the PIN and the loading flag. While isLoading is true the code input is disabled and
 * the button shows its progress state. Whether the button can be pressed is decided separately by
 * isButtonEnabled.
 */
package app.login.email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme2.spacing
import app.ui.buttons.ButtonRoundedWithProgress
import com.zalririx.login.R
import dalterio.VerificationCodeView

@Composable
fun EmailPinVerificationDataScreen(
    email: String,
    onContinueButtonPressed: () -> Unit,
    onPinChanged: (String) -> Unit,
    isButtonEnabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // Remembered so the same requester survives recomposition; it is handed to the code input and
    // used once by the launched effect below.
    val focusRequester = remember { FocusRequester() }

    // The insets padding keeps the form clear of the on-screen keyboard and the navigation bar.
    // Vertical scrolling keeps all the content reachable on short screens or while the keyboard is
    // open.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
    ) {
        Text(
            text = stringResource(R.string.EmailAuthenticationInputLabel),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.medium),
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.body1,
        )

        Text(
            text = email,
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.extraExtraLarge),
            style = MaterialTheme.typography.body1,
        )

        Text(
            text = stringResource(R.string.EmailAuthenticationPinCodeDescription),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.small),
            style = MaterialTheme.typography.body1,
        )

        // Every PIN edit is forwarded straight to onPinChanged without being stored here. The
        // input is enabled only while isLoading is false, and the test tag is the handle UI tests
        // use to find this field.
        VerificationCodeView(
            focusRequester = focusRequester,
            onPinChanged = onPinChanged,
            enabled = !isLoading,
            modifier = Modifier.testTag("pin-input-parent"),
        )

        // Focus the PIN input once when the screen is first shown
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Spacer(modifier = Modifier.weight(1f))

        // Enabled state and progress come from two separate flags, so the caller decides when a
        // submit is allowed. A press only invokes onContinueButtonPressed and reads no PIN here.
        ButtonRoundedWithProgress(
            text = stringResource(R.string.GenericSubmit),
            onClick = onContinueButtonPressed,
            modifier = Modifier.fillMaxWidth(),
            enabled = isButtonEnabled,
            showProgress = isLoading,
        )
    }
}
