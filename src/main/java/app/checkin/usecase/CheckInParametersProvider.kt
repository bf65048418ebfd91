/*
 * Builds the parameters for a check-in from several providers. It reads the current SDK state,
 * which must be ready so a start station can be loaded, and resolves the community from that
 * station. It then adds the selva fen value, the MitaVio flag and the travellers built from the
 * selected companions. A state that is not ready, or a ready state that yields no station, throws
 * MissingStationError instead of returning partial parameters.
 */
package app.checkin.usecase

import app.companion.SelectedCompanionsProvider
import app.error2.ApiError
import app.error2.ErrorMessage
import timber.log.Timber
import app.payment8.CommunityResolver
import app.payment8.StationsInCommunityProvider
import app.repository.TrackerRepository
import mitavio.usecase.GetMitaVioEnabled
import com.zalririx.common.domain.model.CheckInParameters
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.common.domain.model.SdkState
import com.zalririx.common.domain.model.Station
import com.zalririx.common.domain.model.TravelerDraft
import kotlinx.coroutines.flow.firstOrNull

class CheckInParametersProvider(
    private val sdkTrackingRepository: TrackerRepository,
    private val getSelectedStation: StationsInCommunityProvider,
    private val getSelectedCommunity: CommunityResolver,
    private val getSelvaFen: ClassLevelResolver,
    private val getMitaVioEnabled: GetMitaVioEnabled,
    private val getSelectedForTravelCompanions: SelectedCompanionsProvider
) {

    suspend fun buildCheckInParameters(): CheckInParameters {
        val currentSdkState = fetchSdkState()
        val startStation = requireSelectedStation(currentSdkState)
        val community = getSelectedCommunity.getCommunity(startStation)
        val selvaFen = getSelvaFen.resolveSelvaFen()
        // A failed or null result counts as disabled, and only an explicit true enables it.
        val isMitaVioEnabled = getMitaVioEnabled().getOrNull() == true

        Timber.d("isMitaVioEnabled: $isMitaVioEnabled")

        return CheckInParameters(
            communityId = community.id,
            selectedStartStation = startStation,
            selvaFen = selvaFen,
            travellers = buildTravelers(),
            isBeOutEnabled = isMitaVioEnabled,
        )
    }

    /**
     * Maps each selected companion to a draft of the matching kind with no swiss entity id, then
     * always adds the user; for example, one dog and one bike give three drafts.
     */
    private fun buildTravelers(): Set<TravelerDraft> {
        return getSelectedForTravelCompanions.getSelectedCompanions()
            .map { companion ->
                when (companion.type) {
                    CompanionType.BIKE -> TravelerDraft.Bike(id = companion.id.value, swissEntityId = null)
                    CompanionType.DOG -> TravelerDraft.Dog(id = companion.id.value, swissEntityId = null)
                    CompanionType.HUMAN -> TravelerDraft.Human(
                        id = companion.id.value,
                        swissEntityId = null
                    )
                }
            }
            .toSet() + TravelerDraft.User
    }

    private suspend fun fetchSdkState(): SdkState {
        // If the flow completes without emitting, the state falls back to SdkStateSync, which
        // requireSelectedStation then rejects.
        val state = sdkTrackingRepository.observeTicket().firstOrNull() ?: SdkState.SdkStateSync
        Timber.d("Current SDK state: $state")
        return state
    }

    private suspend fun requireSelectedStation(state: SdkState): Station {
        Timber.d("requireSelectedStation: $state")
        // Only SdkStateReady reaches the station loader; any other state, or a null station,
        // throws.
        return (state as? SdkState.SdkStateReady)
            ?.let { getSelectedStation.loadStationsInCommunity(it) }
            ?: throw CheckInError2.MissingStationError(ApiError())
    }

    sealed class CheckInError2 : Throwable() {
        class MissingStationError(val report: ErrorMessage) : CheckInError2()
    }
}
