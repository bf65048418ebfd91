/*
 * Models who a pass belongs to, either the user or a travel companion. Both are parcelled as three
 * strings in the order id, displayName, dateOfBirth. Each subtype has its own CREATOR, and readers
 * that use writeParcelable rely on the stored class name to pick it.
 */
package com.zalririx.pass.ui.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.zalririx.common.domain.model.UserDetails

@Keep
public sealed interface PassHolderUiModel : Parcelable {

    public val id: String
    public val displayName: String?
    public val dateOfBirth: String?

    public data class User(
        override val id: String,
        override val displayName: String?,
        override val dateOfBirth: String?,
    ) : PassHolderUiModel {

        // Builds a User from domain details by joining first and last name with one space, so a
        // first name A and a last name B give "A B". A null birth date stays null.
        public constructor(userDetails: UserDetails) : this(
            id = userDetails.id.value,
            displayName = listOf(userDetails.firstName, userDetails.lastName).joinToString(" "),
            dateOfBirth = userDetails.dateOfBirth?.value,
        )

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(displayName)
            dest.writeString(dateOfBirth)
        }

        override fun describeContents(): Int = 0

        public companion object {
            @JvmField
            @Suppress("unused")
            public val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
                // id is read with !!, so a parcel holding null there throws. The other two fields
                // may be null.
                override fun createFromParcel(parcel: Parcel): User = User(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                )

                override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
            }
        }
    }

    public data class TravelCompanion(
        override val id: String,
        override val displayName: String?,
        override val dateOfBirth: String?,
    ) : PassHolderUiModel {

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(displayName)
            dest.writeString(dateOfBirth)
        }

        override fun describeContents(): Int = 0

        public companion object {
            @JvmField
            @Suppress("unused")
            public val CREATOR: Parcelable.Creator<TravelCompanion> = object : Parcelable.Creator<TravelCompanion> {
                // Same layout and null rules as User. The only difference is which subtype this
                // CREATOR returns.
                override fun createFromParcel(parcel: Parcel): TravelCompanion = TravelCompanion(
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString(),
                )
                override fun newArray(size: Int): Array<TravelCompanion?> = arrayOfNulls(size)
            }
        }
    }
}
