/*
 * Draws one full-width, clickable row with a label, an optional end-aligned action label and a
 * trailing chevron icon, followed by a thin divider. Focus changes update a remembered flag, and
 * that flag together with showFocusBorder decides whether an accessible border is drawn around the
 * row.
 */
package labelitem

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import ui.accessibility.accessibleBorder
import app.text.isHardKeyboardHidden
import app.theme2.componentDimensions
import app.theme2.componentShapes
import app.theme2.onErrorColor
import app.theme2.outlineColor
import app.theme2.spacing
import com.zalririx.common.ui.compose.R as ComposeResources
import com.zalririx.common.ui.compose.model.LabelActionUiModel

@Composable
internal fun LabelActionItem(
    model: LabelActionUiModel,
    showFocusBorder: Boolean = LocalContext.current.resources.isHardKeyboardHidden(),
    borderWidth: Float = MaterialTheme.componentDimensions.borderWidth.value,
    onClick: () -> Unit,
) {
    // Holds whether the row currently has focus; it starts false and is written only by
    // onFocusChanged below.
    var isChecked by remember { mutableStateOf(false) }

    val modifier =
        Modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Min)
            .onFocusChanged { isChecked = it.isFocused }
            .then(
                if (showFocusBorder && isChecked) {
                    Modifier
                        .accessibleBorder(
                            shape = MaterialTheme.componentShapes.focusBorder,
                            thickness = borderWidth.dp,
                        )
                } else Modifier,
            )

    TextButton(
        onClick = onClick,
        modifier = modifier,
        shape = RectangleShape,
        colors =
            ButtonDefaults.buttonColors(
                backgroundColor = onErrorColor,
            ),
        contentPadding = PaddingValues(MaterialTheme.spacing.small),
    ) {
        Text(
            text = stringResource(model.label),
            modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.body1,
        )

        // With an action label present, both texts have weight 1 and split the width left beside
        // the icon equally; without one, the label alone takes it.
        model.actionLabel?.let { actionLabel ->
            Text(
                text = stringResource(actionLabel),
                modifier = Modifier.align(Alignment.CenterVertically).weight(1f),
                textAlign = TextAlign.End,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1,
            )
        }

        Icon(
            painter = painterResource(id = ComposeResources.drawable.ic_chevron_right_dark),
            contentDescription = null,
        )
    }
    // The divider sits outside the TextButton, so it is neither clickable nor inside the focus
    // border.
    Divider(color = outlineColor, thickness = 1.dp)
}
