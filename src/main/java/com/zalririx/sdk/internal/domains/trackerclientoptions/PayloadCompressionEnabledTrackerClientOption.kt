/*
 * Flag option with no value: its presence in an option set enables payload compression, and it
 * prints as its bare name.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

data object PayloadCompressionEnabledTrackerClientOption :
    TrackerClientOption(OptionName.PAYLOAD_COMPRESSION_ENABLED) {
    override fun toString(): String = optionName.toString()
}

val Set<TrackerClientOption>.payloadCompressionEnabled
    get() = filterIsInstance<PayloadCompressionEnabledTrackerClientOption>().singleOrNull() != null
