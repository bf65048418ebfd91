/*
 * Builds Retrofit-backed RootDetectionApi clients from a caller-supplied base URL, HTTP client and
 * converter, and wraps a Context in DeviceInfo.
 */
package app.network4

import android.content.Context
import device.DeviceInfo
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import rootdetection.RootDetectionApi

class NetworkProvider {

    fun createApi(
        baseUrl: String,

        httpClient : OkHttpClient,
        converterFactory: Converter.Factory

    ) : RootDetectionApi {
        val serverSettings = ServerSettings

        // Retrofit throws IllegalArgumentException here if the base URL's path does not end with a
        // slash.
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build().create(RootDetectionApi::class.java)
    }
    fun createDeviceInfo(
        context: Context,
    ) : DeviceInfo = DeviceInfo(context)

}
