/*
 * Turns the callback-based ApiClient into suspend functions. Each method suspends in
 * suspendCancellableCoroutine and passes a ContinuationResultHandler wrapping the continuation.
 * The continuation is cast to CancellableContinuation<Any?> so that one handler type can serve
 * every return type. Campaign reads use fetch, leaving a campaign uses cancel, and the two promo
 * code calls use post with a PromoCodeRequest body. The promo code calls also route errors through
 * PromoCodeCallback, which turns known backend error codes into a ConversionException carrying a
 * prepared message.
 */
package promotions

import app.api.ApiClient
import app.api.ContinuationCallback
import app.api.ContinuationResultHandler
import app.api.RequestArgsFactory
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.solneno.PromoCodeUserNotFoundDialog
import app.solneno.ReportMessageErrorDialog
import app.promo.PromoAlreadyUsedOverlay
import app.promo.PromoInvalidContextOverlay
import app.promo.PromoNotFoundOverlay
import app.promo.PromoOncePerAccountOverlay
import app.promo.PromoRejectedOverlay
import app.promo.PromoWrongCommunityOverlay
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeRequest
import com.zalririx.common.utils.ErrorDescription
import com.zalririx.promotion.data.model.Promotion
import com.zalririx.sdk.api.services.http.UrlQueryParam
import com.zalririx.sdk.api.services.http.UrlQueryParams
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import promotion.domain.PromotionsPort

/**
 * Communication with the backend server to fetch, join and leave campaigns.
 *
 * @see PromotionsPort interface of this API client
 */
class PromotionsApiClient(
    private val zalririxApiClient: ApiClient,
) : PromotionsPort {

    /**
     * The response is read as Array<Promotion>; PromotionsUseCase later copies it into a list.
     */
    override suspend fun getCampaigns(): Array<Promotion> =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.fetch(
                RequestArgsFactory.ofPath("v2/users/me/campaigns"),
                Array<Promotion>::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }

    /**
     * campaignId is inserted directly as the last path segment under the same endpoint that
     * getCampaigns reads.
     */
    override suspend fun getCampaign(campaignId: String): Promotion =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.fetch(
                RequestArgsFactory.ofPath("v2/users/me/campaigns/$campaignId"),
                Promotion::class.java,
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }

    /**
     * Posts to the same endpoint as redeemPromoCode but adds confirmToken as a query parameter;
     * both use PromoCodeCallback for error mapping.
     */
    override suspend fun submitPromoCode(
        promoCode: String,
        confirmToken: String
    ): PromoCodeEntry =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.post(
                RequestArgsFactory.ofPathWithParams(
                    path = "v2/users/me/promoCodeEntries",
                    params = UrlQueryParams(
                        listOf(
                            UrlQueryParam(
                                name = "confirmToken",
                                value = confirmToken
                            )
                        )
                    )
                ),
                PromoCodeRequest(promoCode),
                PromoCodeEntry::class.java,
                PromoCodeCallback(ContinuationResultHandler(continuation as CancellableContinuation<Any?>))
            )
        }

    /**
     * Uses cancel on the v1 leaveRequest path with no response class, so the suspend call
     * completes with Unit.
     */
    override suspend fun leaveCampaign(campaignId: String): Unit =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.cancel(
                RequestArgsFactory.ofPath("v1/users/me/campaigns/$campaignId/leaveRequest"),
                ContinuationResultHandler(continuation as CancellableContinuation<Any?>)
            )
        }

    /**
     * Identical to submitPromoCode except that no confirmToken query parameter is sent.
     */
    override suspend fun redeemPromoCode(promoCode: String): PromoCodeEntry =
        suspendCancellableCoroutine { continuation ->
            zalririxApiClient.post(
                RequestArgsFactory.ofPath("v2/users/me/promoCodeEntries"),
                PromoCodeRequest(promoCode),
                PromoCodeEntry::class.java,
                PromoCodeCallback(ContinuationResultHandler(continuation as CancellableContinuation<Any?>))
            )
        }

    /**
     * Wraps the shared handler so that successes pass through untouched and only errors get the
     * extra code lookup.
     */
    private class PromoCodeCallback(
        private val callback: ContinuationResultHandler,
    ) : ContinuationCallback {
        override fun onSuccess(response: Any?) {
            callback.onSuccess(response)
        }

        /**
         * The lookup is by the backend error code. For example, 67240193 resumes the caller with
         * ConversionException(PromoNotFoundOverlay()). Any code absent from the map falls through
         * to the handler's own onError.
         */
        override fun onError(error: ErrorDescription) {
            errorMappings[error.code]?.let {
                // The continuation is resumed directly through the handler's continuation, so the
                // mapped case bypasses callback.onError.
                callback.continuation.resumeWithException(ConversionException(it))
            } ?: callback.onError(error)
        }
    }

    /**
     * Within this class only PromoCodeCallback reads errorMappings, so the mapping affects only
     * the two promo code calls.
     */
    companion object {
        // Backend error codes mapped to the message shown for them
        val errorMappings: Map<Int, ErrorMessage> by lazy {
            // Built on first access through Kotlin's default synchronized lazy, then shared by
            // every callback instance.
            mapOf(
                67240192 to PromoRejectedOverlay(),
                67240193 to PromoNotFoundOverlay(),
                67240194 to PromoOncePerAccountOverlay(),
                67240195 to PromoInvalidContextOverlay(),
                67240196 to PromoWrongCommunityOverlay(),
                67240197 to PromoAlreadyUsedOverlay(),
                50561026 to PromoCodeUserNotFoundDialog(),
                196864 to ReportMessageErrorDialog()
            )
        }
    }
}
