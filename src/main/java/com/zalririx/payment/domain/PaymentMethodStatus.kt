package com.zalririx.payment.domain

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Status of the payment method.
 */
@Keep
enum class PaymentMethodStatus {
    /**
     * Payment method is authorized.
     */
    @SerializedName(value = "authorized", alternate = ["authorised"])
    AUTHORIZED,

    /**
     * Payment method is pending.
     */
    @SerializedName("pending")
    PENDING,

    /**
     * Payment method was refused for authorization.
     */
    @SerializedName("refused")
    REFUSED;

    /**
     * The empty companion lets extension functions be declared as PaymentMethodStatus.name().
     */
    companion object
}
