/*
 * Holds the snackbar composables for the promotion details screen. The host lambda builds a
 * SnackbarHost for a given state and renders each message through the message lambda, which
 * delegates to showSnackBar.
 */
package promotion.details.screen

import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import app.snackbar.showSnackBar

/**
 * Shared composable lambdas for the snackbar host of the promotion details screen.
 */
object PromotionDetailsScreenSingletons {
  @JvmField
  var lambda1: @Composable (SnackbarData) -> Unit = { data: SnackbarData ->
    showSnackBar(data)
  }

  /**
   * lambda1 is read through getLambda1 during composition, so reassigning it changes the snackbars
   * shown after that.
   */
  @JvmField
  var lambda2: @Composable (SnackbarHostState) -> Unit = { snackBarHostState: SnackbarHostState ->
    SnackbarHost(hostState = snackBarHostState, snackbar = getLambda1())
  }

  public fun getLambda1(): @Composable (SnackbarData) -> Unit =
      lambda1

  public fun getLambda2(): @Composable (SnackbarHostState) -> Unit =
      lambda2
}
