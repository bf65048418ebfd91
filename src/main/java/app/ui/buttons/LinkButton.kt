/*
 * Draws a Material text button whose content is an optional tinted icon followed by the label,
 * both in the given colour, with the label underlined. All other text settings come from the
 * caller's style, overflow and maxLines.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

/**
 * A link shown as underlined text in color, after its icon when one is given; clicking it runs
 * onClick.
 */
@Composable
fun LinkButton(
    onClick: () -> Unit,
    text: String,
    color: Color,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = ButtonDefaults.TextButtonContentPadding,
    style: TextStyle = MaterialTheme.typography.body1,
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE,
    icon: Int? = null,
) {
    // Padding and click handling belong to the TextButton; the default padding is the Material
    // text button's.
    TextButton(onClick = onClick, modifier = modifier, contentPadding = contentPadding) {
        if (icon != null) {
            // icon is a drawable resource id; the icon has no content description, so
            // accessibility services read only the label.
            Icon(
                painter = painterResource(icon),
                contentDescription = null,
                tint = color,
                modifier = Modifier.padding(end = 4.dp),
            )
        }
        Text(
            text = text,
            color = color,
            style = style.copy(textDecoration = TextDecoration.Underline),
            overflow = overflow,
            maxLines = maxLines,
        )
    }
}
