/*
 * Read-only authorization details: a region id, an inspection language, a validity window given as
 * two instants plus descriptive text, and an external id that may be absent.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.api.domains.Instant

public interface TravelAuthorizationMetadata {
    public val regionId: String
    public val travelAuthorizationExternalId: String?
    public val travelAuthorizationInspectionLanguage: String
    public val validFrom: Instant
    public val validUntil: Instant
    public val validityDescription: String
    public val validityDetails: String
}
