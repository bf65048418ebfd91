/*
 * Builds a Retrofit instance from the given base url, OkHttp client and converter factory, then
 * returns a LegalDocumentApi implementation generated from it; each call builds a new instance.
 */
package app.network.retrofit

import app.legaldocument4.LegalDocumentApi
import okhttp3.OkHttpClient
import retrofit2.Converter
import retrofit2.Retrofit

object RetrofitFactory {
    internal fun createApi(
        baseUrl: String,
        httpClient: OkHttpClient,
        converterFactory: Converter.Factory
    ): LegalDocumentApi {
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(httpClient)
            .addConverterFactory(converterFactory)
            .build()
        return retrofit.create(LegalDocumentApi::class.java)
    }
}
