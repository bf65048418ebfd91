/*
 * Converts tracker check-in records between the in-memory TrackerData and a serializable storage
 * form. Writing through fromTrackerData always stores travel authorisations and never tickets.
 * Reading through toTrackerData accepts either shape. If an older record still holds a ticket
 * list, each ticket is turned by toTravelAuthorisation into a v2 REST authorisation and traveller,
 * migrated to v3. The id, the instants (stored as milliseconds) and the client options use custom
 * serializers, so changing those annotations changes the stored format.
 */
package com.zalririx.sdk.internal.adapters.sqlite

import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.ImageTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaDVTicketData
import com.zalririx.sdk.api.services.tracking.domain.NovaTicketData
import com.zalririx.sdk.api.services.tracking.domain.StringCodeTicketData
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.Uic918_3TicketData
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationImpl
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationsAndTravelersRest
import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelAuthorizationAdditionalInfoV2
import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelAuthorizationMetadataRestV2
import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelAuthorizationRestV2
import com.zalririx.sdk.internal.services.tracking.domain.legacy.TravelTokenRestV2
import com.zalririx.sdk.internal.services.tracking.domain.legacy.migrateToV3
import com.zalririx.sdk.internal.services.tracking.domain.User
import com.zalririx.sdk.internal.services.tracking.domain.toFareType
import com.zalririx.sdk.internal.utils.InstantMillisSerializer
import com.zalririx.sdk.internal.utils.TrackerClientOptionSerializer
import com.zalririx.sdk.internal.utils.TrackerIdSerializer

/**
 * At least one of tickets and travelAuthorisationsAndTravellers must be non-null for toTrackerData
 * to succeed. If both are present, tickets wins. The clientOptions set may hold null elements,
 * which are discarded on read.
 */
@Serializable
internal data class TrackerDataDTO(
    @Serializable(with = TrackerIdSerializer::class)
    val id: TrackerId,
    val communityId: CommunityIdRest?,
    @Serializable(with = InstantMillisSerializer::class)
    val checkedInAt: Instant,
    val checkInStationId: String,
    val checkInStationName: String?,
    val tickets: List<@Contextual Ticket>?,
    val beaconScanning: BeaconScanning?,
    val externalData: Map<String, String>?,
    val clientOptions: Set<@Serializable(with = TrackerClientOptionSerializer::class) TrackerClientOption?>?,
    @Serializable(with = InstantMillisSerializer::class)
    val checkedOutAt: Instant?,
    val travelAuthorisationsAndTravellers: List<TravelAuthorizationsAndTravelersRest>?,
) {

    companion object {

        /**
         * Declared as an extension inside the companion, so callers need the companion in scope.
         * The community id is rewrapped through value() into its REST type. Because tickets is
         * written as null, a record produced here always takes the
         * travelAuthorisationsAndTravellers branch when read back.
         */
        fun TrackerData.fromTrackerData(): TrackerDataDTO {
            return TrackerDataDTO(
                id = this.id,
                communityId = this.communityId?.let { CommunityIdRest(it.value()) },
                checkedInAt = this.checkedInAt,
                checkInStationId = this.checkInStationId,
                checkInStationName = this.checkInStationName,
                beaconScanning = this.beaconScanning,
                externalData = this.externalData,
                clientOptions = this.clientOptions,
                checkedOutAt = this.checkedOutAt,
                tickets = null, // ticket are dropped
                travelAuthorisationsAndTravellers = this.travelAuthorisationsAndTravellers,
            )
        }
    }

    /**
     * Copies the scalar fields unchanged and only reshapes the authorisations and the client
     * options.
     */
    fun toTrackerData(): TrackerData {

        // An empty tickets list gives an empty authorisation list rather than falling back to the
        // stored authorisations. If both tickets and travelAuthorisationsAndTravellers are null,
        // the !! throws a NullPointerException.
        val travelAuthorisations = tickets?.map { toTravelAuthorisation(it) } ?: travelAuthorisationsAndTravellers!!

        // A null clientOptions becomes an empty set, and null entries are dropped, so {A, null}
        // becomes {A}.
        return TrackerData(
            id = id,
            communityId = communityId,
            checkedInAt = checkedInAt,
            checkInStationId = checkInStationId,
            checkInStationName = checkInStationName,
            beaconScanning = beaconScanning,
            externalData = externalData,
            clientOptions = clientOptions?.filterNotNull()?.toSet() ?: emptySet(),
            checkedOutAt = checkedOutAt,
            travelAuthorisationsAndTravellers = travelAuthorisations,
        )
    }

    /**
     * Each ticket becomes one travel authorisation with exactly one traveller. Fields the ticket
     * cannot supply are filled with the literal "MISSING", and the traveller's id, originalSystem
     * and travelAuthorisationExternalId always get it.
     */
    private fun toTravelAuthorisation(ticket: Ticket): TravelAuthorizationsAndTravelersRest {
        // Every when over the ticket data here has no else branch, so a new ticket data type must
        // be added to each of the four matches in this method. Only image, NovaDV and UIC 918-3
        // tickets supply a name and birth date. The others give nulls, which later become
        // "MISSING" on the traveller.
        val (firstName, lastName, dateOfBirth) = when (val ticketData = ticket.ticketData()) {
            is ImageTicketData -> {
                ticketData.userData().let { Triple(it.firstName(), it.lastName(), it.dateOfBirth()) }
            }

            is NovaDVTicketData -> {
                ticketData.userData().let { Triple(it.firstName(), it.lastName(), it.dateOfBirth()) }
            }

            is NovaTicketData -> {
                // Nova tickets expose no user data here, so all three traveller fields end up as
                // "MISSING".
                Triple(null, null, null)
            }

            is StringCodeTicketData -> {
                Triple(null, null, null)
            }

            is Uic918_3TicketData -> {
                ticketData.userData().let { Triple(it.firstName(), it.lastName(), it.dateOfBirth()) }
            }
        }

        // The same display name is also passed unchanged to the traveller as fareTypeDisplayName.
        val fareType = ticket.fareTypeDisplayName().toFareType()

        // The station name comes from the ticket data if its type has one and it is non-null, then
        // from the tracker's own checkInStationName, then "MISSING". For example, a Nova ticket on
        // a tracker with a null station name gives "MISSING".
        val validityName = (
            when (val ticketData = ticket.ticketData()) {
                is ImageTicketData -> {
                    ticketData.checkInStationName()
                }

                is NovaDVTicketData -> {
                    ticketData.checkInStationName()
                }

                is NovaTicketData -> {
                    // Nova and string-code data carry no station name, so these always fall back
                    // to the tracker's value.
                    null
                }

                is StringCodeTicketData -> {
                    null
                }

                is Uic918_3TicketData -> {
                    ticketData.checkInStationName()
                }
            }
            ) ?: checkInStationName ?: "MISSING"

        // Only NovaDV and string-code tickets yield extra metadata. A NovaDV ticket without an id
        // still produces NovaPt, with novaTicketId set to "MISSING".
        val info: TravelAuthorizationAdditionalInfoV2 = when (val ticketData = ticket.ticketData()) {
            is ImageTicketData -> TravelAuthorizationAdditionalInfoV2.Empty
            is NovaDVTicketData -> TravelAuthorizationAdditionalInfoV2.NovaPt(
                fqCode = ticketData.fqCode(),
                novaTicketId = ticketData.novaTicketId() ?: "MISSING",
                originalSystem = "MISSING",
            )

            is NovaTicketData -> TravelAuthorizationAdditionalInfoV2.Empty
            is StringCodeTicketData -> TravelAuthorizationAdditionalInfoV2.StringCode(shortCode = ticketData.shortCode() ?: "MISSING")
            is Uic918_3TicketData -> TravelAuthorizationAdditionalInfoV2.Empty
        }

        // The authorisation is built in the v2 REST shape and converted by migrateToV3 before
        // being wrapped in TravelAuthorizationImpl. The station id always comes from the tracker,
        // not from the ticket. Language, validFrom and validUntil pass through unchanged. A null
        // community id or null descriptive fields become "MISSING".
        return TravelAuthorizationsAndTravelersRest(
            travelAuthorization = TravelAuthorizationImpl(TravelAuthorizationRestV2(
                additionalInfo = info,
                metadata = TravelAuthorizationMetadataRestV2(
                    checkinStationId = checkInStationId,
                    checkinStationName = validityName,
                    communityId = communityId?.value() ?: "MISSING",
                    description = ticket.description() ?: "MISSING",
                    language = ticket.language(),
                    travelAuthorisationExternalId = "MISSING",
                    validFrom = ticket.validFrom(),
                    validUntil = ticket.validUntil(),
                    validityDescription = ticket.validityDescription() ?: "MISSING",
                    validityDetails = ticket.validityDetails() ?: "MISSING",
                ),
                travelToken = ticket.ticketData().let { ticketData ->
                    when (ticketData) {
                        is ImageTicketData -> {
                            // Image data keeps its MIME type. NovaDV and Nova tickets become QR
                            // barcodes, and UIC 918-3 tickets become Aztec barcodes. Only Nova
                            // data is null-checked, falling back to "MISSING". String-code rows
                            // are joined with joinToString's default ", " separator, so ["AB",
                            // "CD"] becomes "AB, CD", and null rows become "MISSING".
                            TravelTokenRestV2.Image(
                                data = ticketData.data(),
                                mimeType = ticketData.mimeType(),
                            )
                        }

                        is NovaDVTicketData -> TravelTokenRestV2.Barcode(
                            data = ticketData.data(),
                            barcodeType = "qr_code",
                        )

                        is NovaTicketData -> TravelTokenRestV2.Barcode(
                            data = ticketData.data() ?: "MISSING",
                            barcodeType = "qr_code",
                        )

                        is StringCodeTicketData -> TravelTokenRestV2.StringCode(
                            data = ticketData.rows()?.joinToString() ?: "MISSING",
                        )

                        is Uic918_3TicketData -> TravelTokenRestV2.Barcode(
                            data = ticketData.data(),
                            barcodeType = "aztec_code",
                        )
                    }
                },
            ).migrateToV3()),
            travelers = listOf(
                User(
                    id = "MISSING",
                    passes = ticket.passes(),
                    classLevel = ticket.classLevel(),
                    dateOfBirth = dateOfBirth ?: "MISSING",
                    fareType = fareType,
                    fareTypeDisplayName = ticket.fareTypeDisplayName(),
                    firstName = firstName ?: "MISSING",
                    lastName = lastName ?: "MISSING",
                    requiresAdditionalCheck = ticket.requiresAdditionalCheck(),
                ),
            ),
        )
    }
}
