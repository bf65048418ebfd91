/*
 * Requests the info endpoint through a Retrofit instance supplied by the caller, and delivers the
 * result asynchronously to the given callback. It sends a User-Agent header built from the context
 * and the SDK parameters.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import retrofit2.http.GET
import retrofit2.http.Header
import android.content.Context
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.json.InfoRest
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.domains.UserAgentFactory

internal class InfoFetcher(
        private val context: Context,
    authorizedV1WithoutClock: retrofit2.Retrofit,
    private val zalririxSdkParameters: ZalririxSdkParameters
    ) : InfoHttpAdapter {

        /**
         * Retrofit generates the InfoApi implementation once, at construction, so every getInfo
         * call reuses it.
         */
        private val infoApi: InfoApi = authorizedV1WithoutClock.create(InfoApi::class.java)

        override fun getInfo(callback: HttpCallback<InfoRest>) {
            infoApi.getInfo(UserAgentFactory.userAgent(context, zalririxSdkParameters).value).enqueue(
                callback,
            )
        }

        internal interface InfoApi {
            @GET("info") fun getInfo(
                @Header("User-Agent") userAgent: String
            ): retrofit2.Call<InfoRest>
        }
}
