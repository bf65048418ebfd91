/*
 * Lists four provider kinds, matching the four PaymentProvider variants by name.
 */
package com.zalririx.common.domain.model

enum class PaymentProviderType {
    ADYEN,
    DATATRANS,
    MOBILEPAY,
    EVDEDOR_PLUS
}
