/*
 * Holds one credit-bill transaction as an Android Parcelable, built from the SDK
 * CreditBillTransaction by fromSdk, which converts the SDK date through DomainObject.toDate.
 * writeToParcel writes the fields in a fixed order, and ParcelCreator.createFromParcel reads them
 * back in exactly that order, so the two must always change together. The type is fixed to
 * CREDIT_BILL and is never written to the parcel.
 */
package com.zalririx.androidkit.sdk.domain

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.invoice.CreditBillTransaction
import com.zalririx.sdk.api.domains.invoice.Transaction

import java.util.Date

@Keep
class CreditBillTransactionData(
    override val id: String,
    override val externalId: String,
    override val userId: String,
    override val currency: String,
    override val amount: Money,
    override val community: String,
    override val createdAt: Instant,
    override val openedAt: Instant?,
    override val settledAt: Instant?,
    override val status: Transaction.Status,
    override val date: Date?,
    val comment: String,
    val createdBy: String,
    val invoiceId: String,
) : DomainObject, Parcelable {

    /**
     * This value is not parcelled, so every instance, including one rebuilt from a parcel, gets
     * CREDIT_BILL from this initializer.
     */
    override val type: Transaction.Type = Transaction.Type.CREDIT_BILL

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CreditBillTransactionData> = ParcelCreator()

        fun fromSdk(sdkCreditTransaction: CreditBillTransaction): CreditBillTransactionData =
            CreditBillTransactionData(
                sdkCreditTransaction.id(),
                sdkCreditTransaction.externalId(),
                sdkCreditTransaction.userId(),
                sdkCreditTransaction.currency(),
                sdkCreditTransaction.amount(),
                sdkCreditTransaction.community(),
                sdkCreditTransaction.createdAt(),
                sdkCreditTransaction.openedAt(),
                sdkCreditTransaction.settledAt(),
                sdkCreditTransaction.status(),
                DomainObject.toDate(sdkCreditTransaction.date()),
                sdkCreditTransaction.comment(),
                sdkCreditTransaction.createdBy(),
                sdkCreditTransaction.invoiceId(),
            )
    }

    override fun describeContents(): Int = 0

    /**
     * Each write here pairs with the read at the same position in createFromParcel. Reordering,
     * adding or removing a write on one side only shifts every later field and corrupts the
     * result.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(externalId)
        parcel.writeString(userId)
        parcel.writeString(currency)
        // Money goes through the MoneyParcel helper, and createFromParcel reads it back with
        // MoneyParcel.read in this same slot.
        MoneyParcel.write(amount, parcel, flags)
        parcel.writeString(community)
        parcel.writeParcelable(createdAt, flags)
        // openedAt and settledAt may be null; writeParcelable accepts null, and the matching reads
        // return null without the !! used for createdAt.
        parcel.writeParcelable(openedAt, flags)
        parcel.writeParcelable(settledAt, flags)
        // Status is stored by its enum name, so renaming a constant makes parcels written before
        // the rename fail in Transaction.Status.valueOf.
        parcel.writeString(status.name)
        // date is written as a Serializable, which may be null, and is read back with a cast to
        // Date?.
        parcel.writeSerializable(date)
        parcel.writeString(comment)
        parcel.writeString(createdBy)
        parcel.writeString(invoiceId)
    }

    class ParcelCreator : Parcelable.Creator<CreditBillTransactionData> {
        override fun createFromParcel(parcel: Parcel): CreditBillTransactionData {
            // The non-null fields are read with !!, so a null in any of those slots throws
            // NullPointerException. Only openedAt, settledAt and date may come back null.
            return CreditBillTransactionData(
                id = parcel.readString()!!,
                externalId = parcel.readString()!!,
                userId = parcel.readString()!!,
                currency = parcel.readString()!!,
                amount = MoneyParcel.read(parcel),
                community = parcel.readString()!!,
                createdAt = parcel.readParcelable(CreditBillTransactionData::class.java.classLoader)!!,
                openedAt = parcel.readParcelable(CreditBillTransactionData::class.java.classLoader),
                settledAt = parcel.readParcelable(CreditBillTransactionData::class.java.classLoader),
                status = Transaction.Status.valueOf(parcel.readString()!!),
                date = parcel.readSerializable() as Date?,
                comment = parcel.readString()!!,
                createdBy = parcel.readString()!!,
                invoiceId = parcel.readString()!!,
            )
        }

        override fun newArray(size: Int): Array<CreditBillTransactionData?> = arrayOfNulls(size)
    }
}
