/*
 * Builds a Material TopAppBar from an optional title and optional navigation content. The
 * navigation lambda runs with a TopAppBarNavigationScope receiver made from enabled and elevation.
 * The bar is marked as a traversal group, so the scope's traversal index orders items within it.
 */
package app.ui.appbar

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import app.theme2.appBarTitleColor
import app.theme2.getComponentDimensions

@Composable
fun TopAppBarData(
  modifier: Modifier = Modifier,
  title: String? = null,
  navigation: (@Composable TopAppBarNavigationScope.() -> Unit)? = null,
  enabled: Boolean = false,
  elevation: Dp = MaterialTheme.getComponentDimensions().topAppBarElevation
) {
  // Remembered per enabled and elevation pair; elevation becomes the scope's paddingStart, and the
  // scope is null when there is no navigation.
  val navigationScope = remember(enabled, elevation) { navigation?.let { TopAppBarNavigationScope(enabled, elevation) } }
  // Wraps the receiver lambda as a plain composable for the navigationIcon slot; a null navigation
  // leaves that slot empty.
  val navigationColumn: (@Composable () -> Unit)? = navigation?.let { content ->
    @Composable { navigationScope?.content() }
  }
  TopAppBar(
    title = {
      if (title != null) {
        Text(
          text = title,
          modifier = Modifier.semantics { heading() },
          overflow = TextOverflow.Ellipsis,
          style = MaterialTheme.typography.h6.copy(color = appBarTitleColor)
        )
      }
    },
    modifier = modifier.semantics(properties = ::setHeadingSemantics),
    navigationIcon = navigationColumn
  )
}

private fun setHeadingSemantics(semantics: SemanticsPropertyReceiver) {
  semantics.isTraversalGroup = true
}
