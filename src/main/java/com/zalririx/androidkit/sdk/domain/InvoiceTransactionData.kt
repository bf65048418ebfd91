/*
 * Holds an invoice transaction taken from the SDK model in a form that can be passed through an
 * Android Parcel. fromSdk copies each SDK field and converts the amount, date, billing account and
 * items into local types. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order, because a Parcel is read back strictly by position. The items list is written as a
 * count followed by each item with its own class information, so each item is rebuilt as its
 * concrete DomainInvoiceItem type.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.sdk.domain.model.InstantParceler
import com.zalririx.common.sdk.domain.model.Money
import com.zalririx.common.sdk.domain.model.MoneyParceler
import com.zalririx.common.sdk.domain.model.toMoney
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.InvoiceTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction
import util.date.parseToDate
import java.util.Date

@Keep
data class InvoiceTransactionData(
    val id: String,
    val externalId: String,
    val userId: String,
    val currency: String,
    val amount: Money,
    val community: String,
    val createdAt: Instant,
    val openedAt: Instant?,
    val settledAt: Instant?,
    val date: Date?,
    val status: Transaction.Status,
    val billingAccount: BillingAccount,
    val items: List<DomainInvoiceItem>
) : Parcelable {

    /**
     * This is declared in the body, not the constructor, so it is never parceled and is left out
     * of equals, hashCode and copy; every instance reports INVOICE.
     */
    val type: Transaction.Type = Transaction.Type.INVOICE

    override fun describeContents() = 0

    /**
     * Adding or reordering a field here needs the same change at the same position in
     * createFromParcel, or every later field is read from the wrong bytes.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(externalId)
        dest.writeString(userId)
        dest.writeString(currency)
        with(MoneyParceler) { amount.write(dest, flags) }
        dest.writeString(community)
        InstantParceler.writeInstant(createdAt, dest, flags)
        // openedAt and settledAt may be null here; the reading side accepts null for these two but
        // not for createdAt.
        InstantParceler.writeInstant(openedAt, dest, flags)
        InstantParceler.writeInstant(settledAt, dest, flags)
        // The Date goes through Java serialization, and a null date round-trips as null.
        dest.writeSerializable(date)
        // Status is stored by constant name, and Transaction.Status.valueOf throws when reading a
        // name that matches no constant.
        dest.writeString(status.name)
        // The billing account is written inline without class information, so the reader must call
        // BillingAccount.CREATOR directly at this point.
        billingAccount.writeToParcel(dest, flags)
        // With two items the parcel holds the int 2 followed by two parcelables, and the reader
        // loops that many times.
        dest.writeInt(items.size)
        for (item in items) {
            dest.writeParcelable(item, flags)
        }
    }

    companion object {
        fun fromSdk(sdkInvoiceTransaction: InvoiceTransaction): InvoiceTransactionData = InvoiceTransactionData(
            id = sdkInvoiceTransaction.id(),
            externalId = sdkInvoiceTransaction.externalId(),
            userId = sdkInvoiceTransaction.userId(),
            currency = sdkInvoiceTransaction.currency(),
            amount = sdkInvoiceTransaction.amount().value.toMoney(),
            community = sdkInvoiceTransaction.community(),
            createdAt = sdkInvoiceTransaction.createdAt(),
            openedAt = sdkInvoiceTransaction.openedAt(),
            settledAt = sdkInvoiceTransaction.settledAt(),
            date = sdkInvoiceTransaction.date().value.parseToDate(),
            status = sdkInvoiceTransaction.status(),
            billingAccount = BillingAccount.fromSdk(sdkInvoiceTransaction.billingAccount()),
            items = sdkInvoiceTransaction.items().mapNotNull {
                // mapNotNull drops any null result, so items can end up shorter than the SDK list.
                DomainInvoiceItem.fromSdk(it)
            }
        )

        @JvmField
        val CREATOR: Parcelable.Creator<InvoiceTransactionData> =
            object : Parcelable.Creator<InvoiceTransactionData> {
                // Each !! throws a NullPointerException if a required field reads back as null.
                override fun createFromParcel(parcel: Parcel): InvoiceTransactionData = InvoiceTransactionData(
                    id = parcel.readString()!!,
                    externalId = parcel.readString()!!,
                    userId = parcel.readString()!!,
                    currency = parcel.readString()!!,
                    amount = MoneyParceler.create(parcel)!!,
                    community = parcel.readString()!!,
                    createdAt = InstantParceler.readInstant(parcel)!!,
                    openedAt = InstantParceler.readInstant(parcel),
                    settledAt = InstantParceler.readInstant(parcel),
                    date = parcel.readSerializable() as Date?,
                    status = parcel.readString()!!.let { Transaction.Status.valueOf(it) },
                    billingAccount = BillingAccount.CREATOR.createFromParcel(parcel),
                    items = parcel.readInt().let { count ->
                        ArrayList<DomainInvoiceItem>(count).also { list ->
                            repeat(count) {
                                // The class loader is used to resolve the concrete item class
                                // recorded by writeParcelable.
                                list.add(parcel.readParcelable(InvoiceTransactionData::class.java.classLoader)!!)
                            }
                        }
                    }
                )

                override fun newArray(size: Int): Array<InvoiceTransactionData?> = arrayOfNulls(size)
            }
    }
}
