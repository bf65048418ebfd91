/*
 * Submit callback that starts submitCustomerCareRequest in a new coroutine on the given scope, so
 * the handler returns at once while the request runs; cancelling that scope also cancels a
 * submission still running.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import com.zalririx.cc.sdk.api.CustomerCare
import com.zalririx.cc.sdk.api.CustomerCareOptions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class SubmitLauncher(private val scope: CoroutineScope, private val options: CustomerCareOptions, private val draftState: MutableState<CustomerCareFormState>, private val customerCare: CustomerCare) : () -> Unit {
    override fun invoke() {
        scope.launch {
            submitCustomerCareRequest(draftState, options, customerCare)
        }
    }
}
