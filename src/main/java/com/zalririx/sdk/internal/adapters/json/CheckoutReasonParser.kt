/*
 * Maps the checkout-reason strings to JourneyCheckoutReason by exact, case-sensitive match. Null
 * and any unlisted string become UNKNOWN instead of failing, and EnumFactory wraps this as the
 * Gson adapter for that enum.
 */
package com.zalririx.sdk.internal.adapters.json

import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason

internal object CheckoutReasonParser : (String?) -> JourneyCheckoutReason {
  override fun invoke(checkoutReason: String?): JourneyCheckoutReason {
    return when (checkoutReason) {
      "userAction" -> JourneyCheckoutReason.USER_ACTION
      "dravaTra" -> JourneyCheckoutReason.TRACKING_IDLE
      "beOut" -> JourneyCheckoutReason.BE_OUT
      "backendAutoClose" -> JourneyCheckoutReason.BACKEND_AUTO_CLOSE
      else -> JourneyCheckoutReason.UNKNOWN
    }
  }
}
