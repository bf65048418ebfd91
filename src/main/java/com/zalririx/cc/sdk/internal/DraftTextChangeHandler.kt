/*
 * Text-change callback that stores the typed text as the draft's email by replacing the whole form
 * state through DraftTextUpdater.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState

internal class DraftTextChangeHandler(private val draftState: MutableState<CustomerCareFormState>)
: (String) -> Unit {
    override fun invoke(it: String) {
        // Assigning a new value to the MutableState is what lets Compose observe the change and
        // recompose.
        draftState.value = draftState.value.update(DraftTextUpdater(it))
    }
}
