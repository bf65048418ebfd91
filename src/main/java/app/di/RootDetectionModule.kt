package app.di

import android.content.Context
import com.jaltarix.RootBeer
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit
import rootdetection.RootDetectionApi

/**
 * What the root detection repository is built from: its REST service and the on-device checker.
 */
class RootDetectionModule {
    fun provideRootDetectionApi(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): RootDetectionApi =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
            .create(RootDetectionApi::class.java)

    fun provideRootBeer(context: Context): RootBeer = RootBeer(context)
}
