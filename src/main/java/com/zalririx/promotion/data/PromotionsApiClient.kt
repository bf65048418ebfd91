package com.zalririx.promotion.data

import com.zalririx.promotion.data.model.PromoCodeEntryResponse
import com.zalririx.promotion.data.model.PromoCodeRequest
import com.zalririx.promotion.data.model.PromotionResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * An API Client for accessing promotion/campaign endpoints.
 */
internal interface PromotionsApiClient {

    /**
     * Retrofit URL-encodes promotionId before inserting it as a path segment.
     */
    @GET("/v2/users/me/campaigns/{promotionId}")
    suspend fun getPromotion(@Path("promotionId") promotionId: String): PromotionResponse

    @GET("/v2/users/me/campaigns")
    suspend fun getPromotions(): List<PromotionResponse>

    /**
     * Posts to the same path as acceptPromotionTerms, but without the confirmToken query
     * parameter.
     */
    @POST("/v2/users/me/promoCodeEntries")
    suspend fun submitPromoCode(@Body promoCodeRequest: PromoCodeRequest): PromoCodeEntryResponse

    /**
     * Accept the terms of a promotion using a confirmation token.
     *
     * @param confirmationToken The token sent as the confirmToken query parameter.
     * @param promoCodeRequest The POST body of the promo code entry.
     *
     * @return PromoCodeEntryResponse
     */
    @POST("/v2/users/me/promoCodeEntries")
    suspend fun acceptPromotionTerms(
        @Query("confirmToken") confirmationToken: String,
        @Body promoCodeRequest: PromoCodeRequest,
    ): PromoCodeEntryResponse

    /**
     * Uses the v1 path while the other campaign calls use v2, and expects no response body.
     */
    @POST("/v1/users/me/campaigns/{promotionId}/leaveRequest")
    suspend fun leavePromotion(@Path("promotionId") promotionId: String)
}
