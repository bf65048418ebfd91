/*
 * Unsealed region identifier interface whose `create` factory wraps a string in the internal
 * `RegionIdRest`.
 */
package com.zalririx.sdk.api.services.tracking.domain

import com.zalririx.sdk.internal.services.tracking.domain.RegionIdRest

interface RegionId {
    fun value(): String

    companion object {
        @JvmStatic
        fun create(value: String): RegionId = RegionIdRest(value)
    }
}
