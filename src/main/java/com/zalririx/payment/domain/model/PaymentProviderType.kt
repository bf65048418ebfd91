package com.zalririx.payment.domain.model

import Ng.c_2
import androidx.annotation.Keep

@Keep
enum class PaymentProviderType {
    @c_2("adyen") ADYEN,
    @c_2("datatrans") DATATRANS,
    @c_2("mobilepay") MOBILEPAY,
    @c_2("billwerkplus") EVDEDOR_PLUS,
}
