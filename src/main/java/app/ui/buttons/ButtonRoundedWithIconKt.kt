/*
 * Renders a rounded button with a leading drawable icon and a single-line label. Click handling,
 * enabled state, colors and the accessibility description are handed to ButtonRoundedData. The
 * icon and label go into its content in that order, with the theme's icon spacing after the icon.
 * By default the background is onPrimaryColor, or outlineColor when disabled.
 */
package app.ui.buttons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import app.text.isHardKeyboardHidden
import app.theme2.ColorPalette
import app.theme2.componentDimensions
import app.theme2.spacing

@Composable
fun ButtonRoundedWithIcon(
    text: String,
    @DrawableRes iconRes: Int,
    modifier: Modifier = Modifier,
    contentColor: Color = ColorPalette.onErrorColor,
    contentDescription: String? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ColorPalette.onPrimaryColor,
        disabledBackgroundColor = ColorPalette.outlineColor
    ),
    hardKeyboardHidden: Boolean = LocalContext.current.resources.isHardKeyboardHidden(),
    onClick: () -> Unit
) {
    // hardKeyboardHidden is forwarded as selected, and its default is read from the current
    // Context's resources at composition.
    ButtonRoundedData(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        selected = hardKeyboardHidden,
        colors = colors,
        contentDescription = contentDescription
    ) {
        // The icon's contentDescription is null because the button's own contentDescription is
        // passed above and the label names the action. contentColor tints only this icon.
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier
                .padding(end = MaterialTheme.spacing.iconSpacing)
                .size(MaterialTheme.componentDimensions.iconSize),
            tint = contentColor
        )
        // The label color stays fixed at onErrorColor whatever contentColor is given.
        Text(
            text = text,
            maxLines = 1,
            style = MaterialTheme.typography.button.copy(
                color = ColorPalette.onErrorColor
            )
        )
    }
}
