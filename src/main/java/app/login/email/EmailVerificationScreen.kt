/*
 * Renders the email entry step of login as one vertically scrolling column: a bold label, an email
 * text field, a description, two link buttons and a continue button. The screen keeps no state
 * except a focus requester. Every text change and click goes up through the callbacks, and the
 * caller supplies the loading, read-only and validation flags. When isReadOnly is true, the field,
 * both links and the continue button are all disabled. On first composition the email field is
 * given focus.
 */
package app.login.email

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import button.AppButton
import com.zalririx.login.R
import textfield.AppTextField
import app.theme2.spacing

@Composable
fun EmailVerificationDataScreen(
    onEmailChanged: (String) -> Unit,
    onContinueButtonPressed: () -> Unit,
    onGtcLinkClicked: () -> Unit,
    onPpLinkClicked: () -> Unit,
    isLoading: Boolean,
    isReadOnly: Boolean,
    isEmailInvalid: Boolean,
    modifier: Modifier = Modifier
) {
    // The remember call keeps the same FocusRequester across recompositions. This way the effect
    // at the end of the screen focuses the same field this requester is attached to.
    val emailFocusRequester = remember { FocusRequester() }

    Column(
        modifier = modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .imePadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Merged so the label is announced as a single node
        Row(
            modifier = Modifier
                .padding(bottom = MaterialTheme.spacing.medium)
                .semantics(mergeDescendants = true) {}
        ) {
            Text(
                text = stringResource(R.string.EmailAuthenticationInputLabel),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
        }
        // Both errorMessage and isError are driven by isEmailInvalid, so the message and the error
        // styling always switch on and off together. When the flag is false, an empty string is
        // passed as the message.
        AppTextField(
            onValueChanged = onEmailChanged,
            errorMessage = if (isEmailInvalid) stringResource(
                R.string.EmailAuthenticationValidationErrorMessage
            )
            else "",
            placeholderText = stringResource(R.string.EmailAuthenticationInputPlaceholder),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
            modifier = Modifier.focusRequester(emailFocusRequester),
            isTextFieldEnabled = !isReadOnly,
            isError = isEmailInvalid
        )
        Text(
            text = stringResource(R.string.EmailAuthenticationDescription),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.medium),
            style = MaterialTheme.typography.bodyLarge
        )
        // Both link buttons are shifted 8dp to the left. This first one is also moved 8dp down.
        // Offset moves only where the button is drawn, not the space the column reserves for it.
        TextButton(
            onClick = onGtcLinkClicked,
            modifier = Modifier.offset(x = (-8).dp, y = 8.dp),
            enabled = !isReadOnly
        ) {
            Text(text = stringResource(R.string.EmailAuthenticationGtcLink))
        }
        TextButton(
            onClick = onPpLinkClicked,
            modifier = Modifier.offset(x = (-8).dp),
            enabled = !isReadOnly
        ) {
            Text(text = stringResource(R.string.EmailAuthenticationPrivacyPolicyLink))
        }
        Spacer(modifier = Modifier.weight(1f))
        // Continue is disabled while read-only. isLoading is passed straight through to AppButton,
        // which handles any loading display.
        AppButton(
            text = stringResource(R.string.GenericContinue),
            onClick = onContinueButtonPressed,
            modifier = Modifier.fillMaxWidth(),
            isLoading = isLoading,
            isButtonEnabled = !isReadOnly,
        )
    }

    // Keyed on Unit, this effect runs once after the screen first enters composition. At that
    // point the focusRequester modifier is already attached to the field. Later recompositions do
    // not request focus again.
    LaunchedEffect(Unit) {
        emailFocusRequester.requestFocus()
    }

}
