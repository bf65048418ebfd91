/*
 * Enumerates the two payment providers, ADYEN and DATATRANS, as an internal type.
 */
package com.zalririx.payments.data.model

internal enum class PaymentProviderType {
  ADYEN, DATATRANS
}
