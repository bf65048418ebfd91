/*
 * Bundles one travel authorization with a list of travelers.
 */
package com.zalririx.sdk.api.services.tracking.domain

public interface TravelAuthorizationsAndTravelers {
    public val travelAuthorization: TravelAuthorization
    public val travelers: List<Traveler>
}
