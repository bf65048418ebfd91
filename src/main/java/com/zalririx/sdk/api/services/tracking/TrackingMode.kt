/*
 * Enumerates two tracking modes, MODERN and LEGACY, which carry no further data.
 */
package com.zalririx.sdk.api.services.tracking

enum class TrackingMode {

    MODERN,

    LEGACY
}
