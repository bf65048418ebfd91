/*
 * Converts V2 travel authorization records into their V3 form by converting each of the three
 * parts on its own. The top-level converter hands the token, metadata and additional info to
 * matching converters and builds the V3 record from their results. Token types that V3 cannot
 * represent become Invalid, metadata fields are renamed one to one, and extra info becomes a flat
 * string map.
 */
package com.zalririx.sdk.internal.services.tracking.domain.legacy

import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationMetadataRestV3
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorizationRestV3
import com.zalririx.sdk.internal.services.tracking.domain.TravelTokenRestV3

internal fun TravelAuthorizationRestV2.migrateToV3(): TravelAuthorizationRestV3 = TravelAuthorizationRestV3(
    additionalInfo = this.additionalInfo.migrateToV3(),
    metadata = this.metadata.migrateToV3(),
    travelToken = this.travelToken.migrateToV3(),
)

// Only QR and Aztec barcodes have a V3 counterpart; everything else becomes invalid
internal fun TravelTokenRestV2.migrateToV3(): TravelTokenRestV3 {
    // The `when` is exhaustive over the sealed V2 subtypes, so a new subtype will not compile here
    // until it is mapped. Barcode types are matched as exact strings, so "QR_CODE" falls to else
    // and becomes Invalid.
    return when (this) {
        is TravelTokenRestV2.Barcode -> when (this.barcodeType) {
            "qr_code" -> TravelTokenRestV3.StaticQrCode(this.data)
            "aztec_code" -> TravelTokenRestV3.StaticAztecCode(this.data)
            else -> TravelTokenRestV3.Invalid
        }
        is TravelTokenRestV2.Image -> TravelTokenRestV3.Invalid
        is TravelTokenRestV2.StringCode -> TravelTokenRestV3.Invalid
    }
}

/**
 * Values are copied unchanged. Only the names change: communityId becomes regionId, language
 * becomes the inspection language, and the V2 "Authorisation" spelling becomes "Authorization".
 */
internal fun TravelAuthorizationMetadataRestV2.migrateToV3(): TravelAuthorizationMetadataRestV3 =
    TravelAuthorizationMetadataRestV3(
        travelAuthorizationExternalId = this.travelAuthorisationExternalId,
        regionId = this.communityId,
        travelAuthorizationInspectionLanguage = this.language,
        validityDescription = this.validityDescription,
        validityDetails = this.validityDetails,
        validFrom = this.validFrom,
        validUntil = this.validUntil
    )

// Nova-specific fields are flattened into "novapt.*" keys
internal fun TravelAuthorizationAdditionalInfoV2.migrateToV3(): Map<String, String?> = buildMap {
    // Subtypes other than Nova and NovaPt produce an empty map.
    when(this@migrateToV3) {
        is TravelAuthorizationAdditionalInfoV2.Nova -> {
            put("novapt.fqCode", this@migrateToV3.fqCode)
            put("novapt.novaTicketId", this@migrateToV3.novaTicketId)
        }
        is TravelAuthorizationAdditionalInfoV2.NovaPt -> {
            // NovaPt writes the same two keys as Nova, plus originalSystem.
            put("novapt.fqCode", this@migrateToV3.fqCode)
            put("novapt.novaTicketId", this@migrateToV3.novaTicketId)
            put("novapt.originalSystem", this@migrateToV3.originalSystem)
        }
        else -> Unit
    }
}
