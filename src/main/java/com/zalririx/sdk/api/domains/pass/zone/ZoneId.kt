package com.zalririx.sdk.api.domains.pass.zone

import kotlinx.serialization.Serializable
import validation.Validation
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ZoneId(val value: String) {
    /**
     * Runs Validation.validate on every construction, deserialization included.
     */
    init {
        Validation.validate(value)
    }
}
