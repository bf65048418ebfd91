/*
 * Holds the feed screen's state. A replaying refresh signal starts a fetch that emits Loading,
 * then either mapped Data or Error, and that result is combined with a locally kept set of read
 * item ids. The combined StateFlow starts eagerly in viewModelScope, so fetching begins at
 * construction rather than when the first observer arrives. Marking an item read goes through the
 * repository first, and only on success is its id added to the set, which re-emits the current
 * Data with that item flagged. Retry re-emits the signal, and flatMapLatest cancels any fetch
 * still running.
 */
package app.feed.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.feed2.AppFeedRepositoryContract
import app.feed3.AppFeedMapper
import timber.log.Timber
import com.zalririx.appfeed.domain.model.FeedItemId
import com.zalririx.appfeed.ui.model.AppFeedUiState
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class AppFeedViewModel(
    private val appFeedRepository: AppFeedRepositoryContract,
    private val mapper: AppFeedMapper,
) : ViewModel() {

    /**
     * Ids persist across refreshes, so an item read in this session stays read even if a refetch
     * returns it unread.
     */
    private val _readItemId: MutableStateFlow<Set<FeedItemId>> = MutableStateFlow(emptySet())
    /**
     * With one replay slot and DROP_OLDEST, tryEmit never fails, and a collector that arrives
     * later still sees the last trigger.
     */
    private val refreshTrigger = MutableSharedFlow<Unit>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    init {
        // Initial load; the replayed value starts the first fetch once collected
        refreshTrigger.tryEmit(Unit)
    }

    private fun buildFetchFlow(): Flow<AppFeedUiState> = flow {
        emit(AppFeedUiState.Loading)
        val state: AppFeedUiState = appFeedRepository.fetchFeedItems()
            .map { items -> mapper.mapItems(items) }
            .map { AppFeedUiState.Data(it) }
            .getOrElse {
                Timber.e(it, "Fetching app feed items has failed")
                AppFeedUiState.Error
            }
        emit(state)
    }

    // Every refresh restarts the fetch; items marked as read locally are merged in
    val uiState: StateFlow<AppFeedUiState> = combine(
        refreshTrigger.flatMapLatest { buildFetchFlow() },
        _readItemId
    ) { state, readItemIds -> state.applyReadState(readItemIds) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AppFeedUiState.Loading)

    private fun AppFeedUiState.applyReadState(readItemIds: Set<FeedItemId>): AppFeedUiState =
        when (this) {
            is AppFeedUiState.Data ->
                copy(feedItems = feedItems.map { item ->
                    if (item.id in readItemIds) {
                        item.copy(isRead = true)
                    } else item
                })

            else -> this
        }


    fun onMessageClicked(feedItemId: FeedItemId) {
        viewModelScope.launch {
            val currentState = uiState.value
            if (currentState !is AppFeedUiState.Data) {
                Timber.w("clicked on messages but current state is $currentState")
                return@launch
            }
            // Skips the repository call when the item is already read, for example after an
            // earlier successful click.
            if (currentState.feedItems.any { it.id == feedItemId && it.isRead }) {
                Timber.i("$feedItemId is already read")
                return@launch
            }
            appFeedRepository.putFeedItem(feedItemId.value)
                .onSuccess {
                    _readItemId.value = _readItemId.value + feedItemId
                }
                .onFailure {
                    Timber.e(it)
                }
        }
    }

    fun onRetryClicked() {
        refreshTrigger.tryEmit(Unit)
    }
}
