/*
 * Three transport modes, with UNKNOWN as the catch-all value.
 */
package com.zalririx.common.domain.model

enum class NonPtTransportType {
    PEDESTRIAN,
    CAR,
    UNKNOWN
}
