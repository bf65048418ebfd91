/*
 * Bundles what an authenticated SDK session needs (auth, unauthorized context, request builder and
 * device id) and ends it in tearDown by cancelling the SDK coroutine scope, then passing this
 * instance to ZalririxAuthFactory.onTearDown.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.ZalririxAuth
import com.zalririx.sdk.api.ZalririxAuthContext
import com.zalririx.sdk.api.ZalririxAuthFactory
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal class ZalririxAuthContextImpl(
    override val auth: ZalririxAuth,
    override val unauthorizedContext: UnauthorizedContext,
    override val requestBuilder: ZalririxApiRequestBuilder,
    override val deviceId: String,
    private val sdkScope: CoroutineScope,
) : ZalririxAuthContext {
    override fun tearDown() {
        // cancel() only requests cancellation of coroutines in sdkScope and does not wait for
        // them, so the factory may be notified while they are still finishing.
        sdkScope.cancel()
        ZalririxAuthFactory.onTearDown(this)
    }
}
