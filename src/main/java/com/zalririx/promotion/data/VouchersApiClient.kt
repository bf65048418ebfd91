package com.zalririx.promotion.data

import com.zalririx.common.domain.Voucher
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * An API Client for accessing voucher endpoints.
 */
interface VouchersApiClient {

    /**
     * Sends pageSize as the items query parameter, 100 unless the caller passes another value.
     */
    @GET("/v1/users/me/vouchers")
    suspend fun getVouchers(@Query("items") pageSize: Int = 100): List<Voucher>
}
