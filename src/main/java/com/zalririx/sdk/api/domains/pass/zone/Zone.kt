/*
 * Describes a zone as an id and a name; create builds it as a ZoneRest.
 */
package com.zalririx.sdk.api.domains.pass.zone

import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest

interface Zone {
    companion object {
        fun create(id: String, name: String): Zone =
            ZoneRest(id, name)
    }

    fun id(): String
    fun name(): String
}
