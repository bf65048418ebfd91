/*
 * Forwards tariff requests to Retrofit Call endpoints and hands the caller's callback straight to
 * enqueue. Results therefore arrive asynchronously on that callback and are never returned. Paging
 * uses the item count and after cursor taken from Page. The community variant adds only a
 * communityId filter on the same path. Because enqueue takes a Retrofit Callback, each callback
 * type must be a Callback of the matching response type.
 */
package com.zalririx.sdk.internal.adapters.https.adapters

import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.pass.tariff.Tariff
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.internal.adapters.https.model.HttpCallback
import com.zalririx.sdk.internal.adapters.https.model.PagedHttpCallback
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

internal class TariffHttpAdapter2(authorized: Retrofit) : TariffHttpAdapter {

  private val api: TariffsApi = authorized.create(TariffsApi::class.java)

  override fun getTariffs(page: Page, callback: PagedHttpCallback<Tariff>) {
    // When after is null, Retrofit omits it from the query, so only items is sent.
    api.listTariffs(page.items(), page.after()).enqueue(callback)
  }

  override fun getTariffsForCommunity(
      communityId: CommunityId,
      page: Page,
      callback: PagedHttpCallback<Tariff>
  ) {
    // Calls the same v2/tariffs path as getTariffs. The single difference is the communityId query
    // parameter.
    api.listCommunityTariffs(page.items(), page.after(), communityId.value()).enqueue(callback)
  }

  override fun getTariff(tariffId: TariffId, callback: HttpCallback<Tariff>) {
    // Retrofit URL-encodes the id when placing it into the tariffId path segment.
    api.getTariff(tariffId.value()).enqueue(callback)
  }

  interface TariffsApi {

    @GET("v2/tariffs")
    fun listTariffs(
        @Query("items") items: Int,
        @Query("after") after: String?
    ): Call<List<Tariff>>

    @GET("v2/tariffs")
    fun listCommunityTariffs(
        @Query("items") items: Int,
        @Query("after") after: String?,
        @Query("communityId") communityId: String
    ): Call<List<Tariff>>

    @GET("v2/tariffs/{tariffId}")
    fun getTariff(@Path("tariffId") tariffId: String): Call<Tariff>
  }
}
