/*
 * Bridges the Adyen drop-in to the app's payment backend. handleState and handleAction serialize
 * the component data and post it through adyenServiceHandler inside coroutines launched on
 * applicationScope. Successful replies go to handleResult, which passes actions, cancellations and
 * finished results back to the drop-in. Error results and failed calls go to reportError.
 * reportError publishes a CreatePaymentMethodState error and then cancels the drop-in, so each
 * failure both notifies listeners and ends the flow. Both lateinit fields must be assigned before
 * either handler runs, or reading them throws.
 */
package com.zalririx.payment.adyen

import com.adyen.checkout.components.core.ActionComponentData
import com.adyen.checkout.components.core.PaymentComponentData
import com.adyen.checkout.dropin.DropInServiceResult
import com.zalririx.payment.service.adyen.AdyenDropInServiceBase as BaseDropInService
import app.errors2.toDomainError
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import errorcause.UnknownCause
import fingerprint.DeviceFingerprint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber
import com.adyen.checkout.components.core.PaymentComponentState
import paymenterror.AdyenException
import paymentservice.AdyenServiceHandler

class AdyenDropInService : BaseDropInService() {

    lateinit var applicationScope: CoroutineScope

    lateinit var adyenServiceHandler: AdyenServiceHandler

    private fun handleResult(dropInServiceResult: DropInServiceResult) {
        Timber.i("Adyen result: $dropInServiceResult")
        when (dropInServiceResult) {
            is DropInServiceResult.Error -> {
                Timber.w("Adyen DropInServiceResult.Error: ${dropInServiceResult.reason}")
                // An Error result is never dispatched as it is: it becomes a published domain
                // error followed by a Cancelled result.
                reportError(AdyenException(UnknownCause()), reason = dropInServiceResult.reason)
            }

            is DropInServiceResult.Action, is DropInServiceResult.Cancelled, is DropInServiceResult.Finished -> {
                dispatchResult(dropInServiceResult)
            }
        }
    }

    private fun reportError(exception: Throwable?, reason: String?) {
        Timber.d(
            exception,
            "Adyen error, ${exception?.message}, reason = $reason"
        )
        // A null exception gives a null domain error, which is still published inside Error.Other.
        val adyenError = exception?.toDomainError()
        adyenServiceHandler.publish(CreatePaymentMethodState.Error.Other(adyenError))
        dispatchResult(DropInServiceResult.Cancelled(exception?.message.orEmpty()))
    }

    override fun handleAction(actionComponentData: ActionComponentData) {
        applicationScope.launch {
            // The handler receives the serialized form of the action data, not the component
            // object itself.
            val actionDetails = ActionComponentData.SERIALIZER.serialize(actionComponentData)
            adyenServiceHandler.postActionDetails(actionDetails)
                .onSuccess { result -> handleResult(result) }
                .onFailure { cause ->
                    reportError(
                        cause,
                        "onPaymentsCall failed for ActionComponentData, " +
                                "paymentDataLength = ${actionComponentData.paymentData?.length}, " +
                                "detailsLength = ${actionComponentData.details?.length()}, "
                    )
                }
        }
    }

    override fun handleState(state: PaymentComponentState) {
        applicationScope.launch {
            val paymentDetails = PaymentComponentData.SERIALIZER.serialize(state.data)
            adyenServiceHandler.postPaymentDetails(
                paymentDetails,
                DeviceFingerprint.DEFAULT.generate(applicationContext)
            ).onSuccess { result ->
                handleResult(result)
            }.onFailure { cause ->
                reportError(
                    cause,
                    "onPaymentsCall failed for state ${state::class.simpleName}, " +
                            "isReady = ${state.isReady}, " +
                            "isValid = ${state.isValid}, " +
                            "isInputValid = ${state.isInputValid}, " +
                            "paymentMethodType = ${state.data.paymentMethod?.type}"
                )
            }
        }
    }
}
