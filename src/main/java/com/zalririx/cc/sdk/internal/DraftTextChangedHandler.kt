/*
 * Stores each text change as the draft's description and writes the updated form back into the
 * shared MutableState.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState

internal class DraftTextChangedHandler(
    private val draftState: MutableState<CustomerCareFormState>
) : (String) -> Unit {

    override fun invoke(text: String) {
        draftState.value = draftState.value.update { it.copy(description = text) }
    }
}
