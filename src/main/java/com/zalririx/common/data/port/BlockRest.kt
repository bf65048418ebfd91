/*
 * Carries a blocked flag plus an optional source string, null when absent.
 */
package com.zalririx.common.data.port

import androidx.annotation.Keep

@Keep
data class BlockRest(
    val blocked: Boolean,
    val source: String? = null,
)
