/*
 * Checks the JSON shape of AdditionalPaymentDetailsRequest: the profile id sits at the top level
 * and the Adyen fields are nested under "request".
 */
package com.zalririx.payment.data

import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Locale

class AdditionalPaymentDetailsRequestTest {
    @Test
    fun adyenFieldsGoUnderRequestAndTheProfileStaysOnTop() {
        // Component data as Adyen would hand it, reduced to a payment method of type "scheme".
        val componentData = JSONObject().put("paymentMethod", JSONObject().put("type", "scheme"))

        val json = AdditionalPaymentDetailsRequest.create(
            "profile-1", "Merchant", "app://return", componentData, Locale.GERMANY, "CH",
        ).toJson()

        assertEquals("profile-1", json.getString("paymentProfileId"))
        val request = json.getJSONObject("request")
        assertEquals("scheme", request.getJSONObject("paymentMethod").getString("type"))
        assertEquals("Merchant", request.getString("merchantAccount"))
        assertEquals("app://return", request.getString("returnUrl"))
        // The channel is not an argument; create fills it in.
        assertEquals("Android", request.getString("channel"))
        assertEquals("CH", request.getString("countryCode"))
        // merchantAccount appears only inside "request", never beside the profile id.
        assertEquals(false, json.has("merchantAccount"))
    }
}
