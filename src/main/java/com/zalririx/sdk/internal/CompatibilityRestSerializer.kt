package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import com.zalririx.sdk.internal.utils.EnumSerializer

/**
 * Reads a compatibility level the SDK does not know as UNKNOWN instead of failing.
 */
internal object CompatibilityRestSerializer :
    EnumSerializer<CompatibilityRest>(CompatibilityRest.values(), CompatibilityRest.UNKNOWN)
