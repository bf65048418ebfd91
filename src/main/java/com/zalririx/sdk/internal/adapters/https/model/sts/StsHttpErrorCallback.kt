package com.zalririx.sdk.internal.adapters.https.model.sts

/**
 * The failure side of the STS callbacks: an OAuth 2 error from the STS, or one made locally.
 */
internal interface StsHttpErrorCallback {
    fun onFailure(errorResponse: OpenIdConnectAuthErrorRest)
}
