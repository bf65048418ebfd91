/*
 * Renders a themed text field whose border shows focus and error state, with an optional leading
 * icon and a hint drawn while the value is empty. TextInputData reads focus from the interaction
 * source, takes spacing and the text input shape from the theme, and passes focus, singleLine and
 * isError to textInputBorder, which returns the border modifier. Each edit goes straight back
 * through onValueChange, so the caller owns the value and must feed the new text back in.
 */
package ui.textinput

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import app.theme2.getComponentDimensions
import app.theme2.getComponentShapes
import app.theme2.getSpacing
import app.theme2.secondaryColor
import app.theme2.textInputBackground
import ui.accessibility.accessibleBorder
import ui.accessibility.accessibleErrorBorder

/*
  - This function handles the display and interaction of a text input field.
  - It incorporates focus state management, custom styling, accessibility, and error handling.
  - It provides a flexible and reusable component for text entry in the UI.
 */
@SuppressLint("ModifierParameter")
@Composable
fun TextInputData(
    value: String,
    onValueChange: (String) -> Unit,
    hintText: String,
    modifier: Modifier = Modifier,
    leadingIcon: @Composable() (() -> Unit)? = null,
    isError: Boolean = false,
    enabled: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    singleLine: Boolean = false,
    borderWidth: Dp = MaterialTheme.getComponentDimensions().borderWidth,
    visualTransformation: VisualTransformation = VisualTransformation.None
) {

    // It tracks whether or not this component is in focuse to modify the border
    val isFocused by interactionSource.collectIsFocusedAsState()

    // Conseguir el space para aplicarlo en algunos de los composables
    val spacing = MaterialTheme.getSpacing()

    // conseguir las shapes
    val componentShapes = MaterialTheme.getComponentShapes()
    // The same shape is used for both clip and the border, so the outline follows the clipped
    // edge.
    val shape = componentShapes.textInput

    // =============================== COMPOSABLE ============================================

    BasicTextField(
        modifier = modifier
            .background(textInputBackground)
            .clip(shape)
            .textInputBorder(
                shape, isFocused, singleLine, isError, borderWidth
            )
            .fillMaxWidth()
            .padding(spacing.textInputPadding)
            .semantics(mergeDescendants = true) { },
        value = value,
        onValueChange = { onValueChange(it) },
        enabled = enabled,
        textStyle = MaterialTheme.typography.body1,
        keyboardOptions = keyboardOptions,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = @Composable { innerTextField ->
            Row(verticalAlignment = Alignment.CenterVertically) {

                // The icon and its spacer appear only when a leading icon is passed. The spacer's
                // end padding leaves a horizontal gap of leadingIconSpacing between the icon and
                // the text.
                if (leadingIcon != null) {
                    leadingIcon()
                    Spacer(Modifier.padding(end = MaterialTheme.getSpacing().leadingIconSpacing))
                }

                Box(modifier = Modifier.fillMaxWidth()) {
                    // The check uses the raw value, so a visual transformation such as masking
                    // does not change when the hint shows.
                    if (value.isEmpty()) {
                        Text(text = hintText, color = secondaryColor)
                    }
                    // The text field is drawn after the hint inside the same Box, so the editable
                    // text and cursor sit on top of the hint in the same area.
                    innerTextField()
                }

            }
        },
        visualTransformation = visualTransformation
    )
}

/**
 * Picks one border by checking the cases in order, and the first match wins. Example: a focused
 * field with singleLine false and isError true skips the first two cases and gets the
 * error-colored border, not the black one. A focused single-line field with an error gets the
 * accessible error border.
 */
@Composable
private fun Modifier.textInputBorder(
    shape: Shape,
    isFocused: Boolean,
    singleLine: Boolean,
    isError: Boolean,
    borderWidth: Dp
) = this.then(
    when {
        isFocused && singleLine && isError -> {
            Modifier.accessibleErrorBorder(shape, borderWidth)
        }

        // This case is reached only for a focused single-line field with no error.
        isFocused && singleLine -> Modifier.accessibleBorder(shape, borderWidth)

        isError -> {
            Modifier.border(
                width = borderWidth,
                color = MaterialTheme.colors.error,
                shape = shape
            )
        }

        // This case is reached only when the field is focused, not single line, and has no error,
        // which gives a plain black outline.
        isFocused -> {
            Modifier.border(
                borderWidth,
                Color.Black,
                shape
            )
        }

        else -> {
            // An empty Modifier makes then() add nothing, so an unfocused field with no error has
            // no border.
            Modifier
        }
    }
)
