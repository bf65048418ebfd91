/*
 * Carries a user's feedback, made of a comment and a correctness flag, as a Parcelable whose Gson
 * names are "comment" and "correct". fromSdk maps the SDK UserFeedback and replaces a null comment
 * with an empty string, so comment is never null.
 */
package com.zalririx.androidkit.sdk.domain.journey

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class UserFeedback (
    @SerializedName("comment") val comment: String,
    @SerializedName("correct") val isCorrect: Boolean,
): Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserFeedback> = ParcelCreator()

        fun fromSdk(sdkUserFeedback: com.zalririx.sdk.api.domains.journey.UserFeedback): UserFeedback =
            UserFeedback(
                sdkUserFeedback.comment().orEmpty(),
                sdkUserFeedback.correct(),
            )

    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(comment)
        // The Boolean is stored as an int, 1 for true and 0 for false. createFromParcel treats any
        // non-zero value as true.
        parcel.writeInt(if (isCorrect) 1 else 0)
    }

    class ParcelCreator : Parcelable.Creator<UserFeedback> {
        override fun createFromParcel(parcel: Parcel) = UserFeedback(
            comment = parcel.readString()!!,
            isCorrect = parcel.readInt() != 0,
        )

        override fun newArray(size: Int): Array<UserFeedback?> = arrayOfNulls(size)
    }

}
