/*
 * Adds a TravelTokenRestV3 travelToken to the public TravelAuthorization for internal use.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorization

internal interface TravelAuthorizationInternal: TravelAuthorization {
    val travelToken: TravelTokenRestV3
}
