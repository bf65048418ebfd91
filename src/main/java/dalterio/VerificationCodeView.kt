/*
 * Renders a bold PIN label with a mandatory-field star above a PIN input, forwarding each entered
 * value to the caller. Screen readers get one description for the whole view, rebuilt on every
 * change as the label followed by the entered characters separated by spaces.
 */
package dalterio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight

import com.zalririx.login.R

import app.pininput.PinInput

import app.theme2.dimensions

@Composable
fun VerificationCodeView(
    focusRequester: FocusRequester,
    onPinChanged: (String) -> Unit,
    enabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Needed because strings are read inside the input callback, outside composition, where
    // stringResource cannot be called.
    val context = LocalContext.current
    // Spoken description of the whole view, extended with the entered digits
    val pinValue = remember { mutableStateOf(context.getString(R.string.OTPInputLabel)) }

    // Clears the semantics of every child, so the label, star and input are announced only through
    // this one description, which is read from state and so follows each change.
    Column(
        modifier = modifier.clearAndSetSemantics {
            contentDescription = pinValue.value
        },
    ) {
        Row(
            modifier = Modifier
                .padding(bottom = MaterialTheme.dimensions.spacingLarge)
                .semantics(mergeDescendants = true) {},
        ) {
            Text(
                text = stringResource(R.string.OTPInputLabel),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge,
            )
            // The star's description tells assistive tools that the field is mandatory.
            Image(
                painter = painterResource(R.drawable.ic_star),
                contentDescription = stringResource(R.string.FormValidationMandatory),
                modifier = Modifier
                    .padding(start = MaterialTheme.dimensions.spacingSmall)
                    .align(Alignment.CenterVertically),
            )
        }

        // Each value is spaced one character at a time, so "123" becomes the label plus "1 2 3"
        // and is read digit by digit; the focus requester lets the caller move focus here and the
        // test tag lets UI tests find the input.
        PinInput(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .fillMaxWidth()
                .focusRequester(focusRequester)
                .testTag("pin-input"),
            onValueChange = { pinText ->
                onPinChanged(pinText)
                pinValue.value = context.getString(R.string.OTPInputLabel) + " " + pinText.chunked(1).joinToString(" ")
            },
            enabled = enabled,
        )
    }
}
