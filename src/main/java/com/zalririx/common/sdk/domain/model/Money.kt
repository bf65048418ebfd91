package com.zalririx.common.sdk.domain.model

import kotlinx.serialization.Serializable

/**
 * Monetary amount with sub-units down to 1/10_000.
 */
@Serializable
class Money internal constructor(
        /**
         * Raw representation - number of sub-units.
         */
        internal val rawValue: Int) {
    /**
     * Decimal representation as [Double]
     */
    fun toDouble() = rawValue / 10_000.0
}
