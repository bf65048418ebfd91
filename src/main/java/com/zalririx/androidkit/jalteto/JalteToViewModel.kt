/*
 * Loads the community list once at construction and fills communities. It then builds
 * filteredCommunities and applies saved ids and flow flags from the SavedStateHandle. Each flag
 * picks a mode. SET_ORIGINAL_COMMUNITY locks selection and lets CommunitiesModule narrow the list.
 * FROM_PAYMENT keeps only communities with a payment provider. FROM_TICKET_SETTINGS starts pass
 * creation. The payment and pass flows preselect the configured community and fall back to the
 * user's original one. The observable fields feed the view, and confirmSelection either persists
 * the choice through CommunitiesModule or only notifies the listener.
 */
package com.zalririx.androidkit.jalteto

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DividerItemDecoration

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import analyticsevents.CommunitiesSelectedEvent
import communities.CommunitiesModule
import communities.CommunitySelectionListener
import app.repository.CommunityRepository as CommunitiesRepository
import errors.CommunityException
import timber.log.Timber
import app.repository.TrackerRepository as SdkTrackingRepository
import userdata.CommunityUpdateResult
import app.repository.UserRepository as UserDetailsRepository

import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.Community
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.TrackerState

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class JalteToViewModel(
    private val communitiesRepository: CommunitiesRepository,
    sdkTrackingRepository: SdkTrackingRepository,
    private val communitiesModule: CommunitiesModule,
    val itemDecoration: DividerItemDecoration,
    private val userDetailsRepository: UserDetailsRepository,
    private val analyticsEventTracker: AnalyticsEventTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Picking a row only sets selectedCommunity; nothing is saved until confirmSelection.
     */
    val communitySelectedListener: (Community) -> Unit = { community ->
        selectedCommunity.set(community)
    }

    var listener: CommunitySelectionListener? = null

    /**
     * Set only by enableOriginalCommunity; it decides whether confirmSelection writes through
     * communitiesModule and whether restoreFromSavedState refilters.
     */
    private var isOriginalCommunitySet = false

    val communities = arrayListOf<Community>()
    val filteredCommunities = ObservableField<List<Community>>(emptyList())
    /**
     * When empty, filterCommunities shows every community.
     */
    private val selectedCommunityIds = arrayListOf<CommunityId>()
    val selectedCommunity = ObservableField<Community>()
    val errorMessage = ObservableField<String>()

    val isTracking = ObservableBoolean(false)
    val isSelectionLocked = ObservableBoolean(false)
    /**
     * Starts true, and only the locked flows set it to false here.
     */
    val isLoading = ObservableField<Boolean>(true)
    val descriptionResId = ObservableInt(R.string.RegionSelectorDescription)

    init {
        // Stays false when tracker details or their state are null.
        sdkTrackingRepository.getTrackerDetails()?.let { trackerDetails ->
            trackerDetails.state?.let {
                isTracking.set(it == TrackerState.TRACKING)
            }
        }
        viewModelScope.launch {
            communitiesRepository.getCommunities().onSuccess {
                    communities.clear()
                    communities.addAll(it)

                    // selectedCommunityIds is still empty here, so this shows all communities
                    // until restoreFromSavedState refilters.
                    filterCommunities()

                    restoreFromSavedState(savedStateHandle)
                }
                .onFailure { error ->
                    Timber.e(error, "Cannot get communities")
                    // Only a CommunityException supplies a message for the view; other failures
                    // are only logged.
                    if (error is CommunityException) {
                        errorMessage.set(error.reason)
                    }
                }
        }
    }

    private suspend fun fetchConfigCommunityId(): CommunityId? {
        // Suspends until communityFlow emits, and uses only that first value.
        return communitiesRepository.communityFlow().first().communityId
    }

    private fun findOriginalCommunity(): Community? {
        val originalCommunityId = userDetailsRepository.userDetails.value?.originalCommunity()
        // Compares the id's raw value; returns null when there are no user details or no match.
        return communities.firstOrNull { it.id.value == originalCommunityId }
    }

    private fun restoreFromSavedState(savedStateHandle: SavedStateHandle) {
        // Saved ids ["a","b"] replace the list, so a later filterCommunities keeps only
        // communities a and b.
        savedStateHandle.get<ArrayList<String>?>("key_communities_ids")?.let {
            selectedCommunityIds.clear()
            selectedCommunityIds.addAll(it.map { CommunityId(it) })
        }
        savedStateHandle.get<String?>("key_community_d")?.let { communityId ->

            viewModelScope.launch {
                communitiesRepository.getCommunity(CommunityId(communityId)).onSuccess { community->
                        selectedCommunity.set(community)
                    }
                    .onFailure { error ->
                        Timber.e(error, "Unable to retrieve community id: $communityId")
                    }
            }

        }

        // Must run before the FROM_PAYMENT check, because isOriginalCommunitySet stops
        // filterCommunities from overwriting the module's locked list.
        if (savedStateHandle.get<Boolean>("SET_ORIGINAL_COMMUNITY") == true) enableOriginalCommunity()
        if (savedStateHandle.get<Boolean>("FROM_PAYMENT") == true) {
            // This payment filter replaces any list set by enableOriginalCommunity.
            filterPaymentCommunities()
            startPaymentFlow()
        } else if (!isOriginalCommunitySet) {
            filterCommunities()
        }

        // Checked independently, so both flows start when both flags are set.
        if (savedStateHandle.get<Boolean>("FROM_TICKET_SETTINGS") == true)
            startPassCreationFlow()
    }

    private suspend fun selectConfiguredCommunity() {
        selectedCommunity.set(communities.firstOrNull {
            // The suspend call sits inside the predicate, so the config flow is read once per
            // community until one matches.
            fetchConfigCommunityId() == it.id
        })

        //Select the original community in case of no configured community or community filtered
        if (selectedCommunity.get() == null || filteredCommunities.get()?.contains(selectedCommunity.get()) == false) {
            val originalCommunity = findOriginalCommunity()
            selectedCommunity.set(originalCommunity)
        }
    }

    fun confirmSelection() {
        val community = selectedCommunity.get() ?: return
        // Only the locked flow persists the choice; otherwise the listener just proceeds.
        if (isOriginalCommunitySet) {
            communitiesModule.updateCommunity(community) { result ->
                when (result.type) {
                    // ALREADY_EXIST counts as success; analytics receives the filtered count,
                    // which is null if the field is null.
                    CommunityUpdateResult.Type.RESULT, CommunityUpdateResult.Type.ALREADY_EXIST -> {
                        analyticsEventTracker.track(CommunitiesSelectedEvent(filteredCommunities.get()?.count()))
                        listener?.onConfirmed()
                    }
                    else -> {
                        // The listener is not notified on failure.
                        errorMessage.set(result.error)
                    }
                }
            }
        } else {
            listener?.onConfirmed()
        }
    }

    fun removeSelectedCommunity() {
        selectedCommunity.get()?.apply {
            // Does nothing when no community is selected, and leaves selectedCommunity set.
            communitiesRepository.removeCommunity(this)
        }
    }

    fun filterPaymentCommunities() {
        filteredCommunities.set(communities.filter { it.paymentProvider != null })
    }

    fun filterCommunities() {
        if (selectedCommunityIds.isEmpty()) {
            // Publishes the communities list itself, so later changes to it show through.
            filteredCommunities.set(communities)
        } else {
            filteredCommunities.set(communities.filter {
                selectedCommunityIds.contains(it.id)
            })
        }
    }

    fun startPaymentFlow() {
        descriptionResId.set(R.string.CommunityForPaymentMethodMessage)
        isSelectionLocked.set(true)
        isLoading.set(false)
        // Payment mode hides the tracking state and locks the list before preselection starts.
        isTracking.set(false)
        viewModelScope.launch {
            selectConfiguredCommunity()
        }
    }

    fun enableOriginalCommunity() {
        isSelectionLocked.set(true)
        communitiesModule.applyLockedCommunities(communities, filteredCommunities)
        isLoading.set(false)
        isOriginalCommunitySet = true
    }

    fun startPassCreationFlow() {
        isSelectionLocked.set(true)
        isLoading.set(false)
        viewModelScope.launch {
            selectConfiguredCommunity()
            // Set only after preselection finishes, whereas startPaymentFlow sets its description
            // immediately.
            descriptionResId.set(R.string.CommunityForPassCreationMessage)
        }
    }
}
