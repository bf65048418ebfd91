/*
 * Turns a list of community ids into clickable rows, and on a tap either emits a Selected event at
 * once or hands the community to the onSelected callback. loadCommunities fills communityItems,
 * and each row's click leads into onCommunityClicked. onCommunityConfirmed clears the travel
 * companion selection, then emits the same event. The companion selection is read from the
 * repository at click time.
 */
package com.zalririx.androidkit.region.list

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.StringLabelUiModel
import fg.ErrorStateLiveData
import com.zalririx.sdk.internal.utils.DispatcherProvider
import kotlinx.coroutines.launch
import oi.SelectionRepository
import pb.GetCommunitiesWithIds
import qi.HasReachedMaxCompanionPerType
import qi.ResetTravelCompanionSelection
import uf.StationItem
import livedata.SingleLiveEvent

class RegionListViewModel(
    private val getCommunitiesWithIds: GetCommunitiesWithIds,
    private val dispatcherProvider: DispatcherProvider,
    private val resetTravelCompanionSelection: ResetTravelCompanionSelection,
    private val selectionRepository: SelectionRepository,
    private val hasReachedMaxCompanionPerType: HasReachedMaxCompanionPerType
) : ViewModel() {

    /**
     * Receives a configured community whose current selection is over a limit; while unset, such
     * clicks emit nothing.
     */
    var onSelected: ((Community) -> Unit)? = null

    val events = SingleLiveEvent<RegionListEvent>()

    val communityItems = MutableLiveData<List<StationItem>>()
    val loadingState = MutableLiveData<Boolean>()


    private fun postSelectedCommunity(community: Community) {
        events.value = RegionListEvent.Selected(community.id)
    }

    /**
     * Checks bike, dog, then human against their per-type maximum and stops at the first type
     * reported as reached.
     */
    private suspend fun hasCompanionsSelected(currentSelection: List<Community>): Boolean {
        return when {
            hasReachedMaxCompanionPerType(currentSelection, CompanionType.BIKE) -> {
                true
            }
            hasReachedMaxCompanionPerType(currentSelection, CompanionType.DOG) -> {
                true
            }
            hasReachedMaxCompanionPerType(currentSelection, CompanionType.HUMAN) -> {
                true
            }
            else -> false
        }
    }

    /**
     * Example: 3 selected with maxCompanions 2 gives true; with no companions configuration the
     * limit is 0, so any non-empty selection counts as over.
     */
    private fun exceedsCompanionLimit(currentSelection: List<Community>, community: Community) =
        currentSelection.size > community.config?.companionsConfiguration?.maxCompanions ?: 0

    fun onCommunityClicked(community: Community) {
        if (community.config != null) {
            // Snapshot taken before the coroutine starts, so both checks below see the same
            // selection.
            val currentSelection = selectionRepository.getSelections().value
            viewModelScope.launch {
                if (exceedsCompanionLimit(currentSelection, community)) {
                    onSelected?.invoke(community)
                } else if (hasCompanionsSelected(currentSelection)) {
                    onSelected?.invoke(community)
                } else {
                    postSelectedCommunity(community)
                }
            }
        } else {
            postSelectedCommunity(community)
        }
    }

    fun onCommunityConfirmed(community: Community) {
        // Companion selection is cleared first, then the same Selected event as a plain click is
        // emitted.
        resetTravelCompanionSelection()
        postSelectedCommunity(community)
    }

    fun loadCommunities(communityIds: List<String>) {
        viewModelScope.launch(dispatcherProvider.main() + ErrorStateLiveData(loadingState)) {
            // Each community becomes a label row whose click handler captures that community and
            // calls onCommunityClicked.
            communityItems.value = getCommunitiesWithIds(communityIds).map { community ->
                StationItem(
                    StringLabelUiModel(community.name),
                    R.layout.item_label_action
                ) { onCommunityClicked(community) }
            }
        }
    }
}
