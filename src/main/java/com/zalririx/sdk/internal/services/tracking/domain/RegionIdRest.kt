/*
 * Wraps a region id string in an inline value class that satisfies RegionId by returning it.
 */
package com.zalririx.sdk.internal.services.tracking.domain

import com.zalririx.sdk.api.services.tracking.domain.RegionId

@JvmInline
internal value class RegionIdRest(val value: String) : RegionId {
    override fun value(): String = value
}
