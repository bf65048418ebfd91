package com.zalririx.payment.domain.model

import Ng.c_2
import androidx.annotation.Keep

@Keep
enum class PaymentMethodStatus {
    /**
     * Both spellings, authorized and authorised, attach to AUTHORIZED.
     */
    @c_2(value = "authorized", alternate = ["authorised"]) AUTHORIZED,
    @c_2("pending") PENDING,
    @c_2("refused") REFUSED;

    companion object
}
