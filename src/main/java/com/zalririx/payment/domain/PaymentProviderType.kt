package com.zalririx.payment.domain

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

/**
 * Types of payment service provider.
 */
@Keep
enum class PaymentProviderType {
    /**
     * Adyen PSP.
     */
    @SerializedName("adyen")
    ADYEN,

    /**
     * Datatrans PSP.
     */
    @SerializedName("datatrans")
    DATATRANS;

    /**
     * The empty companion lets companion-level extension functions be declared elsewhere.
     */
    companion object
}
