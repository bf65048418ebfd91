/*
 * Lays out a scrollable form with one promo code text input, a footer hint and a full-width submit
 * button placed below them. The screen keeps no text state of its own: each edit goes straight to
 * onPromoCodeChanged, and the caller owns the value and the loading and disabled flags. Every edit
 * is uppercased before the callback, so pasting "ab1" reports "AB1". isDisabled turns off both the
 * input and the button, while isLoading only switches the button to its progress display.
 */
package promotion.join

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import com.zalririx.loyaltydiscount.R
import app.theme2.spacing
import app.ui.buttons.ButtonRoundedWithProgress
import app.ui.textinput.StatefulTextInput
import app.ui.kit.AppTheme
import androidx.compose.material3.Text

@Composable
fun BelmeRixDataScreen(
    onPromoCodeChanged: (String) -> Unit,
    onSubmitButtonPressed: () -> Unit,
    isLoading: Boolean,
    isDisabled: Boolean,
    modifier: Modifier = Modifier,
) {
    // Attached to the promo code input
    val focusRequester = remember { FocusRequester() }

    // imePadding sits before verticalScroll, so the scrollable area shrinks above the on-screen
    // keyboard and the content can still be scrolled into view.
    Column(
        modifier = modifier
            .fillMaxSize()
            .imePadding()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState())
    ) {
        // Padding comes before background, so the top gap stays unpainted and only the input block
        // is drawn white.
        Column(
            modifier = Modifier
                .padding(top = AppTheme.spacing.medium)
                .background(Color.White)
        ) {
            StatefulTextInput(
                text = stringResource(R.string.PromotionPromoCodeHeader),
                onValueChange = { onPromoCodeChanged(it.uppercase()) },
                placeholder = stringResource(R.string.PromotionPromoCodePlaceholder),
                modifier = Modifier
                    .padding(
                        start = AppTheme.spacing.medium,
                        top = AppTheme.spacing.medium,
                        end = AppTheme.spacing.medium,
                        bottom = AppTheme.spacing.medium,
                    )
                    .focusRequester(focusRequester),
                keyboardOptions = KeyboardOptions.Default.copy(
                    capitalization = KeyboardCapitalization.Characters,
                    keyboardType = KeyboardType.Ascii,
                ),
                enabled = isDisabled.not(),
            )
        }

        Text(
            modifier = Modifier.padding(
                start = AppTheme.spacing.medium,
                top = AppTheme.spacing.small,
                end = AppTheme.spacing.medium,
            ),
            text = stringResource(R.string.PromotionPromoCodeFooter),
            style = AppTheme.typography.bodySmall,
        )

        // Pushes the submit button to the bottom
        Spacer(modifier = Modifier.weight(1f))

        // Clickability depends only on isDisabled. isLoading just changes what the button shows.
        ButtonRoundedWithProgress(
            text = stringResource(R.string.GenericSubmit),
            onClick = onSubmitButtonPressed,
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.medium,
                    end = AppTheme.spacing.medium,
                    bottom = AppTheme.spacing.medium,
                )
                .fillMaxWidth(),
            showProgress = isLoading,
            enabled = !isDisabled
        )
    }
}
