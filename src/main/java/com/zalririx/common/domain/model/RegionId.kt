/*
 * Wraps a region identifier string and rejects blank values at construction.
 */
package com.zalririx.common.domain.model

@JvmInline
value class RegionId(val value: String) {
    init {
        require(value.isNotBlank()) { "RegionId cannot be blank" }
    }
}
