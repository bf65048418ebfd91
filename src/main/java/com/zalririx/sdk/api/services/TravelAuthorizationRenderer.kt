package com.zalririx.sdk.api.services

import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorization
import render.RenderResult

/**
 * Because this is a fun interface, a lambda can implement it; the RenderResult may be null.
 */
fun interface TravelAuthorizationRenderer {
    fun render(travelAuthorization: TravelAuthorization): RenderResult?
}
