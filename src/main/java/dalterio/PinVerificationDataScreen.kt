/*
 * Lays out the PIN entry step: a bold label, the phone number, a prompt, the code input and a
 * submit button. Entered digits leave only through onPinChanged. Whether the button is enabled and
 * whether progress shows come from the caller's isEnabled and isLoading flags. The screen holds no
 * state of its own except a focus requester, which is shared between the code input and a one-time
 * effect that focuses it.
 */
package dalterio

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.ui.buttons.ButtonRoundedWithProgress
import app.theme2.spacing
import com.zalririx.login.R

@Composable
fun PinVerificationDataScreen(
    phoneNumber: String,
    onContinueButtonPressed: () -> Unit,
    onPinChanged: (String) -> Unit,
    isEnabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier
) {
    // Remembered so the same requester survives recomposition; it is handed to
    // VerificationCodeView so the effect below can move focus to the input.
    val focusRequester = remember { FocusRequester() }

    // imePadding keeps the content clear of the on-screen keyboard, and verticalScroll lets the
    // column scroll when the keyboard leaves too little height.
    Column(
        modifier = modifier.fillMaxSize().imePadding().navigationBarsPadding().verticalScroll(rememberScrollState())
    ) {
        Text(
            text = stringResource(R.string.PhoneNumber),
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.medium),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = FontWeight.Bold
        )

        Text(
            text = phoneNumber,
            modifier = Modifier.padding(bottom = MaterialTheme.spacing.large),
            style = MaterialTheme.typography.bodyLarge
        )

        Text(
            text = stringResource(R.string.OTPCodePrompt),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.small),
            style = MaterialTheme.typography.bodyLarge
        )

        // isLoading goes to the code input as well as the button, so both react to the same
        // loading state.
        VerificationCodeView(focusRequester, onPinChanged, isLoading, modifier = Modifier.testTag("pin-input-parent"))

        // Focus the PIN input once when the screen is first shown.
        LaunchedEffect(key1 = Unit) {
            focusRequester.requestFocus()
        }

        Spacer(modifier = Modifier.weight(1f))

        // The caller's flags decide the button's state: with isEnabled false it cannot be pressed,
        // and while isLoading is true it shows progress.
        ButtonRoundedWithProgress(
            text = stringResource(R.string.GenericSubmit),
            onClick = onContinueButtonPressed,
            modifier = Modifier.fillMaxWidth(),
            enabled = isEnabled,
            showProgress = isLoading
        )
    }
}
