/*
 * Shows a top app bar with a title and a back arrow button, handing layout to TopAppBarData with
 * NavigateBackButton fixed as the navigation content.
 */
package app.ui.appbar

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import app.text.isHardKeyboardHidden
import app.theme2.getComponentDimensions

/**
 * enabled defaults to the result of the resources' isHardKeyboardHidden check.
 */
@Composable
fun SimpleTopAppBar(
  title: String,
  onBackClick: () -> Unit,
  enabled: Boolean = LocalContext.current.resources.isHardKeyboardHidden(),
  elevation: Dp = MaterialTheme.getComponentDimensions().topAppBarElevation
) {
  TopAppBarData(
    title = title,
    navigation = { NavigateBackButton(onBackClick) },
    enabled = enabled,
    elevation = elevation
  )
}
