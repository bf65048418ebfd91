/*
 * Builds one Gson with the app's custom adapters and checks each on a well-formed body and on a
 * malformed or unknown one. Polymorphic types are chosen by their "type" field. An unknown value
 * falls back to a placeholder subtype for credit items and post steps, or to null for payment
 * providers. A missing type throws JsonParseException. The tests share only the gson field and
 * build their own JSON, so their order does not matter.
 */
package com.zalririx.common.adapters.json

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import app.solneno.GenericNotFoundDialog
import com.zalririx.common.sdk.data.storage.SupportBackOfficeDtoTypeAdapter
import com.zalririx.common.sdk.domain.model.SupportBackOfficeDto
import com.zalririx.common.sdk.domain.model.ZalririxSolneNoDto
import com.zalririx.common.utils.ErrorDescription
import com.zalririx.common.sdk.domain.model.MgmCampaignAmount
import com.zalririx.common.sdk.domain.model.creditHistory.CreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.UnimplementedCreditItem
import com.zalririx.common.sdk.domain.model.creditHistory.VoucherAddedCreditItem
import com.zalririx.common.sdk.domain.model.payment.AdyenPaymentProvider
import com.zalririx.common.sdk.domain.model.payment.DatatransPaymentProvider
import com.zalririx.common.sdk.domain.model.payment.PaymentMethodType
import com.zalririx.common.sdk.domain.model.payment.PaymentProvider
import com.zalririx.common.sdk.domain.model.promotion.PromoCodeEntry
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.net.URL

/** The app's Gson, registered as the app module registers it, on good and malformed bodies. */
class GsonAdaptersTest {
    /**
     * Gson matches these registrations by exact class, so the tests pass the base types
     * (CreditItem, PaymentProvider, PromoCodeEntry.Confirm) to fromJson to reach the adapter
     * registered for them.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapter(Instant::class.java, InstantTypeAdapter())
        .registerTypeAdapter(CommunityId::class.java, CommunityIdAdapter())
        .registerTypeAdapter(PromoCodeEntry.Confirm::class.java, PromoCodeEntryConfirmTypeAdapter())
        .registerTypeAdapter(PromoCodeEntry.PostStep::class.java, PromoCodeEntryPostStepTypeAdapter())
        .registerTypeAdapter(PaymentProvider::class.java, PaymentProviderTypeAdapter())
        .registerTypeAdapter(CreditItem::class.java, CreditItemTypeAdapter())
        .registerTypeAdapter(MgmCampaignAmount::class.java, MgmCampaignAmountTypeAdapter())
        .registerTypeAdapter(SupportBackOfficeDto::class.java, SupportBackOfficeDtoTypeAdapter())
        .registerTypeAdapter(ErrorDescription::class.java, ErrorDescriptionAdapter())
        .create()

    /**
     * One body carries the fields of every credit item subtype, so only the type value changes
     * which subtype comes back; createdAt 1500 and timestamp 2500 are epoch milliseconds for the
     * instant adapter.
     */
    private fun creditItem(type: String) = """{"type":"$type","amount":500,"createdAt":1500,
        "currency":"CHF","description":"d","id":"i","timestamp":2500,"userId":"u",
        "campaignId":"c","voucherId":"v"}"""

    @Test
    fun creditItemsAreReadByTheirTypeAndUnknownTypesStillParse() {
        val added = gson.fromJson(creditItem("voucherAdded"), CreditItem::class.java)
        assertTrue(added is VoucherAddedCreditItem)
        added as VoucherAddedCreditItem
        assertEquals("v", added.voucherId)
        // The numeric createdAt 1500 comes back as the instant 1.5 seconds after the epoch.
        assertEquals(Instant.ofEpochMilli(1500), added.createdAt)

        // An unrecognised type still yields an object of the placeholder subtype, rather than null
        // or an exception.
        assertTrue(gson.fromJson(creditItem("somethingNew"), CreditItem::class.java) is UnimplementedCreditItem)
    }

    @Test(expected = JsonParseException::class)
    fun aCreditItemWithoutTypeIsRefused() {
        // Without a type field there is nothing to choose the subtype by, and the read throws.
        gson.fromJson("""{"amount":500,"currency":"CHF"}""", CreditItem::class.java)
    }

    @Test
    fun campaignAmountIsReadFlatOrNestedAndDroppedWithoutAmount() {
        // 50000 is read as 5.0, a factor of 10,000, both for this flat number and for the object
        // wrapping it below.
        assertEquals(5.0, gson.fromJson("""{"amount":50000,"currency":"CHF"}""", MgmCampaignAmount::class.java).amount.toDouble(), 0.0)
        // An amount nested as an object's only value is still found, while a currency given as an
        // object rather than a string becomes null.
        val nested = gson.fromJson("""{"amount":{"a":50000},"currency":{"x":1}}""", MgmCampaignAmount::class.java)
        assertEquals(5.0, nested.amount.toDouble(), 0.0)
        assertNull(nested.currency)
        // A non-numeric amount turns the whole value into null instead of throwing.
        assertNull(gson.fromJson("""{"amount":"many","currency":"CHF"}""", MgmCampaignAmount::class.java))
    }

    @Test
    fun paymentProvidersAreReadByTypeAndWrittenWithIt() {
        val datatrans = gson.fromJson(
            """{"type":"datatrans","merchantId":"m","currency":"CHF","paymentMethodTypes":["VISA","TWINT"]}""",
            PaymentProvider::class.java,
        )
        // Data class equality compares every field, so the list order VISA then TWINT and the
        // trailing null must match what the adapter reads.
        assertEquals(DatatransPaymentProvider("m", "CHF", listOf(PaymentMethodType.VISA, PaymentMethodType.TWINT), null), datatrans)
        assertTrue(gson.fromJson("""{"type":"adyen","merchantId":"m","currency":"EUR","paymentMethodTypes":[]}""", PaymentProvider::class.java) is AdyenPaymentProvider)
        // An unknown provider type yields null, unlike credit items, which fall back to a
        // placeholder subtype.
        assertNull(gson.fromJson("""{"type":"other","merchantId":"m"}""", PaymentProvider::class.java))

        // Writing through the base type goes through the adapter, which puts the type
        // discriminator back, so the tree reads back equal.
        val written = gson.toJsonTree(datatrans, PaymentProvider::class.java).asJsonObject
        assertEquals("datatrans", written["type"].asString)
        assertEquals(datatrans, gson.fromJson(written, PaymentProvider::class.java))
    }

    @Test
    fun promoCodeStepsAreReadByTypeAndRefusedWithoutOne() {
        val entry = gson.fromJson(
            """{"promoCode":"P","confirm":{"type":"confirmHtml","token":"t","url":"https://x.example/c",
            "confirmButton":"join","requiresAcceptingConditions":true},
            "postSteps":[{"type":"openBrowser","url":"https://x.example/p"},{"type":"later"}]}""",
            PromoCodeEntry::class.java,
        )
        assertTrue(entry.confirm is PromoCodeEntry.Confirm.ConfirmHtml)
        assertEquals(PromoCodeEntry.ConfirmButtonType.JOIN, (entry.confirm as PromoCodeEntry.Confirm.ConfirmHtml).confirmButton)
        // The second step has a type the adapter does not know and is kept as
        // UnimplementedPostStep, so the list keeps both entries in order.
        val steps = entry.postSteps!!
        assertEquals(PromoCodeEntry.PostStep.PostStepBrowser(URL("https://x.example/p")), steps[0])
        assertTrue(steps[1] is PromoCodeEntry.PostStep.UnimplementedPostStep)

        // Reading Confirm directly without a type throws; runCatching lets the test check the
        // exception class.
        val failure = runCatching { gson.fromJson("""{"token":"t"}""", PromoCodeEntry.Confirm::class.java) }
        assertTrue(failure.exceptionOrNull() is JsonParseException)
    }

    @Test
    fun instantsAndCommunityIdsTravelAsBareValues() {
        // An instant is read from a quoted millisecond string and written as a bare number, while
        // a community id round-trips as a plain JSON string rather than an object.
        assertEquals(Instant.ofEpochMilli(1500), gson.fromJson("\"1500\"", Instant::class.java))
        assertEquals("1500", gson.toJson(Instant.ofEpochMilli(1500), Instant::class.java))
        assertEquals("\"zvv\"", gson.toJson(gson.fromJson("\"zvv\"", CommunityId::class.java), CommunityId::class.java))
        // Text that is neither milliseconds nor a time fails to parse.
        assertTrue(runCatching { gson.fromJson("\"soon\"", Instant::class.java) }.isFailure)
    }

    @Test
    fun backendErrorsAreReadForTheirDialogAndANullMessageIsRefused() {
        val notFound = gson.fromJson("""{"status":404,"code":50462720,"message":"pass not found","data":{"id":"p"}}""", ErrorDescription::class.java)
        assertEquals(ErrorDescription(50462720, "pass not found", 404), notFound)
        // For this 404 description, toErrorReport returns the generic not-found dialog.
        assertTrue(notFound.toErrorReport() is GenericNotFoundDialog)
        // An explicit null message is refused with JsonSyntaxException, a subclass of
        // JsonParseException, instead of being read into the field.
        assertTrue(runCatching { gson.fromJson("""{"code":1,"message":null}""", ErrorDescription::class.java) }.exceptionOrNull() is JsonSyntaxException)
    }

    @Test
    fun aStoredSolneNoReadsBackWithItsSupportBackOfficeAndOneWithoutTypeIsRefused() {
        // The stored form round-trips through toJson and fromJson, which needs the support back
        // office adapter to write a type it can read back.
        val stored = ZalririxSolneNoDto("s1", "zvv", "c", 10, null, null, SupportBackOfficeDto.ZendeskSupportBackOfficeDto("k"))
        assertEquals(stored, gson.fromJson(gson.toJson(stored), ZalririxSolneNoDto::class.java))
        // A nested support back office without its type makes the whole stored value fail to read.
        val failure = runCatching { gson.fromJson("""{"clientId":"c","supportBackOffice":{"dispatchKey":"k"}}""", ZalririxSolneNoDto::class.java) }
        assertTrue(failure.exceptionOrNull() is JsonParseException)
    }
}
