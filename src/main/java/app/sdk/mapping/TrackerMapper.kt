package app.sdk.mapping

import com.zalririx.common.domain.model.AdditionalInfo
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TrackerId
import com.zalririx.common.domain.model.TravelAuthorisationMetadata
import com.zalririx.common.domain.model.TravelToken
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import java.util.Locale

/**
 * Maps SDK [Tracker] to [TrackerDetails].
 */
class TrackerMapper(
    private val locale: Locale,
    private val travellersMapper: TravellerMapper
) {

    /**
     * Resolves the travel language of a tracker by using the first travel authorisation and travelers.
     * When it doesn't have this information, uses the locale to fallback a default one.
     * @param tracker - SDK's tracker
     */
    private fun resolveLanguage(tracker: Tracker): String =
        tracker.travelAuthorisationsAndTravellers?.firstOrNull()?.travelAuthorisation?.metadata?.language
            ?: locale.language

    /**
     * Exhaustive over the SDK subtypes with no else branch, so a new SDK subtype stops this from
     * compiling until a branch is added for it. Field values are copied across unchanged.
     */
    private fun mapAdditionalInfo(additionalInfo: com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo) =
        when (additionalInfo) {
            is com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.Empty -> AdditionalInfo.Empty
            is com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.Nova -> AdditionalInfo.Nova(
                additionalInfo.fqCode,
                additionalInfo.novaTicketId
            )

            is com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.NovaPt -> AdditionalInfo.NovaPt(
                additionalInfo.fqCode,
                additionalInfo.novaTicketId,
                additionalInfo.originalSystem
            )

            is com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.Sncb -> AdditionalInfo.Sncb(
                additionalInfo.ticketNumber,
                additionalInfo.shortSmsCode,
                additionalInfo.longSmsCode
            )

            is com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.StringCode -> AdditionalInfo.StringCode(
                additionalInfo.shortCode
            )
        }

    /**
     * A null authorisation maps to null rather than being dropped, so the entry is still listed
     * and still counts towards ticketsCount. Validity bounds become epoch-millisecond Timestamps.
     */
    private fun mapTravelAuthorisation(authorisation: TravelAuthorisation?) =
        authorisation?.let {
            com.zalririx.common.domain.model.TravelAuthorisation(
                mapAdditionalInfo(it.additionalInfo),
                TravelAuthorisationMetadata(
                    it.metadata.checkinStationId,
                    it.metadata.checkinStationName,
                    CommunityId(it.metadata.communityId),
                    it.metadata.description,
                    it.metadata.language,
                    it.metadata.travelAuthorisationExternalId,
                    Timestamp(it.metadata.validFrom.toEpochMilli()),
                    Timestamp(it.metadata.validUntil.toEpochMilli()),
                    it.metadata.validityDescription,
                    it.metadata.validityDetails
                ),
                mapTravelToken(it.travelToken)
            )
        }

    /**
     * Null stays null instead of becoming an empty list. Entries keep the SDK order, so the first
     * mapped entry is the one resolveLanguage takes the language from.
     */
    private fun mapTravelAuthorisationsAndTravellers(list: List<TravelAuthorisationsAndTravellers>?) =
        list?.map {
            // Travellers are always mapped, even when the entry's authorisation is null.
            com.zalririx.common.domain.model.TravelAuthorisationsAndTravellers(
                travelers = travellersMapper.mapTravellers(it.travellers),
                travelAuthorisation = mapTravelAuthorisation(it.travelAuthorisation)
            )
        }

    /**
     * One-to-one by name. The when has no else branch, so a new SDK state breaks compilation until
     * it is mapped here.
     */
    private fun mapTrackerState(trackerState: com.zalririx.sdk.api.services.tracking.domain.TrackerState) = when (trackerState) {
        com.zalririx.sdk.api.services.tracking.domain.TrackerState.NOT_LOADED -> com.zalririx.common.domain.model.TrackerState.NOT_LOADED
        com.zalririx.sdk.api.services.tracking.domain.TrackerState.CHECK_IN -> com.zalririx.common.domain.model.TrackerState.CHECK_IN
        com.zalririx.sdk.api.services.tracking.domain.TrackerState.TRACKING -> com.zalririx.common.domain.model.TrackerState.TRACKING
        com.zalririx.sdk.api.services.tracking.domain.TrackerState.CHECKOUT -> com.zalririx.common.domain.model.TrackerState.CHECKOUT
        com.zalririx.sdk.api.services.tracking.domain.TrackerState.CLOSING -> com.zalririx.common.domain.model.TrackerState.CLOSING
        com.zalririx.sdk.api.services.tracking.domain.TrackerState.CLOSED -> com.zalririx.common.domain.model.TrackerState.CLOSED
    }

    /**
     * Token data and its type tag (barcode type or MIME type) are passed through unchanged. Like
     * the other mappers here, this when must cover every SDK token type.
     */
    private fun mapTravelToken(token: com.zalririx.sdk.api.services.tracking.domain.TravelToken) = when (token) {
        is com.zalririx.sdk.api.services.tracking.domain.TravelToken.Barcode -> TravelToken.Barcode(
            token.data,
            token.barcodeType
        )

        is com.zalririx.sdk.api.services.tracking.domain.TravelToken.Image -> TravelToken.Image(
            token.data,
            token.mimeType
        )

        is com.zalririx.sdk.api.services.tracking.domain.TravelToken.StringCode -> TravelToken.StringCode(token.data)
    }

    /**
     * Maps the SDK's [Tracker] to [TrackerDetails]
     * @param sdkTracker - SDK's [Tracker]
     */
    fun toTrackerDetails(sdkTracker: Tracker) =
        TrackerDetails(
            trackerId = sdkTracker.trackerId?.value()?.let { TrackerId(it) },
            state = mapTrackerState(sdkTracker.trackerState),
            travelAuthorisationsAndTravellers = mapTravelAuthorisationsAndTravellers(sdkTracker.travelAuthorisationsAndTravellers),
            checkInStationName = sdkTracker.checkInStationName,
            trackerCommunityId = sdkTracker.communityId?.value()?.let { CommunityId(it) },
            ticketLanguage = resolveLanguage(sdkTracker),
            ticketsCount = sdkTracker.travelAuthorisationsAndTravellers?.size ?: 0,
            trackerStartTime = sdkTracker.trackerStartTime?.let { Timestamp(it.toEpochMilli()) }
        )
}
