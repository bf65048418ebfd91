/*
 * Renders a phone-number text field on top of TextInput, with a phone keyboard and a tappable
 * country selector in its content slot. The selector shows a flag, taken from a drawable resource
 * or an emoji, followed by a down chevron. Text edits go straight to onTextChanged. A tap on the
 * selector only calls onCountryCodeSelectionClicked, so choosing and applying a country is left to
 * the caller.
 */
package ui.textinput

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment.Companion.CenterVertically
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.ui.typeface.KeyboardUtils.isHardKeyboardHidden
import com.zalririx.common.ui.compose.R
import com.zalririx.common.ui.compose.textinput.model.CountryFlag
import com.zalririx.common.ui.compose.textinput.model.CountryFlag.CountryFlagDrawable
import com.zalririx.common.ui.compose.textinput.model.CountryFlag.CountryFlagEmoji
import app.theme2.chevronTint
import app.theme2.spacing

/**
 * Fixes the flag icon, the black fallback box and the chevron to one 24dp square, so the selector
 * row keeps a steady height.
 */
val defaultModifier = Modifier
    .size(24.dp)
    .aspectRatio(1.0f, true)

/**
 * When the caller omits isHardKeyboardHidden, it is read from the current context's resources at
 * composition and then passed to TextInput unchanged.
 */
@Composable
fun PhoneNumberInput(
    value: String,
    onTextChanged: (String) -> Unit,
    countryFlag: CountryFlag,
    countryCodeSelectorContentDescription: String,
    hintText: String,
    modifier: Modifier = Modifier,
    isEnabled: Boolean = true,
    isHardKeyboardHidden: Boolean = isHardKeyboardHidden(LocalContext.current.resources),
    onCountryCodeSelectionClicked: () -> Unit,
) {
    TextInput(
        value = value,
        onTextChanged = onTextChanged,
        hintText = hintText,
        modifier = modifier,
        content = {
            Row(
                verticalAlignment = CenterVertically,
                modifier = Modifier
                    .clickable(
                        interactionSource = remember {
                            // Remembering the interaction source keeps one instance across
                            // recompositions. With indication set to null, a tap shows no ripple.
                            MutableInteractionSource()
                        },
                        indication = null,
                        role = Role.Button,
                        onClick = onCountryCodeSelectionClicked,
                    )
                    .semantics(mergeDescendants = true) {
                        // Merging descendants makes the flag and chevron a single accessibility
                        // button announced with this description. The icons pass a null
                        // contentDescription, so only this text is read.
                        contentDescription = countryCodeSelectorContentDescription
                    },
            ) {

                when (countryFlag) {
                    is CountryFlagDrawable -> {
                        // Zero is not a valid Android resource id, so a plain black square is
                        // drawn instead of calling painterResource.
                        if (countryFlag.drawable != 0) {
                            Icon(
                                painter = painterResource(id = countryFlag.drawable),
                                contentDescription = null,
                                modifier = defaultModifier
                            )
                        } else {
                            Box(
                                modifier = defaultModifier.background(Color.Black)
                            )
                        }
                    }

                    is CountryFlagEmoji -> {
                        // The emoji is sized by the bodyLarge text style rather than by
                        // defaultModifier, so its size follows the typography.
                        Text(
                            text = countryFlag.emoji,
                            textAlign = TextAlign.Center,
                            style = MaterialTheme.typography.bodyLarge,
                        )
                    }
                }

                // Padding comes before defaultModifier in the chain, so the chevron itself stays
                // 24dp and the theme's chevron gap is added outside it.
                Icon(
                    painter = painterResource(id = R.drawable.ic_chevron_down),
                    modifier = Modifier
                        .padding(start = MaterialTheme.spacing.chevronPadding)
                        .then(defaultModifier),
                    contentDescription = null,
                    tint = chevronTint,
                )
            }
        },
        isEnabled = isEnabled,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
        isHardKeyboardHidden = isHardKeyboardHidden,
    )
}
