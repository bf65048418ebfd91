/*
 * The feed screen's state is exactly one of loading, error, or a list of feed items.
 */
package com.zalririx.appfeed.ui.model

sealed interface AppFeedUiState {
    data object Loading : AppFeedUiState
    data object Error : AppFeedUiState
    data class Data(
        val feedItems: List<AppFeedItemUiModel>
    ) : AppFeedUiState
}
