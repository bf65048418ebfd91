/*
 * Shows the terms block: an optional consent switch beside a label, then a full-width accept
 * button. When the model makes the switch visible, the button stays disabled until the user turns
 * it on; otherwise it is enabled at once. Consent is held locally, so the parent learns only of
 * the click, never of the switch value.
 */
package promotion.details.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.theme2.getSpacing
import app.ui.buttons.ButtonRounded
import com.zalririx.promotion.R
import com.zalririx.promotion.ui.details.model.PromotionsTermsUiModel

@Composable
fun TermsAndConditionsView(
    termsAndConditionsUiModel: PromotionsTermsUiModel,
    onAcceptTermsAndConditions: () -> Unit,
    modifier: Modifier = Modifier
) {

    // rememberSaveable keeps the choice across activity recreation; it starts false, so a visible
    // switch begins unchecked.
    var userConsents by rememberSaveable { mutableStateOf(false) }

    // End padding reuses the start spacing, giving equal side margins.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = MaterialTheme.getSpacing().start,
                top = MaterialTheme.getSpacing().top,
                end = MaterialTheme.getSpacing().start,
                bottom = MaterialTheme.getSpacing().bottom
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (termsAndConditionsUiModel.isSwitchVisible) {
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // weight(1f) gives the label the remaining row width, pushing the switch to the
                // end.
                Text(
                    text = stringResource(R.string.PromotionTermsAcceptTitle),
                    modifier = Modifier.weight(1f),
                    fontSize = 16.sp
                )

                // The test tag lets UI tests locate the switch.
                Switch(
                    checked = userConsents,
                    onCheckedChange = {
                        userConsents = it
                    },
                    Modifier.testTag("termsSwitch")
                )
            }
        }
        // For example, a visible unchecked switch gives false, turning it on gives true, and a
        // hidden switch always gives true whatever userConsents holds.
        val enabled = if (termsAndConditionsUiModel.isSwitchVisible) {
            userConsents
        } else {
            true
        }
        ButtonRounded(
            text = stringResource(termsAndConditionsUiModel.buttonTextRes),
            enabled = enabled,
            modifier = Modifier.fillMaxWidth(),
            onClick = onAcceptTermsAndConditions
        )
    }
}
