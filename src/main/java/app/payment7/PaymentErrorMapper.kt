/*
 * Turns the error currently held by the injected PaymentMethodCreateView into an ErrorMessage that
 * can be shown. toPaymentError reads that error once and picks a message for each error kind.
 * Refused payments go through mapRefusalReason, which sorts each RefusalReason into a
 * PaymentRefusalReason group or, failing that, a generic API error dialog. The context is used
 * only to build the MobilePay-not-installed message.
 */
package app.payment7

import android.content.Context
import app.error2.ErrorMessage
import app.solneno.GenericApiErrorDialog
import app.mobilepay.MobilePayNotInstalledError
import app.payment.PaymentMethodCreateView
import com.zalririx.payment.data.RefusalReason
import com.zalririx.payment.domain.model.CreatePaymentMethodState
import payment3.PaymentRefusalReason
import payment3.TwintNotInstalledError

class PaymentErrorMapper(
    private val paymentMethodsRepository: PaymentMethodCreateView,
    private val context: Context,
) {

    fun toPaymentError(): ErrorMessage {
        // The when returns a value and has no else branch, so it must cover every Error subtype.
        // An Other error shows its own report when it is non-null and the generic dialog
        // otherwise.
        return when (val error = paymentMethodsRepository.error) {
            CreatePaymentMethodState.Error.TWINTNotInstalled -> TwintNotInstalledError()
            is CreatePaymentMethodState.Error.Other -> error.report ?: GenericApiErrorDialog()
            is CreatePaymentMethodState.Error.Refused -> mapRefusalReason(error.reason)
            is CreatePaymentMethodState.Error.MobilePayNotInstalled -> MobilePayNotInstalledError(context)
        }
    }

    /**
     * This when is also exhaustive with no else branch, so a new RefusalReason will not compile
     * until it is placed in a group. For example, ExpiredCard maps to PaymentRefusedByProvider,
     * while Fraud falls into the last group and yields a GenericApiErrorDialog.
     */
    private fun mapRefusalReason(reason: RefusalReason): ErrorMessage = when (reason) {
        RefusalReason.InvalidCardNumber,
        RefusalReason.InvalidPin,
        RefusalReason.PinTriesExceeded,
        RefusalReason.PinValidationNotPossible,
        RefusalReason.CVCDeclined,
        RefusalReason.AVSDeclined,
        -> PaymentRefusalReason.PaymentRefusedIncorrectDetails

        RefusalReason.Refused,
        RefusalReason.Referral,
        RefusalReason.AcquirerError,
        RefusalReason.BlockedCard,
        RefusalReason.ExpiredCard,
        RefusalReason.NotEnoughBalance,
        RefusalReason.TransactionNotPermitted,
        RefusalReason.RestrictedCard,
        -> PaymentRefusalReason.PaymentRefusedByProvider

        RefusalReason.NotSupported -> PaymentRefusalReason.PaymentRefusedNotSupported

        RefusalReason.Cancelled,
        RefusalReason.ShopperCancelled,
        RefusalReason.RevocationOfAuth,
        RefusalReason.ContactlessFallback,
        -> PaymentRefusalReason.PaymentRefusedOperationCancelled

        // These reasons all need further input from the card or the shopper, such as an online or
        // mobile PIN or a missing account type.
        RefusalReason.CardRequiresOnlinePin,
        RefusalReason.NoCheckingAccountAvailableOnCard,
        RefusalReason.NoSavingsAccountAvailableOnCard,
        RefusalReason.MobilePinRequired,
        -> PaymentRefusalReason.PaymentRefusedAdditionalInfo

        // None of these reasons has its own message, and each one builds a new generic dialog
        // instance.
        RefusalReason.InvalidAmount,
        RefusalReason.IssuerUnavailable,
        RefusalReason.NotAuthenticated3D,
        RefusalReason.AcquirerFraud,
        RefusalReason.Fraud,
        RefusalReason.NotSubmitted,
        RefusalReason.FraudCancelled,
        RefusalReason.DeclinedNonGeneric,
        RefusalReason.WithdrawalAmountExceeded,
        RefusalReason.WithdrawalCountExceeded,
        RefusalReason.IssuerSuspectedFraud,
        RefusalReason.AuthenticationRequired,
        RefusalReason.RReqNotReceivedFromDS,
        -> GenericApiErrorDialog()
    }
}
