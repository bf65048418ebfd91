/*
 * Renders a form for claiming a loyalty discount by entering a Rejsekort card id. The form shows a
 * bold subtitle, a labelled mandatory input with help text, a description with a read-more link,
 * and a submit button. All state is hoisted to the caller: each edit goes to
 * onRejsekortCardIdChanged, the button calls onSubmitButtonPressed, and the caller supplies both
 * enable flags. When isInputEnabled is false, the field becomes read-only and the button shows
 * progress, so that one flag marks a pending submission. The input is asked for focus once, when
 * the screen first appears.
 */
package loyaltydiscount

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import app.theme2.spacing
import app.ui.buttons.ButtonRoundedWithProgress
import linktext.TextWithLink
import loyalty.discount.RejsekortNumberInputField
import com.zalririx.loyaltydiscount.R

@Composable
public fun LoyaltyDiscountDataScreen(
  onRejsekortCardIdChanged: (String) -> Unit,
  onSubmitButtonPressed: () -> Unit,
  isSubmitEnabled: Boolean,
  isInputEnabled: Boolean,
  modifier: Modifier = Modifier,
) {
  // This requester is remembered, so recompositions reuse the same instance, which the input field
  // and the LaunchedEffect below both need.
  val focusRequester = remember { FocusRequester() }
  // The insets padding comes before verticalScroll, so the scrollable area shrinks to stay above
  // the navigation bar and keyboard, and content under the keyboard can be scrolled into view.
  Column(
    modifier
      .fillMaxSize()
      .navigationBarsPadding()
      .imePadding()
      .verticalScroll(rememberScrollState()),
    Arrangement.Top,
    Alignment.Start,
  ) {
    // Sub header
    Text(
      text = stringResource(R.string.LoyaltyDiscountScreenSubTitle),
      modifier = Modifier.padding(
        start = MaterialTheme.spacing.medium,
        top = MaterialTheme.spacing.small,
        end = MaterialTheme.spacing.medium,
        bottom = MaterialTheme.spacing.large,
      ),
      fontWeight = FontWeight.Bold,
      style = MaterialTheme.typography.bodyLarge,
    )
    Column(
      modifier = Modifier
        .fillMaxSize()
        .background(Color.Green),
      Arrangement.Top,
      Alignment.Start,
    ) {
      // Label + mandatory star + Input
      val semanticDescriptionModifier =
        Modifier
          .padding(
            start = MaterialTheme.spacing.medium,
            top = MaterialTheme.spacing.large,
            end = MaterialTheme.spacing.medium,
          )
          .semantics(mergeDescendants = true) {}
      // Because the modifier merges descendants, accessibility services read the label and the
      // star's mandatory description as one element instead of two.
      Row(
        modifier = semanticDescriptionModifier,
        Arrangement.Start,
        Alignment.Top,
      ) {
        Text(
          text = stringResource(R.string.LoyaltyDiscountCardInputLabel),
          style = MaterialTheme.typography.headlineMedium,
        )

        val starPainter = painterResource(R.drawable.ic_star)
        val mandatoryDescription = stringResource(R.string.FormValidationMandatory)
        Image(
          modifier = Modifier
            .padding(
              start = MaterialTheme.spacing.tiny,
            )
            .align(Alignment.CenterVertically),
          painter = starPainter,
          contentDescription = mandatoryDescription,
        )
      }

      // Read-only is the inverse of isInputEnabled, so the card id can't be edited while a
      // submission is in progress. Each change is forwarded straight to the caller.
      RejsekortNumberInputField(
        onValueChange = onRejsekortCardIdChanged,
        hintText = stringResource(R.string.LoyaltyDiscountCardInputPlaceholder),
        readOnly = !isInputEnabled,
        focusRequester = focusRequester,
      )

      // Help line
      Text(
        text = stringResource(R.string.LoyaltyDiscountCardInputHelp),
        modifier =
          Modifier.padding(
            start = MaterialTheme.spacing.medium,
            top = MaterialTheme.spacing.extraSmall,
            end = MaterialTheme.spacing.medium,
            bottom = MaterialTheme.spacing.large,
          ),
        style = MaterialTheme.typography.headlineSmall,
      )
    }

    val description = stringResource(R.string.LoyaltyDiscountDescription)
    val text = stringResource(R.string.LoyaltyDiscountReadMore)
    // The read-more string is appended after a space and is also passed separately as
    // displayString, alongside the fixed help link below.
    val readMore = "$description $text"
    val readMoreLink =
      "https://www.cardprovider.example/card_app/Hjaelp/Konto-og-opsaetning/overfoer-rabattrin"

    TextWithLink(
      text = readMore,
      uri = readMoreLink,
      displayString = text,
      textStyle = MaterialTheme.typography.headlineMedium,
      modifier = Modifier
        .padding(
          start = MaterialTheme.spacing.medium,
          top = MaterialTheme.spacing.tiny,
          end = MaterialTheme.spacing.medium,
          bottom = MaterialTheme.spacing.large,
        ),
    )

    // The weighted spacer takes the column's leftover vertical space between the link text and the
    // footer button.
    Spacer(Modifier.weight(1f))

    // Footer
    val submitString = stringResource(R.string.GenericSubmit)
    // The button's enabled state and its progress indicator come from separate flags. For example,
    // isSubmitEnabled true with isInputEnabled false gives an enabled button that also shows
    // progress, so the caller must keep the pair consistent.
    ButtonRoundedWithProgress(
      text = submitString,
      onClick = onSubmitButtonPressed,
      enabled = isSubmitEnabled,
      showProgress = !isInputEnabled,
      modifier = Modifier
        .padding(
          start = MaterialTheme.spacing.medium,
          top = 0.dp,
          end = MaterialTheme.spacing.medium,
          bottom = MaterialTheme.spacing.medium,
        )
        .fillMaxWidth(),
    )
  }

  // With the key Unit, this effect runs once when the screen enters composition, not on each
  // recomposition. It runs after that composition, when the field using the requester is already
  // in the tree.
  LaunchedEffect(Unit) {
    focusRequester.requestFocus()
  }
}
