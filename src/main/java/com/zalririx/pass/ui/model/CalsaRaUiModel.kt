/*
 * Holds one pass together with its travel cards and parcels it by hand. Each nullable field is
 * encoded as an int presence flag followed by its value. Nested cards go through writeParcelable,
 * which records each card's class so the matching variant's CREATOR rebuilds it. The write order
 * and the read order in CREATOR must match exactly.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.common.domain.model.UserClassLevel

class CalsaRaUiModel(
    override val id: String?,
    override val tariffId: String,
    override val validFrom: Long?,
    override val validUntil: Long?,
    val ckmNumber: String?,
    val travelcards: List<CalsaRaTravelCardUiModel>,
    override val classLevel: UserClassLevel?,
) : PassUiModel, Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(id)
            writeString(tariffId)
            // A flag of 0 means null with no long following, and 1 means a long follows. For
            // example, validFrom = 1000 writes 1 then 1000, while null writes only 0.
            validFrom.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            validUntil.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeLong(it)
                }
            }
            // readNumber must consume exactly what writeNumber wrote, or every read after it is
            // misaligned.
            CkmNumberParceler.writeNumber(ckmNumber, dest, flags)
            // The count comes first so the reader knows how many cards to read. An empty list
            // writes only 0.
            writeInt(travelcards.size)
            travelcards.forEach { writeParcelable(it, flags) }
            // Uses the same flag scheme, with the enum name as the value.
            classLevel.also {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    writeString(it.name)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalsaRaUiModel> =
            object : Parcelable.Creator<CalsaRaUiModel> {
                override fun createFromParcel(parcel: Parcel): CalsaRaUiModel =
                    CalsaRaUiModel(
                        id = parcel.readString(),
                        tariffId = parcel.readString()!!,
                        validFrom = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        validUntil = parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                        ckmNumber = CkmNumberParceler.readNumber(parcel),
                        travelcards =
                            @Suppress("UNCHECKED_CAST")
                            (
                                buildList<CalsaRaTravelCardUiModel?> {
                                    // Passing CalsaRaUiModel's class loader lets readParcelable
                                    // load the recorded card subclass. readParcelable returns a
                                    // nullable type, which is why the list is built as nullable
                                    // and then cast.
                                    repeat(parcel.readInt()) {
                                        add(
                                            parcel.readParcelable<CalsaRaTravelCardUiModel>(
                                                CalsaRaUiModel::class.java.classLoader,
                                            ),
                                        )
                                    }
                                } as List<CalsaRaTravelCardUiModel>
                            ),
                        classLevel = parcel.readInt().let { if (it == 0) null else UserClassLevel.valueOf(parcel.readString()!!) },
                    )

                override fun newArray(size: Int): Array<CalsaRaUiModel?> = arrayOfNulls(size)
            }
    }
}
