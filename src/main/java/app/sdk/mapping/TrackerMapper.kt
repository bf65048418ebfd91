/*
 * Converts a tracker snapshot from the tracking SDK into the common domain TrackerDetails.
 * toTrackerDetails is the only public entry point: it maps the state enum, resolves the ticket
 * language, and walks each authorisation/travellers pair. Travellers in each pair go to the
 * injected TravellerMapper, and authorisations go through mapTravelAuthorisation. Each
 * authorisation's additional info is turned from a string map into an SDK variant by
 * toAdditionalInfo, then into the domain variant by mapAdditionalInfo, and its token comes from
 * the tracker's renderer. The mapper holds no state beyond the locale and traveller mapper it is
 * given, so calls do not affect one another.
 */
package app.sdk.mapping

import com.zalririx.common.domain.model.AdditionalInfo
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.Timestamp
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TrackerId
import com.zalririx.common.domain.model.TravelAuthorisationMetadata
import com.zalririx.common.domain.model.TravelToken
import com.zalririx.sdk.api.services.tracking.Tracker
import android.graphics.Bitmap
import android.util.Base64
import com.zalririx.sdk.api.services.TravelAuthorizationRenderer
import com.zalririx.sdk.api.services.TravelAuthorizationRendering
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorization as TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorizationsAndTravelers as TravelAuthorisationsAndTravellers
import java.io.ByteArrayOutputStream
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
        tracker.travelAuthorisationsAndTravellers?.firstOrNull()?.travelAuthorization?.metadata?.travelAuthorizationInspectionLanguage
            ?: locale.language

    /**
     * Copies each SDK variant field by field into the domain variant of the same name. The when
     * has no else branch and is used as a value, so it must cover every SDK subtype; a new SDK
     * variant stops compilation here instead of falling through.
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
     * A null authorisation gives null, so a pair without one keeps its travellers with no
     * authorisation. The station name comes from the tracker, not the authorisation, and becomes
     * empty when the tracker has none. validFrom and validUntil become epoch milliseconds, and the
     * travel token is rendered with the tracker's renderer.
     */
    private fun mapTravelAuthorisation(authorisation: TravelAuthorisation?, tracker: Tracker) =
        authorisation?.let {
            com.zalririx.common.domain.model.TravelAuthorisation(
                mapAdditionalInfo(toAdditionalInfo(it.additionalInfo)),
                TravelAuthorisationMetadata(
                    "",
                    tracker.checkInStationName.orEmpty(),
                    CommunityId(it.metadata.regionId),
                    it.metadata.validityDescription,
                    it.metadata.travelAuthorizationInspectionLanguage,
                    it.metadata.travelAuthorizationExternalId,
                    Timestamp(it.metadata.validFrom.toEpochMilli()),
                    Timestamp(it.metadata.validUntil.toEpochMilli()),
                    it.metadata.validityDescription,
                    it.metadata.validityDetails
                ),
                mapTravelToken(tracker.travelAuthorizationRenderer, it)
            )
        }

    /**
     * The SDK hands the additional info as the fields of the authorization's JSON object: the
     * fields present pick the kind (SNCB codes, NOVA ticket, short string code), none gives Empty.
     */
    private fun toAdditionalInfo(fields: Map<String, String?>): com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo {
        // Each key is read once; a key mapped to null counts the same as a missing key.
        val ticketNumber = fields["ticketNumber"]
        val shortSmsCode = fields["shortSmsCode"]
        val longSmsCode = fields["longSmsCode"]
        val fqCode = fields["fqCode"]
        val novaTicketId = fields["novaTicketId"]
        val originalSystem = fields["originalSystem"]
        val shortCode = fields["shortCode"]
        // Branch order decides the kind when several sets of keys are present. SNCB needs all
        // three of its codes and wins over everything else. NovaPt is tested before Nova because
        // its keys include all of Nova's: fqCode, novaTicketId and originalSystem give NovaPt,
        // while fqCode and novaTicketId alone give Nova. Swapping those two branches would mean
        // NovaPt is never produced. A map holding only fqCode and shortCode falls through to
        // StringCode.
        return when {
            ticketNumber != null && shortSmsCode != null && longSmsCode != null ->
                com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.Sncb(ticketNumber, shortSmsCode, longSmsCode)
            fqCode != null && novaTicketId != null && originalSystem != null ->
                com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.NovaPt(fqCode, novaTicketId, originalSystem)
            fqCode != null && novaTicketId != null ->
                com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.Nova(fqCode, novaTicketId)
            shortCode != null -> com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.StringCode(shortCode)
            else -> com.zalririx.sdk.api.services.tracking.domain.AdditionalInfo.Empty
        }
    }

    /**
     * A null list stays null rather than becoming empty, and the order of pairs is kept. The
     * tracker is passed down so each authorisation can use its station name and renderer.
     */
    private fun mapTravelAuthorisationsAndTravellers(list: List<TravelAuthorisationsAndTravellers>?, tracker: Tracker) =
        list?.map {
            com.zalririx.common.domain.model.TravelAuthorisationsAndTravellers(
                travelers = travellersMapper.mapTravellers(it.travelers),
                travelAuthorisation = mapTravelAuthorisation(it.travelAuthorization, tracker)
            )
        }

    /**
     * Each SDK state maps to the domain state of the same name; with no else branch, an added SDK
     * state makes this when non-exhaustive and fails compilation.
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
     * The SDK renders the authorization's barcode as an image; it becomes a Base64 PNG image token
     * (what the ticket screen decodes). Without a rendering the authorization's external id is
     * shown as a string code.
     */
    private fun mapTravelToken(renderer: TravelAuthorizationRenderer?, authorisation: TravelAuthorisation): TravelToken =
        when (val rendering = renderer?.render(authorisation)) {
            is TravelAuthorizationRendering.Barcode -> TravelToken.Image(
                encodePng(rendering.image),
                "image/png"
            )

            else -> TravelToken.StringCode(authorisation.metadata.travelAuthorizationExternalId.orEmpty())
        }

    /**
     * PNG is lossless, so the quality argument of 100 does not change the output. NO_WRAP keeps
     * the Base64 text free of line breaks, so the whole image travels as one single-line string.
     */
    private fun encodePng(image: Bitmap): String {
        val bytes = ByteArrayOutputStream()
        image.compress(Bitmap.CompressFormat.PNG, 100, bytes)
        return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Maps the SDK's [Tracker] to [TrackerDetails]
     * @param sdkTracker - SDK's [Tracker]
     */
    fun toTrackerDetails(sdkTracker: Tracker) =
        TrackerDetails(
            trackerId = sdkTracker.trackerId?.value()?.let { TrackerId(it) },
            state = mapTrackerState(sdkTracker.trackerState),
            travelAuthorisationsAndTravellers = mapTravelAuthorisationsAndTravellers(sdkTracker.travelAuthorisationsAndTravellers, sdkTracker),
            checkInStationName = sdkTracker.checkInStationName,
            trackerCommunityId = sdkTracker.communityId?.value()?.let { CommunityId(it) },
            ticketLanguage = resolveLanguage(sdkTracker),
            ticketsCount = sdkTracker.travelAuthorisationsAndTravellers?.size ?: 0,
            trackerStartTime = sdkTracker.trackerStartTime?.let { Timestamp(it.toEpochMilli()) }
        )
}
