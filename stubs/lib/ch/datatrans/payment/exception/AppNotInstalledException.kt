// Stands in for the Datatrans SDK's failure when a payment method's app is missing (the Datatrans SDK is not served here).
package ch.datatrans.payment.exception

import ch.datatrans.payment.paymentmethods.PaymentMethodType

class AppNotInstalledException(val paymentMethodType: PaymentMethodType) :
    TransactionException("The app of $paymentMethodType is not installed")
