package com.zalririx.common.sdk.domain.model

/**
 * Declares no members, so this singleton holds no state or behaviour.
 */
object CheckOutReasonParceler
