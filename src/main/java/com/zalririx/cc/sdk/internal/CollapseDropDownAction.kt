/*
 * Callback that closes a dropdown by writing false into its shared expanded state.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState

internal class CollapseDropDownAction(private val expandedState: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        expandedState.value = false
    }
}
