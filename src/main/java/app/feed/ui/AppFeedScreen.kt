/*
 * Shows the app feed. AppFeedScreen reads the UI state from the Hilt-provided view model and
 * passes it to AppFeedContent, together with stable click callbacks. AppFeedContent draws a
 * scaffold with a titled top bar and picks a body for each state: Data shows the item list,
 * Loading a loading indicator, and Error a retry screen. Item clicks and retries go back to the
 * view model, which updates the state collected here. The screen keeps no local state of its own.
 */
package app.feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import timber.log.Timber
import app.theme2.spacing
import app.theme2.tertiary30
import app.ui.appbar.SimpleTopAppBar
import app.ui.loading.LoadingIndicator
import com.zalririx.appfeed.R
import com.zalririx.appfeed.domain.model.FeedItemId
import com.zalririx.appfeed.ui.model.AppFeedUiState

@Composable
fun AppFeedScreen(
    onBackPressed: () -> Unit,
    modifier: Modifier = Modifier,
    viewModel: AppFeedViewModel = hiltViewModel(),
) {
    // Collection pauses below the STARTED lifecycle state, so the flow is not observed while the
    // screen is in the background. Reading state.value below makes this composable recompose on
    // each new state.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Keying the remembered method references on the view model keeps the same lambda instances
    // across recompositions. AppFeedContent then sees unchanged parameters.
    val onMessageClicked = remember(viewModel) { viewModel::onMessageClicked }
    val onRetryClicked = remember(viewModel) { viewModel::onRetryClicked }
    AppFeedContent(
        state = state.value,
        onBackPressed = onBackPressed,
        onMessageClicked = onMessageClicked,
        onRetryClicked = onRetryClicked,
        modifier = modifier,
    )
}

@Composable
internal fun AppFeedContent(
    state: AppFeedUiState,
    onBackPressed: () -> Unit,
    onMessageClicked: (FeedItemId) -> Unit,
    onRetryClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier goes on the inner Box, not on the Scaffold. Scaffold padding comes
    // first, so the tertiary background starts below the top bar, and the horizontal padding then
    // insets the content inside the coloured area.
    Scaffold(
        scaffoldState = rememberScaffoldState(),
        topBar = {
            SimpleTopAppBar(
                title = stringResource(R.string.UserFeedTitle),
                onBackClick = onBackPressed
            )
        },
        snackbarHost = { SnackbarHost(it) },
        content = { paddingValues ->
            Box(
                modifier = modifier
                    .padding(paddingValues)
                    .background(tertiary30)
                    .padding(horizontal = MaterialTheme.spacing.horizontalPadding),
            ) {
                // Runs on every recomposition of this block, so it logs each state the screen
                // draws.
                Timber.d("AppFeedScreen UiState: $state")
                when (state) {
                    is AppFeedUiState.Data -> AppFeedList(
                        feedItems = state.feedItems,
                        onMessageClicked = onMessageClicked
                    )

                    // The when covers all three states. Retry from the error branch emits a new
                    // refresh, which shows Loading again before the next result.
                    AppFeedUiState.Loading -> LoadingIndicator("")
                    is AppFeedUiState.Error -> NoItemsScreen(
                        iconRes = R.drawable.travolta,
                        titleRes = R.string.AppFeedErrorStateTitle,
                        messageRes = R.string.AppFeedErrorStateText,
                        onRetry = onRetryClicked,
                    )
                }
            }
        })
}
