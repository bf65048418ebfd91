package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.M_2

internal class ValidityStateUpdater(private val validityState: MutableState<Boolean>, private val validityCheck: M_2) :
    (Boolean) -> Unit  {
    override fun invoke(value: Boolean) {
        // A value is stored only when the validity check passes.
        if (isValid(validityCheck)) validityState.value = value
    }
}
