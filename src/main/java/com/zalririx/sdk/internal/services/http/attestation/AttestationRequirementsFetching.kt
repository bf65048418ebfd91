/*
 * Defines the fetch contract, where the call callback defaults to a no-op.
 */
package com.zalririx.sdk.internal.services.http.attestation

import okhttp3.Call

internal interface AttestationRequirementsFetching {
    fun fetch(onCallCreated: (Call) -> Unit = {}): AttestationRequirementsFetchResult
}
