/*
 * Tags the request thread for Android TrafficStats with one integer per instance, random unless
 * one is given, then proceeds unchanged.
 */
package app.api

import android.net.TrafficStats
import kotlin.random.Random
import okhttp3.Interceptor
import okhttp3.Response

class TrafficStatsInterceptor(
    private val tag: Int = Random.nextInt()
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        TrafficStats.setThreadStatsTag(tag)

        return chain.proceed(chain.request())
    }
}
