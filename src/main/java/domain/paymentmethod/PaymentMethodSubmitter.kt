/*
 * Either saves a payment method for a profile or only refreshes the payment methods when no method
 * is given. Both ids must be present before any repository call is made. A given method is first
 * turned into a draft for the account and then saved under the profile id.
 */
package domain.paymentmethod

import app.error2.ApiError
import app.errors2.ConversionException
import app.payment.PaymentMethodCreateView
import app.repository.PaymentRepository
import com.zalririx.payment.domain.model.AliasPaymentMethod
import com.zalririx.payments.data.model.PaymentApiException
import com.zalririx.payments.data.model.PaymentApiExceptionType
import payment3.PaymentMethodRejected

class PaymentMethodSubmitter(
    private val paymentMethodsRepository : PaymentMethodCreateView,
    private val paymentProfilesRepository: PaymentRepository
) {
    /*
    * Throws a ConversionException when the payment method is rejected
    * with PAYMENT_METHOD_REJECTED */
    suspend fun submit(accountId  : String?, profileId : String?, paymentKit: AliasPaymentMethod?) {
        if (accountId == null || profileId == null) {
            throw ConversionException(ApiError())
        }

        if (paymentKit == null) {
            // With a null paymentKit nothing is saved, and the result of the refresh is not
            // checked.
            paymentProfilesRepository.refreshPaymentMethods()
        } else {
            val paymentMethodDraft = paymentMethodsRepository.createPaymentMethodDraft(paymentKit,accountId)
            paymentProfilesRepository.savePaymentMethod(profileId,paymentMethodDraft).run {
                exceptionOrNull()?.let {
                    // Only a PaymentApiException of type PAYMENT_METHOD_REJECTED becomes a
                    // ConversionException. With any other result, submit returns normally.
                    if ((it is PaymentApiException )  && it.type == PaymentApiExceptionType.PAYMENT_METHOD_REJECTED) {
                        throw (ConversionException(PaymentMethodRejected()))
                    }
                }
            }
        }
    }
}
