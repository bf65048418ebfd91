/*
 * Provides two modifiers that draw a double border on any shape. The width and colours come from
 * the theme's accessibility values unless a thickness is passed. Both modifiers share the same
 * wide inner-colour ring and differ only in the colour of the thin ring.
 */
package ui.accessibility

import androidx.compose.material.MaterialTheme
import androidx.compose.foundation.border
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import app.theme2.getAccessibilityColors
import app.theme2.getComponentDimensions

// Two-tone border: a thin outer ring drawn over a ring twice as wide.
@Composable
internal fun Modifier.accessibleBorder(
    shape: Shape,
    thickness: Dp = MaterialTheme.getComponentDimensions().accessibleBorderWidth,
): Modifier =
    this
        .border(thickness, MaterialTheme.getAccessibilityColors().outerBorder, shape)
        .border(
            width = thickness * 2,
            color = MaterialTheme.getAccessibilityColors().innerBorder,
            shape = shape,
        )

/**
 * The thin ring uses the theme's error colour. With a thickness of 2.dp, this leaves a 2.dp error
 * band at the edge and a 2.dp inner-colour band just inside it.
 */
@Composable
internal fun Modifier.accessibleErrorBorder(
    shape: Shape,
    thickness: Dp = MaterialTheme.getComponentDimensions().accessibleBorderWidth,
): Modifier =
    this
        .border(thickness, MaterialTheme.colors.error, shape)
        .border(
            width = thickness * 2,
            color = MaterialTheme.getAccessibilityColors().innerBorder,
            shape = shape,
        )
