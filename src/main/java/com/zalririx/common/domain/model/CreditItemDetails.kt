/*
 * Defines the closed set of extra details a credit item can carry: a voucher added, a voucher
 * expired, or an invoice payment. Because the interface is sealed, a when over it can be
 * exhaustive without an else branch. Each variant's equality checks its single field and its own
 * class.
 */
package com.zalririx.common.domain.model

sealed interface CreditItemDetails {

    class VoucherAdded(
        val appliqInstanceId: String?
    ) : CreditItemDetails {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // The class check keeps VoucherAdded and VoucherExpired apart even when they hold the
            // same appliqInstanceId, although both then hash to the same value.
            if (other !is VoucherAdded) return false

            if (appliqInstanceId != other.appliqInstanceId) return false

            return true
        }

        override fun hashCode(): Int {
            // A null appliqInstanceId hashes to 0.
            return appliqInstanceId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "VoucherAdded(" +
                    "appliqInstanceId=$appliqInstanceId)"
        }

    }

    class VoucherExpired(
        val appliqInstanceId: String?
    ) : CreditItemDetails {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VoucherExpired) return false

            if (appliqInstanceId != other.appliqInstanceId) return false

            return true
        }

        override fun hashCode(): Int {
            return appliqInstanceId?.hashCode() ?: 0
        }

        override fun toString(): String {
            return "VoucherExpired(" +
                    "appliqInstanceId=$appliqInstanceId)"
        }

    }

    class InvoicePayment(
        val transactionId: TransactionId
    ) : CreditItemDetails {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is InvoicePayment) return false

            if (transactionId != other.transactionId) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash is just the transaction id's own hash.
            return transactionId.hashCode()
        }

        override fun toString(): String {
            return "InvoicePayment(" +
                    "transactionId=$transactionId)"
        }

    }

}
