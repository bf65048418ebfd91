/*
 * Runs one submission: marks the form as in progress, builds and sends the request on the IO
 * dispatcher, clears the flag, then passes the result to the options callback.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import com.zalririx.cc.sdk.api.CustomerCare
import com.zalririx.cc.sdk.api.CustomerCareOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun submitCustomerCareRequest(
    draftState: MutableState<CustomerCareFormState>,
    options: CustomerCareOptions,
    customerCare: CustomerCare,
) {
    // Writes a new state with the same draft and submitInProgress true, so observers see the
    // submission start before the request is built.
    draftState.value = CustomerCareFormState(draftState.value.requestDraft, submitInProgress = true)

    val result = withContext(Dispatchers.IO) {
        sendCustomerCareRequest(draftState, customerCare, options)
    }

    draftState.value = CustomerCareFormState(draftState.value.requestDraft, submitInProgress = false)

    // onCcResult runs after the in-progress flag is cleared, back on the caller's coroutine
    // context.
    options.onCcResult(result)
}
