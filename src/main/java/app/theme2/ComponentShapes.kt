/*
 * Defines component shapes: a pill for buttons, 3.dp corners for borders and text inputs, and a 50
 * percent circle for icon buttons.
 */
package app.theme2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Shapes
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * border, both focus shapes and textInput default to smallRadiusRoundedCorners, so overriding it
 * changes all four.
 */
@Immutable
data class ComponentShapes(
	val buttonRounded: Shape = RoundedCornerShape(99.dp),
	val smallRadiusRoundedCorners: Shape = RoundedCornerShape(3.dp),
	val border: Shape = smallRadiusRoundedCorners,
	val focusBorder: Shape = smallRadiusRoundedCorners,
	val focusBorderShape: Shape = smallRadiusRoundedCorners,
	val textInput: Shape = smallRadiusRoundedCorners,
	val iconButton: Shape = RoundedCornerShape(50),
)

/** The shapes of AppTheme's MaterialTheme: small corners as the 3.dp small radius. */
internal val appShapes = Shapes(small = RoundedCornerShape(3.dp))
