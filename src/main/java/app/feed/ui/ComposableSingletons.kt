/*
 * Holds composable lambdas as single shared values: one draws a snackbar with the app's
 * showSnackBar, one wraps a SnackbarHostState in a SnackbarHost that uses the first, and four
 * render AppFeedContent for sample states (three items, no items, loading and error). The feed
 * lambdas pass empty lambdas for all three callbacks, so interacting with them does nothing.
 */
package app.feed.ui

import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import app.snackbar.showSnackBar
import com.zalririx.appfeed.domain.model.FeedItemId
import com.zalririx.appfeed.ui.model.AppFeedItemUiModel
import com.zalririx.appfeed.ui.model.AppFeedUiState

/**
 * Lint checks are switched off for this object, whose member names use backticks and dollar signs.
 */
@Suppress("ktlint")
internal object ComposableSingletons {
  // Shows each snackbar with the app's own snackbar composable
  internal val `previewLambda$1`: @Composable (SnackbarData) -> Unit = { data ->
    showSnackBar(data)
  }

  /**
   * Object properties initialize in declaration order, so `previewLambda$1` is already set here
   * and every snackbar this host shows goes through showSnackBar.
   */
  internal val `snackBarLambda$2`: @Composable (SnackbarHostState) -> Unit = { snackBarHostState ->
    SnackbarHost(snackBarHostState, snackbar = `previewLambda$1`)
  }

  // Feed with three items, the second one already read
  internal val `previewLambda$3`: @Composable () -> Unit = {
    val data = AppFeedUiState.Data(
      listOf(
        AppFeedItemUiModel(FeedItemId("1"), "Title 1", "Body 1", "1 hour ago", false, "https://images.example/image.svg", null),
        AppFeedItemUiModel(FeedItemId("2"), "Title 2", "Body 2", "2 hours ago", true, null, null),
        AppFeedItemUiModel(FeedItemId("3"), "Title 3", "Body 3", "3 hours ago", false, null, null)
      )
    )
    AppFeedContent(data, {}, {}, {})
  }

  // Feed without items
  internal val `previewLambda$4`: @Composable () -> Unit = {
    val data = AppFeedUiState.Data(emptyList())
    AppFeedContent(data, {}, {}, {})
  }

  /**
   * Feed in its loading state, given no item list.
   */
  internal val `previewLambda$5`: @Composable () -> Unit = {
    AppFeedContent(AppFeedUiState.Loading, {}, {}, {})
  }

  /**
   * Feed in its error state, which carries no message or data.
   */
  internal val `previewLambda$6`: @Composable () -> Unit = {
    AppFeedContent(AppFeedUiState.Error, {}, {}, {})
  }
}
