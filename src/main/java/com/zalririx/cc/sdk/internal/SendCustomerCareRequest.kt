/*
 * Turns the current form draft into the CustomerCareRequest variant that matches the selected
 * issue type, sends it through the CustomerCare provider and returns the provider's result. Every
 * variant carries the draft email and the options' partner data, and journey-related and
 * forgotten-checkout requests also carry the journey id.
 */
package com.zalririx.cc.sdk.internal

import androidx.compose.runtime.MutableState
import com.zalririx.cc.sdk.api.CustomerCare
import com.zalririx.cc.sdk.api.CustomerCareOptions
import com.zalririx.cc.sdk.api.IssueType
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.domains.user.Email

internal suspend fun sendCustomerCareRequest(
    formState: MutableState<CustomerCareFormState>,
    customerCare: CustomerCare,
    options: CustomerCareOptions,
): CustomerCareResult {

    val draft = formState.value.requestDraft

    // The draft must have an issue type selected; null throws NullPointerException before anything
    // is sent. For a forgotten checkout, isOtherStationSelected true sends the description and an
    // empty station list, false sends an empty description and draft.stationIdsToKeep.
    val request: CustomerCareRequest = when (val selectedIssueType = draft.selectedIssueType!!) {
        IssueType.Generic -> CustomerCareRequest.Generic(
            Email(draft.email),
            draft.description,
            options.partnerData,
            draft.subject,
        )
        is IssueType.ForgottenCheckout -> CustomerCareRequest.ForgottenCheckout(
            Email(draft.email),
            options.partnerData,
            if (draft.isOtherStationSelected) draft.description else "",
            selectedIssueType.journey.id,
            if (draft.isOtherStationSelected) listOf() else draft.stationIdsToKeep
        )
        is IssueType.JourneyRelated -> CustomerCareRequest.JourneyRelated(
            Email(draft.email),
            draft.description,
            options.partnerData,
            draft.subject,
            selectedIssueType.journey.id,
        )
    }

    // Suspends until the provider answers; submitCustomerCareRequest runs this inside
    // Dispatchers.IO.
    return customerCare.provider.send(request)
}
