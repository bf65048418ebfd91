/*
 * Checks how AvailablePaymentMethodsRequest turns the app's accepted method types into Adyen's
 * accepted and blocked sets, and how Gson serializes the result.
 */
package com.zalririx.payment.data

import com.google.gson.Gson
import com.zalririx.common.domain.model.PaymentMethodType
import com.zalririx.common.sdk.domain.model.payment.AdyenPaymentMethodType
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class AvailablePaymentMethodsRequestTest {
    @Test
    fun everyAdyenTypeNotAcceptedIsSentAsBlocked() {
        val request = AvailablePaymentMethodsRequest.create(
            "profile-1", "Merchant", "CH",
            listOf(PaymentMethodType.VISA, PaymentMethodType.MASTER_CARD, PaymentMethodType.TWINT, PaymentMethodType.MOBILE_PAY),
            Locale.GERMANY,
        )

        val adyen = request.adyenRequest
        // VISA and MASTER_CARD both map to SCHEME and TWINT maps to TWINT, while MOBILE_PAY adds
        // nothing, so four inputs give two accepted types.
        assertEquals(setOf(AdyenPaymentMethodType.SCHEME, AdyenPaymentMethodType.TWINT), adyen.acceptedPaymentMethods)
        // Blocked is every Adyen type minus the accepted ones.
        assertEquals(AdyenPaymentMethodType.values().toSet() - adyen.acceptedPaymentMethods, adyen.blockedPaymentMethods)

        val json = Gson().toJsonTree(request).asJsonObject
        assertEquals("profile-1", json["paymentProfileId"].asString)
        // The two allowed entries match the two accepted types.
        assertEquals(2, json["request"].asJsonObject["allowedPaymentMethods"].asJsonArray.size())
        assertEquals("Android", json["request"].asJsonObject["channel"].asString)
    }
}
