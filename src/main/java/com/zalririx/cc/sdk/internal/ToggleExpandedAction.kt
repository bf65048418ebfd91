/*
 * Flips the dropdown's expanded state on a click, but only when tryAcquireThrottle on the shared
 * LongRef allows it. Otherwise the click is ignored.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState

internal class ToggleExpandedAction(
    private val expandedState: MutableState<Boolean>,
    private val enabled: kotlin.jvm.internal.Ref.LongRef,
) : () -> Unit {
    override fun invoke() {
        if (tryAcquireThrottle(enabled)) {
            expandedState.value = !expandedState.value
        }
    }
}
