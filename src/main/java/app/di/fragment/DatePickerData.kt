/*
 * Holds the starting year, month and day for a date picker plus optional lower and upper bounds,
 * and flattens them into a Parcel so they can cross Android component boundaries. writeToParcel
 * and DatePickerDataCreator.createFromParcel must keep the same field order, and the CREATOR field
 * is what Parcelable lookup uses to rebuild instances. equals, hashCode and toString cover all
 * five fields.
 */
package app.di.fragment

import android.os.Parcel
import android.os.Parcelable

class DatePickerData(
    val year: Int,
    val month: Int,
    val day: Int,
    val minDate: Long?,
    val maxDate: Long?
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(year)
        dest.writeInt(month)
        dest.writeInt(day)
        // Each nullable bound is written as a presence flag, 1 followed by the long or a lone 0,
        // so a null minDate costs one int and no long.
        minDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
        maxDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: dest.writeInt(0)
    }

    class DatePickerDataCreator : Parcelable.Creator<DatePickerData> {
        override fun createFromParcel(p: Parcel): DatePickerData {
            // Arguments are read left to right, mirroring writeToParcel: three ints, then flag and
            // optional long for minDate, then the same pair for maxDate.
            return DatePickerData(
                p.readInt(),
                p.readInt(),
                p.readInt(),
                if (p.readInt() == 0) null else p.readLong(),
                if (p.readInt() == 0) null else p.readLong()
            )
        }

        override fun newArray(size: Int): Array<DatePickerData?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DatePickerData) return false

        if (year != other.year) return false
        if (month != other.month) return false
        if (day != other.day) return false
        if (minDate != other.minDate) return false
        if (maxDate != other.maxDate) return false

        return true
    }

    override fun hashCode(): Int {
        var result = year.hashCode()
        result = 31 * result + month.hashCode()
        result = 31 * result + day.hashCode()
        result = 31 * result + (minDate?.hashCode() ?: 0)
        result = 31 * result + (maxDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DatePickerData(year=$year, month=$month, day=$day, minDate=$minDate, maxDate=$maxDate)"
    }


    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DatePickerData> = DatePickerDataCreator()
    }
}
