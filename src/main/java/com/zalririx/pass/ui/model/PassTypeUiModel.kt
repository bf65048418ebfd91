/*
 * Describes the kinds of pass the UI can show as a closed set of variants. Each variant can be
 * written to an Android Parcel by hand and rebuilt through its own CREATOR. The singleton variants
 * carry no data, so they write one marker int and, when read, consume it and return the same
 * instance. Zones and Generic write their fields in a fixed order that their CREATOR must read
 * back in the same order, because a Parcel stores no field names. The types are also marked for
 * kotlinx serialization, which is a separate path that does not go through these parcel methods.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
sealed interface PassTypeUiModel : Parcelable {

    @Serializable
    object CalsaRa : PassTypeUiModel {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes one marker int that the CREATOR reads and discards; if one side stops writing
            // or reading it, every value after this one is read from the wrong offset.
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CalsaRa> = object : Parcelable.Creator<CalsaRa> {
            override fun createFromParcel(source: Parcel): CalsaRa {
                // Consumes the marker, then returns the existing object so that it stays a
                // singleton after a round trip.
                source.readInt()
                return CalsaRa
            }

            override fun newArray(size: Int): Array<CalsaRa?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    data class Zones(val zones: List<Zone>) : PassTypeUiModel {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // Writes the count first and then each Zone's own data; for example, two zones write 2
            // followed by two Zone records.
            dest.writeInt(zones.size)
            zones.forEach { it.writeToParcel(dest, flags) }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Zones> = object : Parcelable.Creator<Zones> {
                override fun createFromParcel(source: Parcel): Zones {
                    // Reads back the count that was written first and uses it to size the list; a
                    // negative count makes the ArrayList constructor throw.
                    val size = source.readInt()
                    val zones = ArrayList<Zone>(size)
                    repeat(size) {
                        // Each call moves the parcel past exactly one Zone, matching the write
                        // loop one for one.
                        zones += Zone.CREATOR.createFromParcel(source)
                    }
                    return Zones(zones)
                }

                override fun newArray(size: Int): Array<Zones?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    data class Generic(
        val id: String,
        val displayName: String,
        val hasFirstClass: Boolean,
        val hasSecondClass: Boolean,
        val hasValidTo: Boolean,
    ) : PassTypeUiModel {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(displayName)
            // Stores each flag as 1 or 0, and the reader treats any nonzero int as true.
            dest.writeInt(if (hasFirstClass) 1 else 0)
            dest.writeInt(if (hasSecondClass) 1 else 0)
            dest.writeInt(if (hasValidTo) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Generic> = object : Parcelable.Creator<Generic> {
                override fun createFromParcel(source: Parcel): Generic {
                    // Reads in the same order as writeToParcel: id, displayName, then the three
                    // flags; the !! throws if a null string comes back.
                    return Generic(
                        id = source.readString()!!,
                        displayName = source.readString()!!,
                        hasFirstClass = source.readInt() != 0,
                        hasSecondClass = source.readInt() != 0,
                        hasValidTo = source.readInt() != 0,
                    )
                }

                override fun newArray(size: Int): Array<Generic?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    @Serializable
    object Tariff : PassTypeUiModel {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Tariff> = object : Parcelable.Creator<Tariff> {
            override fun createFromParcel(source: Parcel): Tariff {
                source.readInt()
                return Tariff
            }

            override fun newArray(size: Int): Array<Tariff?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    object HalfFare : PassTypeUiModel {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<HalfFare> = object : Parcelable.Creator<HalfFare> {
            override fun createFromParcel(source: Parcel): HalfFare {
                // Discards the marker written by writeToParcel before returning the singleton.
                source.readInt()
                return HalfFare
            }

            override fun newArray(size: Int): Array<HalfFare?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Serializable
    object VvvCard : PassTypeUiModel {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }

        @JvmField
        val CREATOR: Parcelable.Creator<VvvCard> = object : Parcelable.Creator<VvvCard> {
            override fun createFromParcel(source: Parcel): VvvCard {
                // Discards the marker written by writeToParcel before returning the singleton.
                source.readInt()
                return VvvCard
            }

            override fun newArray(size: Int): Array<VvvCard?> {
                return arrayOfNulls(size)
            }
        }
    }
}
