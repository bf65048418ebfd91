/*
 * Renders a back arrow icon button whose focus border and accessibility traversal order come from
 * the values the scope was built with. Focus is tracked in local state. The border is added only
 * while the button is focused and the scope is enabled.
 */
package app.ui.appbar

import ui.accessibility.accessibleBorder
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Dp
import app.theme2.getComponentShapes

class TopAppBarNavigationScope(
  private val enabled: Boolean,
  private val paddingStart: Dp,
  private val paddingEnd: Float = 1F
) {

  @Composable
  fun NavigateBackButton(onClick: () -> Unit) {
    // Each button instance holds its own flag; onFocusChanged below updates it, which recomposes
    // the button and adds or removes the border.
    var isFocused by remember { mutableStateOf(false) }
    val accessibleBorder = Modifier
      .then(
        if (isFocused && enabled) {
          Modifier.accessibleBorder(MaterialTheme.getComponentShapes().iconButton, paddingStart)
        } else {
          Modifier
        }
      )
      .onFocusChanged { isFocused = it.isFocused }
      .semantics(properties = ::applyPaddingSemantics)
    IconButton(
      onClick = onClick,
      modifier = accessibleBorder
    ) {
      Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
    }
  }

  /**
   * paddingEnd defaults to 1F and is set as the traversal index unchanged.
   */
  private fun applyPaddingSemantics(semantics: SemanticsPropertyReceiver) {
    // Inside the bar's traversal group, nodes keep the default index 0 and come first, so the
    // default 1F places this button after the title.
    semantics.traversalIndex = paddingEnd
  }
}
