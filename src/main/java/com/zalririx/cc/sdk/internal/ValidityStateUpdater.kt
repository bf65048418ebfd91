/*
 * Callback that writes a validity flag into Compose state only when tryAcquireThrottle, given the
 * shared Long reference, allows it.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref

internal class ValidityStateUpdater(private val validityState: MutableState<Boolean>, private val validityCheck: Ref.LongRef) :
    (Boolean) -> Unit  {
    override fun invoke(value: Boolean) {
        // When the throttle returns false the new value is dropped, so the state keeps its old
        // value.
        if (tryAcquireThrottle(validityCheck)) validityState.value = value
    }
}
