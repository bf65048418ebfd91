package com.zalririx.sdk.internal.utils

import com.zalririx.sdk.internal.domains.ClockSource

/**
 * Reads an unknown clock source as UNKNOWN instead of failing.
 */
internal object ClockSourceSerializer : EnumSerializer<ClockSource>(ClockSource.values(), ClockSource.UNKNOWN)
