/*
 * Exposes tracking only through one observable state property and declares no methods.
 */
package com.zalririx.sdk.api.services.tracking

import unnamed.ObservableState

interface TrackingService {
    val state: ObservableState
}
