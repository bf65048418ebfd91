package app.layout

import androidx.compose.foundation.border
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** A border of [width] dp in [color] around the content (the pin input's focus ring). */
fun Modifier.accessibleBorder(color: Color, width: Float): Modifier = border(width.dp, color)
