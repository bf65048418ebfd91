/*
 * Renders a button for leaving the current promotion. Its label is the action model's text, drawn
 * in the theme's error color and button typography. The button is padded at the bottom by the
 * theme padding and calls the supplied callback when tapped.
 */
package promotion.details.screen

import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import button.Button
import com.zalririx.common.ui.model.ActionUiModel
import app.theme2.dimens

/**
  Displays a button to leave the current promotion.
 */
@Composable
fun LeaveCampaignView(
	leaveCampaignAction: ActionUiModel,
	onLeavePromotion: () -> Unit,
	modifier: Modifier = Modifier,
) {
	val context = LocalContext.current
	// toString turns the context-resolved action text into the plain String that the button takes.
	val text = leaveCampaignAction.text.resolveText(context).toString()
	val textStyle = MaterialTheme.typography.button
	val textColor = MaterialTheme.colors.error
	Button(
		onClick = onLeavePromotion,
		text = text,
		modifier = modifier.padding(bottom = MaterialTheme.dimens.padding),
		textColor = textColor,
		textStyle = textStyle,
	)
}
