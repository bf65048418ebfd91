/*
 * Wraps a zone id string in a serializable inline value class whose value is checked by
 * ArgumentValidator when built.
 */
package com.zalririx.sdk.api.domains.pass.zone

import kotlinx.serialization.Serializable
import com.zalririx.sdk.internal.utils.ArgumentValidator
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class ZoneId(val value: String) {
    /**
     * Runs ArgumentValidator.requireNotEmpty on every construction, deserialization included.
     */
    init {
        ArgumentValidator.INSTANCE.requireNotEmpty(value)
    }
}
