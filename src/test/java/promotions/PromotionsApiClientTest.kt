package promotions

import android.app.Application
import app.api.ApiClient
import app.api.RequestArgs
import app.errors2.ConversionException
import app.promo.PromoNotFoundOverlay
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.common.utils.ErrorDescription
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Redeeming a promo code: the entry on success, the promo message for a known backend error code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PromotionsApiClientTest {

    /**
     * cancel, fetch, get and post hand their callback to answer synchronously, while fetchPaged
     * never calls back. Only post records its path.
     */
    private class AnsweringApiClient(private val answer: (ApiClient.ResultCallback) -> Unit) : ApiClient {
        val paths = mutableListOf<String>()
        override fun cancel(requestArgs: RequestArgs, resultCallback: ApiClient.ResultCallback) = answer(resultCallback)
        override fun fetch(requestArgs: RequestArgs, cls: Class<*>, resultCallback: ApiClient.ResultCallback) = answer(resultCallback)
        override fun fetchPaged(requestArgs: RequestArgs, cls: Class<*>, pagedResultCallback: ApiClient.PagedResultCallback) = Unit
        override fun get(requestArgs: RequestArgs, obj: Any, cls: Class<*>, resultCallback: ApiClient.ResultCallback) = answer(resultCallback)
        override fun post(requestArgs: RequestArgs, obj: Any, cls: Class<*>, resultCallback: ApiClient.ResultCallback) {
            // Since only post records a path, a recorded path shows that the redemption went out
            // as a POST.
            paths += requestArgs.path.value
            answer(resultCallback)
        }
    }

    @Test
    fun redeemedCodeGivesTheEntry() = runBlocking {
        val entry = PromoCodeEntry("SUMMER24", null, null)
        // The callback succeeds with the prepared entry, and the client is expected to return that
        // same object.
        val client = AnsweringApiClient { it.onSuccess(entry) }

        assertEquals(entry, PromotionsApiClient(client).redeemPromoCode("SUMMER24"))
        // single() throws unless exactly one POST was made.
        assertTrue(client.paths.single().contains("v2/users/me/promoCodeEntries"))
    }

    @Test
    fun unknownCodeGivesThePromoNotFoundMessage() = runBlocking {
        // The numeric error code is the one the client is expected to map to PromoNotFoundOverlay.
        // The message and status go along with it.
        val client = AnsweringApiClient { it.onError(ErrorDescription(67240193, "not found", 404)) }

        try {
            PromotionsApiClient(client).redeemPromoCode("NOPE")
            // This is reached only if the call returns normally. The AssertionError that fail
            // throws is not a ConversionException, so the catch below lets it through.
            fail("a promo code the backend does not know must fail")
        } catch (e: ConversionException) {
            assertTrue(e.errorMessage is PromoNotFoundOverlay)
        }
    }
}
