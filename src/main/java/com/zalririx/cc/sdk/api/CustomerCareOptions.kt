/*
 * Settings for one care UI call: an optional customer email, the selectable issues, partner
 * key-value data, an optional coroutine scope and a result callback.
 */
package com.zalririx.cc.sdk.api

import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.domains.user.Email
import kotlinx.coroutines.CoroutineScope

data class CustomerCareOptions(
    val customerEmail: Email? = null,
    val availableIssues: List<Issue>,
    val partnerData: Map<String, String>,
    val coroutineScope: CoroutineScope?,
    val onCcResult: (CustomerCareResult) -> Unit,
)
