/*
 * Watches successful responses for a Date header and hands the parsed server time to ServerClock.
 * When the clock reports it is out of sync, a fresh server time request is triggered. The request
 * is forwarded as is, and the response is returned whatever the clock check does.
 */
package com.zalririx.sdk.internal.adapters.https.interceptors

import android.util.Log
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.services.ServerClock
import com.zalririx.sdk.internal.services.clock.DateHeaderParser.parseDateHeader
import okhttp3.Interceptor
import okhttp3.Response

internal class ServerClockInterceptor(
    private val serverClock: ServerClock,
) : Interceptor {
    companion object {
        private const val TAG = "ServerClockInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val builder = originalRequest.newBuilder()
        val request = builder.build()
        val response = chain.proceed(request)

        if (response.isSuccessful) {
            response.header("Date")?.also {
                // Parsing or sync failures are only logged, so a malformed Date header never fails
                // the call.
                try {
                    val serverInstant = Instant.ofEpochMilli(parseDateHeader(it).time)
                    val isTimeDiverged = serverClock.isOutOfSync(serverInstant)
                    if (isTimeDiverged) {
                        Log.d(TAG, "server clock time diverged, trying to re-sync")
                        serverClock.requestServerTime()
                    }
                } catch (e: Exception) {
                    Log.e(TAG, e.message, e)
                }
            }
        }
        return response
    }
}
