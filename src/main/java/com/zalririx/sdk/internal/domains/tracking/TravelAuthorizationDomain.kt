/*
 * Internal TravelAuthorization that carries the public fields plus a TravelTokenJson the interface
 * does not declare; travelers default to an empty list when omitted.
 */
package com.zalririx.sdk.internal.domains.tracking

import com.zalririx.sdk.api.domains.tracking.TravelAuthorization
import com.zalririx.sdk.api.domains.tracking.Traveler
import com.zalririx.sdk.internal.services.tracking.domain.TravelTokenJson

internal class TravelAuthorizationDomain(
    override val id: String,
    override val externalId: String,
    override val metadata: TravelAuthorization.Metadata,
    override val travelers: List<Traveler> = emptyList(),
    override val additionalData: Map<String, String>,
    val travelToken: TravelTokenJson,
) : TravelAuthorization
