/*
 * Draws a clickable button whose content sits in a centered Row, using the theme's button text
 * style and a content color derived from the enabled flag. A private modifier chain paints the
 * button's surface in a fixed order: shadow, background, an optional border, a clip to the theme's
 * button shape, and a focus listener. Focus is tracked in local remembered state that this
 * listener updates. The border appears only while the button is both selected and focused. The
 * cornerRadius argument is passed on as the border's width, while the rounding itself comes from
 * the shape.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ProvideTextStyle
import ui.accessibility.accessibleBorder
import app.theme2.ButtonBackground
import app.theme2.ButtonBackgroundDisabled
import app.theme2.borderWidths
import app.theme2.dimensions
import app.theme2.extendedShapes

@Composable
fun ButtonRoundedData(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    elevation: Dp = 0.dp,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = ButtonBackground,
        disabledBackgroundColor = ButtonBackgroundDisabled
    ),
    contentPadding: PaddingValues = PaddingValues(
        MaterialTheme.dimensions.buttonPaddingHorizontal,
        MaterialTheme.dimensions.buttonPaddingVertical
    ),
    contentDescription: String? = null,
    selected: Boolean = false,
    cornerRadius: Dp = MaterialTheme.borderWidths.focused,
    content: @Composable RowScope.() -> Unit
) {
    // Delegating to the State recomposes the button when the content color changes. Providing it
    // through LocalContentColor lets text and icons in content inherit it without being passed a
    // color.
    val contentColor by colors.contentColor(enabled)

    CompositionLocalProvider(LocalContentColor provides contentColor) {
        // Remembered so focus survives recomposition. The lambda below is also remembered, so the
        // same callback instance is passed on every recomposition.
        var focused by remember { mutableStateOf(false) }
        val backgroundColor = colors.backgroundColor(enabled).value
        val shape = MaterialTheme.extendedShapes.button

        // The focus listener sits before clickable in the chain because onFocusChanged reports the
        // focus of modifiers that follow it, here the focusable that clickable adds. Because
        // clickable comes after the clip, its indication is drawn inside the rounded shape. The
        // shadow uses clip = false, so it can extend past the shape. With propagateMinConstraints,
        // the Row receives the Box's minimum size, so content is centered across the whole button.
        Box(
            modifier = modifier
                .buttonRoundedFocusableBackground(
                    color = backgroundColor,
                    selected = selected,
                    shape = shape,
                    elevation = elevation,
                    borderWidth = cornerRadius,
                    focused = focused,
                    onFocusChanged = remember { { focusState: FocusState -> focused = focusState.isFocused } }
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled,
                    onClickLabel = contentDescription,
                    role = Role.Button,
                    onClick = onClick
                ),
            propagateMinConstraints = true
        ) {
            // Text inside content defaults to the theme's button typography unless it sets its own
            // style.
            ProvideTextStyle(MaterialTheme.typography.button) {
                Row(
                    modifier = Modifier.padding(contentPadding),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    content()
                }
            }
        }
    }
}

// The focus border is only drawn when the button is selected and currently focused.
@Composable
private fun Modifier.buttonRoundedFocusableBackground(
    color: Color,
    selected: Boolean,
    shape: Shape,
    elevation: Dp,
    borderWidth: Dp,
    focused: Boolean,
    onFocusChanged: (FocusState) -> Unit
): Modifier = this
    .shadow(elevation, shape, clip = false)
    .background(color, shape)
    .then(if (selected && focused) Modifier.accessibleBorder(shape, borderWidth) else Modifier)
    .clip(shape)
    .onFocusChanged(onFocusChanged)
