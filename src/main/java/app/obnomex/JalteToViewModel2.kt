/*
 * Loads the community list, sorts it by display name with a locale-aware collator, and exposes a
 * filtered list and the current selection through data-binding observables. Initialisation fetches
 * the list once in viewModelScope. On success it fills the private communities list, then
 * restoreArguments reads SavedStateHandle keys to choose a filter and, for the payment or
 * pass-creation flows, a preselected community. Later work runs in coroutines that write
 * observables, so the screen updates through its bindings. Navigation goes through a
 * JalteToNavigator held in a nullable field, so navigation calls do nothing until setCallback has
 * been called.
 */
package app.obnomex

import analytics.AnalyticsEventSender
import app.analytics.event.OriginalRegionDefinedEvent
import app.errors2.ConversionException
import app.repository.CommunityRepository
import app.repository.TrackerRepository
import app.repository.UserRepository
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.TrackerState
import com.zalririx.jalteto.R
import communities.filter.CommunityFilter
import java.text.Collator
import java.util.Comparator
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class JalteToViewModel2(
    private val communitiesRepository: CommunityRepository,
    sdkTrackingRepository: TrackerRepository,
    private val getOrderedCommunities: CommunityFilter,
    val itemDecoration: DividerItemDecoration,
    private val userDetailsRepository: UserRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val currentLocale: Locale,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Stays null until setCallback is called, and navigator?. calls are skipped while it is null.
     */
    private var _onScreenCallback: JalteToNavigator? = null
    val navigator get() = _onScreenCallback
    /**
     * Holds the full sorted list and is replaced only on a successful fetch. Every filter and
     * lookup below reads from it.
     */
    private val communities: MutableList<Community> = mutableListOf()
    /**
     * Filled from "key_communities_ids". When it is empty, filterCommunities applies no id filter.
     */
    private val selectedCommunityIds: MutableList<CommunityId> = mutableListOf()

    val filteredCommunities = ObservableField<List<Community>>(emptyList())
    val selectedCommunity = ObservableField<Community?>()
    val errorMessage = ObservableField<String?>()
    val loading = ObservableBoolean(false)
    val paymentFlowActive = ObservableBoolean(false)
    val buttonEnabled = ObservableField(true)
    val descriptionText = ObservableInt(R.string.RegionSelectorDescription)

    /**
     * Read once at construction. It is true only when the key holds true; an absent or false key
     * gives false.
     */
    private val shouldSetOriginalCommunity = savedStateHandle.get<Boolean>("SET_ORIGINAL_COMMUNITY") == true

    init {
        // loading changes only when both the tracker details and their state are non-null, and it
        // becomes true only for TRACKING.
        sdkTrackingRepository.getTrackerDetails()?.state?.let {
            loading.set(it == TrackerState.TRACKING)
        }
        viewModelScope.launch {
            val fetchedCommunitiesResult = communitiesRepository.getCommunities()
            // On failure the list stays empty. Only a ConversionException's message reaches the
            // UI; other errors are only logged.
            fetchedCommunitiesResult.onFailure {
                Timber.e(it, "Cannot get communities")

                if (it is ConversionException) {
                    errorMessage.set(it.message)
                }
            }.onSuccess { communities ->
                val collator = Collator.getInstance(currentLocale)
                // The collator compares display names by the rules of currentLocale rather than by
                // raw character codes.
                val sortedCommunities = communities.sortedWith(CommunityComparator(collator::compare))
                this@JalteToViewModel2.communities.clear()
                this@JalteToViewModel2.communities.addAll(sortedCommunities)
                // Runs after the list is filled, because its filters and lookups read communities.
                restoreArguments(savedStateHandle)
                // When FROM_PAYMENT is true, restoreArguments has already applied the product
                // filter. Skipping this call keeps that filter from being overwritten.
                if (savedStateHandle.get<Boolean>("FROM_PAYMENT") != true) {
                    filterCommunities()
                }
            }
        }
    }

    fun setCallback(callback: JalteToNavigator) {
        this._onScreenCallback = callback
    }

    val communityClickHandler: (Community) -> Unit = {
        selectedCommunity.set(it)
    }

    /**
     * Suspends until communityFlow emits, then uses only its first value.
     */
    private suspend fun getAppConfigCommunityId() =
        communitiesRepository.communityFlow().first().communityId

    /**
     * Compares the id from getUserId with each community's id value and returns null when none
     * matches.
     */
    private fun findUserCommunity(): Community? {
        val userCommunityId = userDetailsRepository.getUserId()
        return communities.find { it.id.value == userCommunityId }
    }

    private suspend fun restoreArguments(savedStateHandle: SavedStateHandle) {
        // When present, the stored string list replaces the selected ids.
        savedStateHandle.get<ArrayList<String>>("key_communities_ids")?.let {
            selectedCommunityIds.clear()
            selectedCommunityIds.addAll(it.map { community -> CommunityId(community) })
        }
        // Fetches this one community and selects it on success. A failure is only logged.
        savedStateHandle.get<String>("key_community_d")?.let {
            val communityId = CommunityId(it)
            communitiesRepository.fetchCommunity(communityId.value).onSuccess { community -> selectedCommunity.set(community) }
                .onFailure { throwable ->
                    Timber.e(throwable, "Unable to retrieve community id: $it")
                }
        }
        if (shouldSetOriginalCommunity) {
            loadOrderedCommunities()
        }
        // FROM_PAYMENT chooses the payment list and preselection; without it, the id filter
        // applies.
        if (savedStateHandle.get<Boolean>("FROM_PAYMENT") == true) {
            filterCommunitiesWithProducts()
            showPaymentSelection()
        } else {
            filterCommunities()
        }
        // Checked independently of FROM_PAYMENT, so both flows can run.
        if (savedStateHandle.get<Boolean>("FROM_TICKET_SETTINGS") == true) {
            showPassCreation()
        }
    }

    fun saveOriginalCommunity() {
        Timber.d("saveOriginalCommunity, shouldSetOriginalCommunity: $shouldSetOriginalCommunity")

        // Does nothing when no community is selected.
        selectedCommunity.get()?.let { nonNullSelectedCommunity ->
            viewModelScope.launch {
                if (!shouldSetOriginalCommunity) {
                    navigator?.onCommunitySaved()
                } else {
                    val communityId = nonNullSelectedCommunity.id
                    // Passes the selected community's id value. Analytics and navigation happen
                    // only on success.
                    userDetailsRepository.changePassword(communityId.value).onFailure {
                        Timber.e(it, "saveOriginalCommunity has failed ")

                        if (it is ConversionException) {
                            errorMessage.set(it.message)
                        }
                    }.onSuccess {
                        // The event carries the size of the currently filtered list, or null if
                        // the field holds null.
                        analyticsEventTracker.sendEvent(OriginalRegionDefinedEvent(filteredCommunities.get()?.size))
                        navigator?.onCommunitySaved()
                    }
                }
            }
        }
    }

    /**
     * Runs synchronously and does nothing when there is no selection.
     */
    fun confirmSelection() {
        selectedCommunity.get()?.let {
            communitiesRepository.setCommunity(it)
        }
    }

    /**
     * Keeps communities with at least one payment provider.
     */
    fun filterCommunitiesWithProducts() {
        filteredCommunities.set(communities.filter {
            it.paymentProviders.isNotEmpty()
        })
    }

    private fun filterCommunities() {
        // For example, ids [A] against communities [A, B] gives [A].
        if (selectedCommunityIds.isEmpty()) {
            filteredCommunities.set(communities)
        } else {
            val communitiesForFiltering = communities.filter {
                it.id in selectedCommunityIds
            }
            filteredCommunities.set(communitiesForFiltering)
        }
    }

    /**
     * Sets the UI state synchronously, then resolves the preselection in a coroutine.
     */
    private fun showPaymentSelection() {
        descriptionText.set(R.string.CommunityForPaymentMethodMessage)
        paymentFlowActive.set(true)
        buttonEnabled.set(false)
        loading.set(false)

        viewModelScope.launch {
            // The suspending call sits inside the find predicate, so the flow is read once for
            // each element compared until a match is found.
            val selectedCommunityId = communities.find {
                getAppConfigCommunityId() == it.id
            }

            selectedCommunity.set(selectedCommunityId)

            // Fall back to the user's community when nothing is selected or the selection is not listed
            val currentSelection = selectedCommunity.get()
            // A config community that is missing from the filtered list is replaced by the user's
            // community, which may itself be null.
            if (currentSelection != null) {
                val filteredCommunities = filteredCommunities.get()
                if (filteredCommunities != null && !filteredCommunities.contains(currentSelection)) {
                    selectedCommunity.set(findUserCommunity())
                }
            } else {
                selectedCommunity.set(findUserCommunity())
            }
        }
    }

    /**
     * Passes the full list to filterKnownCommunities; its result replaces the filtered list when
     * the coroutine runs.
     */
    private fun loadOrderedCommunities() {
        paymentFlowActive.set(true)
        buttonEnabled.set(false)

        viewModelScope.launch {
            filteredCommunities.set(getOrderedCommunities.filterKnownCommunities(communities))
        }
    }

    /**
     * Resolves the same preselection as showPaymentSelection but leaves loading untouched and sets
     * the description only after the selection, inside the coroutine.
     */
    private fun showPassCreation() {
        paymentFlowActive.set(true)
        buttonEnabled.set(false)
        viewModelScope.launch {
            val selectedCommunityId = communities.find {
                getAppConfigCommunityId() == it.id
            }

            selectedCommunity.set(selectedCommunityId)

            // Fall back to the user's community when nothing is selected or the selection is not listed
            val currentSelection = selectedCommunity.get()
            if (currentSelection != null) {
                val filteredCommunities = filteredCommunities.get()
                if (filteredCommunities != null && !filteredCommunities.contains(currentSelection)) {
                    selectedCommunity.set(findUserCommunity())
                }
            } else {
                selectedCommunity.set(findUserCommunity())
            }

            descriptionText.set(R.string.CommunityForPassCreationMessage)
        }
    }

    /**
     * Compares only displayName. Because sortedWith is stable, communities with equal names keep
     * their fetched order.
     */
    private class CommunityComparator(private val comparator: Comparator<String>) : Comparator<Community> {

        override fun compare(o1: Community, o2: Community): Int {
            return comparator.compare(o1.displayName, o2.displayName)
        }
    }
}
