/*
 * Builds OkHttp clients that use the factory's dispatcher and cache directory. Connect, read,
 * write and whole-call timeouts are each 30 seconds, with a disk cache under okhttp-cache. An
 * optional caller interceptor is added before the traffic-stats one, so it runs first.
 */
package app.api

import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient

class OkHttpClientFactory(
    private val cacheDir: File,
    private val dispatcher: Dispatcher,
) {

    fun createClient(interceptor: Interceptor? = null): OkHttpClient {
        return OkHttpClient.Builder().apply {
            val defaultTimeoutInSeconds = 30L

            connectTimeout(defaultTimeoutInSeconds, TimeUnit.SECONDS)
            readTimeout(defaultTimeoutInSeconds, TimeUnit.SECONDS)
            writeTimeout(defaultTimeoutInSeconds, TimeUnit.SECONDS)
            callTimeout(defaultTimeoutInSeconds, TimeUnit.SECONDS)

            cache(Cache(File(cacheDir, "okhttp-cache"), DEFAULT_CACHE_SIZE_BYTES))

            interceptor?.run { addInterceptor(interceptor) }

            dispatcher(dispatcher)

            addInterceptor(TrafficStatsInterceptor())
        }.build()
    }

    companion object {
        /**
         * 50 * 1024 * 1024 = 52,428,800 bytes.
         */
        private const val DEFAULT_CACHE_SIZE_BYTES = 50 * 1024 * 1024L // 50 mb
    }
}
