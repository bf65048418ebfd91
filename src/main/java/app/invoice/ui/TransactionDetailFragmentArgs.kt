/*
 * Holds the transaction detail screen's single argument, an InvoiceTransactionData, and rebuilds
 * it from a Bundle. Equality, hash and string form all delegate to that one value. fromBundle
 * requires the "invoiceTransaction" key to be present with a non-null value, and the type to be
 * Parcelable or Serializable; otherwise it throws.
 */
package app.invoice.ui

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import java.io.Serializable

class TransactionDetailFragmentArgs(
    val invoiceTransaction: com.zalririx.androidkit.sdk.domain.InvoiceTransactionData
) : NavArgs {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TransactionDetailFragmentArgs) return false

        if (invoiceTransaction != other.invoiceTransaction) return false

        return true
    }

    override fun hashCode(): Int {
        var result = invoiceTransaction.hashCode()
        return result
    }

    override fun toString(): String {
        return "TransactionDetailFragmentArgs(" +
                "invoiceTransaction=$invoiceTransaction" +
                ")"
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TransactionDetailFragmentArgs {
            // Sets the bundle's class loader to this app's loader, so the stored Parcelable or
            // Serializable can be unmarshalled into app classes.
            bundle.classLoader = TransactionDetailFragmentArgs::class.java.classLoader
            val __invoiceTransaction : com.zalririx.androidkit.sdk.domain.InvoiceTransactionData?
            if (bundle.containsKey("invoiceTransaction")) {
                // This check is on the declared class, not the stored value. If the class is
                // neither Parcelable nor Serializable, the method throws
                // UnsupportedOperationException before reading anything.
                if (Parcelable::class.java.isAssignableFrom(com.zalririx.androidkit.sdk.domain.InvoiceTransactionData::class.java) || Serializable::class.java.isAssignableFrom(com.zalririx.androidkit.sdk.domain.InvoiceTransactionData::class.java)) {
                    __invoiceTransaction =
                        bundle.get("invoiceTransaction") as com.zalririx.androidkit.sdk.domain.InvoiceTransactionData?
                } else {
                    throw UnsupportedOperationException(com.zalririx.androidkit.sdk.domain.InvoiceTransactionData::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but holds null is rejected with IllegalArgumentException,
                // so the constructor never receives null.
                if (__invoiceTransaction == null) {
                    throw IllegalArgumentException("Argument \"invoiceTransaction\" is marked as non-null but was passed a null value.")
                }
            } else {
                // A missing key fails the same way, because the argument has no default.
                throw IllegalArgumentException("Required argument \"invoiceTransaction\" is missing and does not have an android:defaultValue")
            }
            return TransactionDetailFragmentArgs(__invoiceTransaction)
        }
    }
}
