/*
 * Holds one journey feedback item so it can be decoded with kotlinx.serialization and passed
 * between Android components in a Parcel: an id, a question, an optional yes/no answer and an
 * optional follow-up with a string answer. Each class writes its fields in a fixed order, and its
 * CREATOR reads them back in that same order, so the two sides must change together. Nullable
 * non-string fields get an int presence flag first. Nullable strings rely on the Parcel's own null
 * handling.
 */
package com.zalririx.common.data.journey.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * In JSON, question uses the key questionText. In a Parcel, the layout is feedbackId, question, an
 * answer flag and value, then a follow-up flag and the nested FollowUp fields.
 */
@Serializable
data class JourneyFeedbackResponse(
    val feedbackId: String,
    @SerialName("questionText") val question: String,
    val answer: Boolean?,
    val followUp: FollowUp?,
) : Parcelable {

    /**
     * Parcel layout is question then answer, both as strings. Answer may be null, but a null
     * question fails when it is read back.
     */
    @Serializable
    data class FollowUp(
        @SerialName("questionText") val question: String,
        val answer: String?,
    ) : Parcelable {

        @Serializable
        data class Answer(val answer: String) : Parcelable {
            override fun describeContents(): Int = 0

            override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
                writeString(answer)
            }

            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                    // The non-null assertion throws if the parcel held a null string at this
                    // position.
                    override fun createFromParcel(parcel: Parcel) = Answer(
                        answer = parcel.readString()!!
                    )

                    override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeString(question)
            writeString(answer)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<FollowUp> = object : Parcelable.Creator<FollowUp> {
                override fun createFromParcel(parcel: Parcel) = FollowUp(
                    question = parcel.readString()!!,
                    answer = parcel.readString()
                )

                override fun newArray(size: Int): Array<FollowUp?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * Parcel layout is answer as an int, then a presence flag, then the nested FollowUp.Answer
     * fields only when the flag is 1.
     */
    @Serializable
    data class Answer(
        val answer: Boolean,
        val followUp: FollowUp.Answer?,
    ) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
            writeInt(if (answer) 1 else 0)
            // Presence flag precedes the optional follow-up answer
            if (followUp == null) {
                writeInt(0)
            } else {
                writeInt(1)
                followUp.writeToParcel(this, flags)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Answer> = object : Parcelable.Creator<Answer> {
                // Named arguments are evaluated in the order written, so the boolean is read
                // before the flag, matching writeToParcel.
                override fun createFromParcel(parcel: Parcel) = Answer(
                    answer = parcel.readInt() != 0,
                    followUp = if (parcel.readInt() == 0) null else FollowUp.Answer.CREATOR.createFromParcel(parcel)
                )

                override fun newArray(size: Int): Array<Answer?> = arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(feedbackId)
        writeString(question)
        // Nullable values are written as a presence flag followed by the value
        if (answer == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, null writes just 0, false writes 1 then 0, and true writes 1 then 1, so
            // null and false stay distinct.
            writeInt(if (answer) 1 else 0)
        }
        if (followUp == null) {
            writeInt(0)
        } else {
            writeInt(1)
            followUp.writeToParcel(this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<JourneyFeedbackResponse> =
            object : Parcelable.Creator<JourneyFeedbackResponse> {
                override fun createFromParcel(parcel: Parcel) = JourneyFeedbackResponse(
                    feedbackId = parcel.readString()!!,
                    question = parcel.readString()!!,
                    answer = if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    followUp = if (parcel.readInt() != 0) FollowUp.CREATOR.createFromParcel(parcel) else null
                )

                override fun newArray(size: Int): Array<JourneyFeedbackResponse?> = arrayOfNulls(size)
            }
    }
}
