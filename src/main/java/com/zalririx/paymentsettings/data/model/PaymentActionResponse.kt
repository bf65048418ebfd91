/*
 * Models payment action payloads read from JSON, where the "type" field picks one of three
 * subclasses by its serial name.
 */
package com.zalririx.paymentsettings.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

/**
 * For example, {"type":"addPaymentMethod","paymentProfileId":"p1"} decodes to
 * AddPaymentMethod("p1", "available"), because a missing actionState takes its default.
 */
@Serializable
@JsonClassDiscriminator("type")
sealed class PaymentActionResponse {
    @Serializable
    @SerialName("addPaymentMethod")
    data class AddPaymentMethod(
        val paymentProfileId: String,
        val actionState: String = "available"
    ) : PaymentActionResponse()


    /**
     * Has the same fields as AddPaymentMethod, so only the "type" value tells the two apart.
     */
    @Serializable
    @SerialName("connectHalbtaxPlus")
    data class ConnectHalbtaxPlus(
        val paymentProfileId: String,
        val actionState: String = "available"
    ) : PaymentActionResponse()



    /**
     * Every field except expiryDate must be present; a missing expiryDate decodes as null.
     */
    @Serializable
    @SerialName("openPaymentMethodDetails")
    data class OpenPaymentMethodDetails(
        val title: String,
        val paymentProfileId: String,
        val paymentMethodId: String,
        val expiryDate: String? = null,
        val addedOn : String,
        val makePrimaryState : String,
        val deletionState : String,
        val isCheckBalanceAvailable : Boolean
    ):PaymentActionResponse()
}
