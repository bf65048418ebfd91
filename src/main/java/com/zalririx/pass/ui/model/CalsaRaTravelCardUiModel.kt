/*
 * Defines the closed set of travel-card shapes a pass can carry. Each is a data class that writes
 * itself into an Android Parcel by hand and rebuilds itself through its own CREATOR. HalfFare,
 * Tariff and Unknown share the same seven fields, and Zone adds a list of zone ids at the end.
 * Each writeToParcel and its matching createFromParcel must keep the same field order, because a
 * Parcel is read back in sequence with no field names.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import com.zalririx.common.domain.model.UserClassLevel

/**
 * validUntil is narrowed to non-null here, so every travel card has an end time, while
 * CalsaRaUiModel allows null.
 */
sealed interface CalsaRaTravelCardUiModel : Parcelable, PassUiModel {
    override val tariffId: String
    override val validUntil: Long

    /**
     * Variant with the seven shared fields. The two display strings sit alongside the raw
     * validFrom and validUntil longs, and all of them travel through the parcel.
     */
    data class HalfFare(
        override val id: String,
        override val tariffId: String,
        override val classLevel: UserClassLevel,
        val displayValidityStart: String,
        val displayValidityEnd: String,
        override val validFrom: Long,
        override val validUntil: Long,
    ) : CalsaRaTravelCardUiModel, Parcelable {
        /**
         * Returns 0 because only strings and longs are written, with no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Writes id, tariffId, classLevel, the two display strings, validFrom and validUntil in
         * that order. createFromParcel below reads them back one for one, so adding or moving a
         * field here without the same change there shifts every later read.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(tariffId)
                // The enum travels as its constant name, so reading depends on valueOf finding
                // that same name. A name the reading side's UserClassLevel lacks makes valueOf
                // throw IllegalArgumentException.
                writeString(classLevel.name)
                writeString(displayValidityStart)
                writeString(displayValidityEnd)
                writeLong(validFrom)
                writeLong(validUntil)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<HalfFare> =
                object : Parcelable.Creator<HalfFare> {
                    // Every readString() is forced with !!, so a null in any of the five string
                    // slots throws NullPointerException instead of building a card. The writer
                    // only ever writes non-null values here, because all the fields are non-null.
                    override fun createFromParcel(parcel: Parcel): HalfFare =
                        HalfFare(
                            id = parcel.readString()!!,
                            tariffId = parcel.readString()!!,
                            classLevel = UserClassLevel.valueOf(parcel.readString()!!),
                            displayValidityStart = parcel.readString()!!,
                            displayValidityEnd = parcel.readString()!!,
                            validFrom = parcel.readLong(),
                            validUntil = parcel.readLong(),
                        )

                    // The framework calls this when unparceling arrays, and every slot starts as
                    // null.
                    override fun newArray(size: Int): Array<HalfFare?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Has the same seven fields as HalfFare plus zoneIds. zoneIds is written after them, so the
     * shared fields keep the same positions they have in the other variants.
     */
    data class Zone(
        override val id: String,
        override val tariffId: String,
        override val classLevel: UserClassLevel,
        val displayValidityStart: String,
        val displayValidityEnd: String,
        override val validFrom: Long,
        override val validUntil: Long,
        val zoneIds: List<String>,
    ) : CalsaRaTravelCardUiModel, Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(tariffId)
                writeString(classLevel.name)
                writeString(displayValidityStart)
                writeString(displayValidityEnd)
                writeLong(validFrom)
                writeLong(validUntil)
                // writeStringList stores a count and then each entry. For example, ["z1", "z2"]
                // becomes a count of 2 followed by two strings, and an empty list round-trips as
                // empty.
                writeStringList(zoneIds)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Zone> =
                object : Parcelable.Creator<Zone> {
                    // Mirrors writeToParcel. createStringArrayList reads the count-prefixed list
                    // back as an ArrayList, and its !! can only fail if a null list was written,
                    // which the non-null zoneIds rules out.
                    override fun createFromParcel(parcel: Parcel): Zone =
                        Zone(
                            id = parcel.readString()!!,
                            tariffId = parcel.readString()!!,
                            classLevel = UserClassLevel.valueOf(parcel.readString()!!),
                            displayValidityStart = parcel.readString()!!,
                            displayValidityEnd = parcel.readString()!!,
                            validFrom = parcel.readLong(),
                            validUntil = parcel.readLong(),
                            zoneIds = parcel.createStringArrayList()!!,
                        )

                    override fun newArray(size: Int): Array<Zone?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Has the same structure as HalfFare and Unknown. Only the subclass, and so the class name
     * that writeParcelable records in CalsaRaUiModel, tells them apart after parceling.
     */
    data class Tariff(
        override val id: String,
        override val tariffId: String,
        override val classLevel: UserClassLevel,
        val displayValidityStart: String,
        val displayValidityEnd: String,
        override val validFrom: Long,
        override val validUntil: Long,
    ) : CalsaRaTravelCardUiModel, Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Uses the same seven-field order as HalfFare, with the matching reads in CREATOR below.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(tariffId)
                writeString(classLevel.name)
                writeString(displayValidityStart)
                writeString(displayValidityEnd)
                writeLong(validFrom)
                writeLong(validUntil)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Tariff> =
                object : Parcelable.Creator<Tariff> {
                    override fun createFromParcel(parcel: Parcel): Tariff =
                        Tariff(
                            id = parcel.readString()!!,
                            tariffId = parcel.readString()!!,
                            classLevel = UserClassLevel.valueOf(parcel.readString()!!),
                            displayValidityStart = parcel.readString()!!,
                            displayValidityEnd = parcel.readString()!!,
                            validFrom = parcel.readLong(),
                            validUntil = parcel.readLong(),
                        )

                    override fun newArray(size: Int): Array<Tariff?> = arrayOfNulls(size)
                }
        }
    }

    /**
     * Carries the same seven fields as Tariff, so its ids, class level and validity survive a
     * parcel round trip just as the other variants do.
     */
    data class Unknown(
        override val id: String,
        override val tariffId: String,
        override val classLevel: UserClassLevel,
        val displayValidityStart: String,
        val displayValidityEnd: String,
        override val validFrom: Long,
        override val validUntil: Long,
    ) : CalsaRaTravelCardUiModel, Parcelable {
        override fun describeContents(): Int = 0

        /**
         * Must stay in step with Unknown.CREATOR field by field, as in the other variants.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            with(dest) {
                writeString(id)
                writeString(tariffId)
                writeString(classLevel.name)
                writeString(displayValidityStart)
                writeString(displayValidityEnd)
                writeLong(validFrom)
                writeLong(validUntil)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Unknown> =
                object : Parcelable.Creator<Unknown> {
                    override fun createFromParcel(parcel: Parcel): Unknown =
                        Unknown(
                            id = parcel.readString()!!,
                            tariffId = parcel.readString()!!,
                            classLevel = UserClassLevel.valueOf(parcel.readString()!!),
                            displayValidityStart = parcel.readString()!!,
                            displayValidityEnd = parcel.readString()!!,
                            validFrom = parcel.readLong(),
                            validUntil = parcel.readLong(),
                        )

                    override fun newArray(size: Int): Array<Unknown?> = arrayOfNulls(size)
                }
        }
    }
}
