/*
 * Draws the phone number entry form: a bold label with a mandatory star, a phone input with a
 * country flag, a description, and a continue button. All state is hoisted. The caller supplies
 * the number, the country, the enabled flag and the loading flag, and gets edits and clicks back
 * through callbacks. While isLoading is true, the input is disabled and the button shows progress.
 * Focus moves to the input once, when the screen first enters composition.
 */
package dalterio

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import com.zalririx.common.domain.model.Country
import com.zalririx.common.ui.compose.textinput.model.CountryFlag
import com.zalririx.login.R
import app.theme2.spacing
import app.ui.buttons.ButtonRoundedWithProgress
import ui.textinput.PhoneNumberInput

@Composable
fun DalteRioScreen(
    phoneNumber: String,
    selectedCountry: Country,
    onPhoneNumberChanged: (String) -> Unit,
    onCountrySelectionClicked: () -> Unit,
    onContinueButtonPressed: () -> Unit,
    isButtonEnabled: Boolean,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // The requester is remembered so one instance survives recomposition. It must be attached to
    // the input through the focusRequester modifier before the effect below calls requestFocus.
    val focusRequester = remember { FocusRequester() }
    // imePadding and navigationBarsPadding keep the content clear of the keyboard and the
    // navigation bar. verticalScroll lets the form scroll when the keyboard leaves too little
    // height.
    Column(modifier = modifier
        .fillMaxSize()
        .imePadding()
        .navigationBarsPadding()
        .verticalScroll(rememberScrollState())) {
        // Label and mandatory marker are announced as one element
        Row(modifier = Modifier
            .padding(bottom = MaterialTheme.spacing.medium)
            .semantics(mergeDescendants = true) {}) {
            Text(
                text = stringResource(id = R.string.AccountSettingDalteRioLabel),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyLarge
            )
            // The content description gives the star spoken text. The Row's merged semantics read
            // it together with the label.
            Image(
                painter = painterResource(id = R.drawable.ic_star),
                contentDescription = stringResource(id = R.string.FormValidationMandatory),
                modifier = Modifier
                    .padding(start = MaterialTheme.spacing.small)
                    .align(Alignment.CenterVertically)
            )
        }
        // When the country has no name, the selector gets an empty description. isEnabled blocks
        // editing while a request is loading.
        PhoneNumberInput(
            value = phoneNumber,
            onTextChanged = onPhoneNumberChanged,
            countryFlag = CountryFlag.CountryFlagEmoji(selectedCountry.flagEmoji),
            countryCodeSelectorContentDescription = selectedCountry.name ?: "",
            hintText = stringResource(id = R.string.PhoneNumber),
            modifier = Modifier.focusRequester(focusRequester).testTag("notification-phone"),
            isEnabled = !isLoading,
            onCountryCodeSelectionClicked = onCountrySelectionClicked
        )

        // The Unit key runs this effect only once per entry into composition. Focus is therefore
        // not taken back after the user moves it.
        LaunchedEffect(Unit) {
            focusRequester.requestFocus()
        }

        Text(
            text = stringResource(id = R.string.NotificationPhoneVerificationDescription),
            modifier = Modifier.padding(vertical = MaterialTheme.spacing.medium),
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(modifier = Modifier.weight(1f))

        // The caller decides whether the button is enabled, separately from isLoading. This button
        // only uses isLoading to show its spinner.
        ButtonRoundedWithProgress(
            text = stringResource(id = R.string.GenericContinue),
            onClick = onContinueButtonPressed,
            modifier = Modifier.fillMaxWidth(),
            enabled = isButtonEnabled,
            showProgress = isLoading
        )
    }
}
