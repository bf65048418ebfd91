package app.community3

import androidx.lifecycle.MutableLiveData
import app.error2.ErrorMessage
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.companion.ClearSelectionUseCase
import app.companion.CompanionLimitChecker
import app.dispatch.SourceProvider
import app.errors2.ReportingExceptionHandler
import app.list.adapter.ListItemModel
import livedata.SingleLiveEvent
import app.navigation2.ResultNavigator
import app.companions.domain.CompanionSelectionContract
import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.ui.model.StringLabelUiModel
import com.zalririx.companions.domain.model.CompanionSelectionItem
import kotlinx.coroutines.launch

class RegionListViewModel(
    private val getCommunitiesWithIds: CommunityFilter,
    private val dispatcherProvider: SourceProvider,
    private val resetTravelCompanionSelection: ClearSelectionUseCase,
    private val selectionRepository: CompanionSelectionContract,
    private val hasReachedMaxCompanionPerType: CompanionLimitChecker
) : ViewModel() {
    val navigationEvents = SingleLiveEvent<ResultNavigator>()
    val communities = MutableLiveData<List<ListItemModel>>()
    val errors = MutableLiveData<ErrorMessage>()

    var onSelectListener: ((Community) -> Unit)? = null

    fun loadCommunities(communityIds: List<CommunityId>) {
        val exceptionHandler = ReportingExceptionHandler(errors)

        // Runs on secondSource; exceptions thrown here go to ReportingExceptionHandler, which is
        // given errors.
        viewModelScope.launch(dispatcherProvider.secondSource + exceptionHandler) {
            val communitiesWithIds = getCommunitiesWithIds.filterCommunities(communityIds)
            // Rows follow filterCommunities order; each row's click selects its own community.
            val mapped = communitiesWithIds.map { community ->
                ListItemModel(
                    StringLabelUiModel(community.displayName),
                    R.layout.item_label_action
                ) {
                    selectCommunity(community)
                }
            }

            // An empty result still posts an empty list.
            communities.postValue(mapped)
        }
    }

    fun selectCommunity(community: Community) {
        //Check if max companions are reached or exceeded. Otherwise perform regular selection

        if (community.communityConfig != null) {
            // Read before launching, so the check uses the selection at tap time.
            val selectedCompanions = selectionRepository.getItems().value

            // Launched because the per-type limit check is suspending; runs on the scope's default
            // dispatcher.
            viewModelScope.launch {

                // Short-circuits: per-type checks run only when the total is within the community
                // maximum. Example: maximum 2 with 3 selected gives true without the per-type
                // checks.
                val isCompanionLimitReached =
                    exceedsCompanionLimit(selectedCompanions, community) ||
                        checkCompanionLimitReached(selectedCompanions)

                if (!isCompanionLimitReached) {
                    // Navigate to the community
                    navigateToCommunity(community)
                } else {
                    // Let the listener handle the reached limit
                    onSelectListener?.invoke(community)
                }
            }
        } else {
            // Communities without config skip every limit check.
            navigateToCommunity(community)
        }
    }

    private fun navigateToCommunity(community: Community) {
        navigationEvents.value = RegionDirections.ToRegionAction(community.id)
    }

    /**
     * Checks the selected companions against the maximum per companion type,
     * in the order bike, dog, human.
     *
     * @param selected The currently selected companions.
     * @return `true` as soon as one companion type has reached its maximum,
     *         `false` otherwise.
     */
    private suspend fun checkCompanionLimitReached(selected: List<CompanionSelectionItem>):Boolean {
        if (hasReachedMaxCompanionPerType.isLimitExceeded(selected, CompanionType.BIKE)) return true
        if (hasReachedMaxCompanionPerType.isLimitExceeded(selected, CompanionType.DOG)) return true
        if (hasReachedMaxCompanionPerType.isLimitExceeded(selected, CompanionType.HUMAN)) return true
        return false
    }

    /**
     * Determines whether the number of selected items exceeds the configured limit for the given community.
     *
     * This function compares the size of the provided `selected` list with the maximum
     * number of companions allowed for the specified `community`. If the configuration for the community
     * is unavailable, a default limit of 0 is used.
     *
     * @param selected The list of currently selected items.
     * @param community The community whose configuration defines the maximum allowed companions.
     * @return true if the size of the `selected` list is greater than the community's companion limit, false otherwise.
     */
    private fun exceedsCompanionLimit(
        selected: List<CompanionSelectionItem>,
        community: Community
    ) = selected.size > (community.communityConfig?.companionsConfiguration?.maximumCompanions
        ?: 0)

    /**
     * Resets the travel companion selection and navigates to the given community.
     * */
    fun resetSelectionAndNavigate(community: Community) {
        // Cleared first, so the navigation event is posted after clearSelection returns.
        resetTravelCompanionSelection.clearSelection()
        navigateToCommunity(community)
    }
}
