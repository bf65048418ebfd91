/*
 * Holds a pass of type SWISS_PASS with its id, tariff, class level, validity window, CKM number
 * and travelcards, and moves it across Android Parcels. fromSdk builds it from the SDK's CalsaRa.
 * writeToParcel and CREATOR must stay in step: fields are written and read in the same order, the
 * class level comes after a presence flag, and the travelcards come after their count.
 */
package com.zalririx.androidkit.sdk.domain.pass

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.calsara.CkmNumber
import com.zalririx.sdk.api.domains.pass.CalsaRa as SdkCalsaRa
import com.zalririx.sdk.api.domains.user.ClassLevel

@Keep
class CalsaRa(
    override val id: String?,
    override val tariffId: String?,
    override val classLevel: ClassLevel?,
    override val validFrom: Instant?,
    override val validUntil: Instant?,
    val ckmNumber: CkmNumber,
    val travelcards: List<CalsaRaTravelcard>
) : Pass {

    /**
     * Used when only the CKM number is known: every optional field is null and there are no
     * travelcards.
     */
    constructor(ckmNumber: CkmNumber) : this(
        id = null,
        tariffId = null,
        classLevel = null,
        validFrom = null,
        validUntil = null,
        ckmNumber = ckmNumber,
        travelcards = emptyList()
    )

    /**
     * Not written to the Parcel; every instance, including one read back by CREATOR, gets
     * SWISS_PASS from this initializer whatever its tariffId.
     */
    override val type: PassType = PassType.SWISS_PASS

    companion object {
        const val SWISS_PASS_TARIFF_ID = "T-CH-calsara"

        @JvmField
        val CREATOR: Parcelable.Creator<CalsaRa> = object : Parcelable.Creator<CalsaRa> {
            override fun createFromParcel(parcel: Parcel): CalsaRa {
                val id = parcel.readString()
                val tariffId = parcel.readString()
                // A flag of 0 means no class level was written; otherwise the enum name follows,
                // and valueOf throws if ClassLevel has no constant of that name.
                val classLevel =
                    if (parcel.readInt() != 0) ClassLevel.valueOf(parcel.readString()!!) else null
                // CalsaRa's class loader is passed so the Parcelable classes of the validity
                // instants, CKM number and travelcards can be resolved.
                val validFrom = parcel.readParcelable<Instant?>(CalsaRa::class.java.classLoader)
                val validUntil = parcel.readParcelable<Instant?>(CalsaRa::class.java.classLoader)
                val ckmNumber =
                    parcel.readParcelable<CkmNumber?>(CalsaRa::class.java.classLoader)
                // The count comes from writeToParcel: two travelcards give the int 2 followed by
                // two parcelables, so this loop runs exactly twice.
                val travelcardCount = parcel.readInt()
                val travelcards = ArrayList<CalsaRaTravelcard?>(travelcardCount)
                for (i in 0 until travelcardCount) {
                    travelcards.add(
                        parcel.readParcelable<CalsaRaTravelcard?>(
                            CalsaRa::class.java.classLoader
                        )
                    )
                }
                // The casts drop nullability, so the CKM number and each travelcard must have been
                // written non-null.
                @Suppress("UNCHECKED_CAST")
                return CalsaRa(
                    id,
                    tariffId,
                    classLevel,
                    validFrom,
                    validUntil,
                    ckmNumber = ckmNumber as CkmNumber,
                    travelcards = travelcards as List<CalsaRaTravelcard>,
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<CalsaRa>(size)
        }

        @Suppress("UnstableApiUsage")
        fun fromSdk(sdkPass: SdkCalsaRa): CalsaRa {
            return CalsaRa(
                id = sdkPass.id(),
                tariffId = sdkPass.tariffId2()?.value(),
                classLevel = sdkPass.classLevel(),
                validFrom = sdkPass.validFrom(),
                validUntil = sdkPass.validTo(),
                ckmNumber = sdkPass.ckmNumber(),
                travelcards = sdkPass.travelcards()?.map {
                    CalsaRaTravelcard.fromSdk(it)
                } ?: listOf(),
            )
        }
    }

    /**
     * The write order here must match the read order in CREATOR.createFromParcel, or every later
     * field is read from the wrong position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(tariffId)
        // A null class level writes only 0, while a present one writes 1 and then its name, which
        // is the layout CREATOR expects.
        parcel.writeInt(if (classLevel != null) 1 else 0)
        classLevel?.let {
            parcel.writeString(it.name)
        }
        parcel.writeParcelable(validFrom, flags)
        parcel.writeParcelable(validUntil, flags)
        parcel.writeParcelable(ckmNumber, flags)
        parcel.writeInt(travelcards.size)
        travelcards.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    override fun describeContents() = 0
}
