/*
 * Holds a yes/no feedback question with an optional follow-up text question, mapped from JSON by
 * Gson field names and passed between Android components as Parcelables. JourneyFeedback writes
 * its two strings, then an optional boolean answer, then an optional FollowUp whose own fields are
 * written inline. The nested Answer types carry only responses: a required boolean, plus an
 * optional follow-up text answer. Each createFromParcel reads values in exactly the order
 * writeToParcel wrote them, because a Parcel stores no field names.
 */
package com.zalririx.androidkit.sdk.domain.journey

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep

/**
 * The property question is read from and written to the JSON key questionText, not question.
 */
@Keep
data class JourneyFeedback(
    @field:SerializedName("feedbackId")
    val feedbackId: String,

    @field:SerializedName("questionText")
    val question: String,

    @field:SerializedName("answer")
    val answer: Boolean?,

    @field:SerializedName("followUp")
    val followUp: FollowUp?,

    ) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(feedbackId)
        dest.writeString(question)
        // Nullable values are preceded by a flag: 0 for null, 1 for present
        if (answer == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean is stored as an int, so answer = false writes the pair 1, 0 and answer =
            // true writes 1, 1.
            dest.writeInt(if (answer) 1 else 0)
        }
        if (followUp == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // No class name is written before the FollowUp data, so the reader must call
            // FollowUp.CREATOR directly.
            followUp.writeToParcel(dest, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<JourneyFeedback> {
        override fun createFromParcel(parcel: Parcel): JourneyFeedback {
            // The !! throws if the parcel holds a null string here, so feedbackId and question
            // must be read in the same order they were written.
            val feedbackId = parcel.readString()!!
            val question = parcel.readString()!!
            // The flag is read first, and the value int only when the flag is nonzero: reading 1,
            // 0 gives false, and reading 0 gives null without consuming a second int.
            val answer = if (parcel.readInt()==0) null else parcel.readInt()!=0
            val followUp = if (parcel.readInt()!=0) FollowUp.CREATOR.createFromParcel(parcel) else null
            return JourneyFeedback(feedbackId, question, answer, followUp)
        }

        override fun newArray(size: Int): Array<JourneyFeedback?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Unlike the outer class, this boolean answer is required, so it is written with no presence
     * flag before it.
     */
    @Keep
    data class Answer(
        @field:SerializedName("answer")
        val answer: Boolean,

        @field:SerializedName("followUp")
        val followUp: FollowUp.Answer?,

        ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(if (answer) 1 else 0)

            if (followUp == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                followUp.writeToParcel(dest, flags)
            }
        }

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                val answer = parcel.readInt()!=0
                // The follow-up text answer is read only when the flag is nonzero, matching the
                // flag that writeToParcel writes first.
                val followUp = if (parcel.readInt() == 0) null else FollowUp.Answer.CREATOR.createFromParcel(parcel)
                return Answer(answer, followUp)
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }


    @Keep
    data class FollowUp(
        @field:SerializedName("questionText")
        val question: String,

        @field:SerializedName("answer")
        val answer: String?,

        ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(question)
            // Parcel.writeString accepts null, and readString returns it as null, so this nullable
            // answer needs no separate flag.
            dest.writeString(answer)
        }

        companion object CREATOR : Parcelable.Creator<FollowUp> {
            override fun createFromParcel(parcel: Parcel): FollowUp {
                // Only question is forced non-null here, while answer may come back null.
                val question = parcel.readString()!!
                val answer = parcel.readString()
                return FollowUp(question, answer)
            }

            override fun newArray(size: Int): Array<FollowUp?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Holds a required follow-up text answer, written as a single string.
         */
        @Keep
        data class Answer(
            @field:SerializedName("answer")
            val answer: String,

            ) : Parcelable {
            override fun describeContents(): Int {
                return 0
            }

            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(answer)
            }

            companion object CREATOR : Parcelable.Creator<Answer> {
                override fun createFromParcel(parcel: Parcel): Answer {
                    val answer = parcel.readString()!!
                    return Answer(answer)
                }

                override fun newArray(size: Int): Array<Answer?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
