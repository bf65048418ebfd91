package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorization

/**
 * Because this is a fun interface, a lambda can implement it; the TravelAuthorizationRendering may be null.
 */
fun interface TravelAuthorizationRenderer {
    fun render(travelAuthorization: TravelAuthorization): TravelAuthorizationRendering?
}
