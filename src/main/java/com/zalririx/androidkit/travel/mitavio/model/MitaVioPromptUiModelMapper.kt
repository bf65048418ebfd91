/*
 * Builds a message card UI model from fixed resources; the message is resolved to text through the
 * context, while the button label stays a resource id.
 */
package com.zalririx.androidkit.travel.mitavio.model

import android.content.Context
import com.zalririx.androidkit.R
import com.zalririx.common.model.MessageCardUiModel

class MitaVioPromptUiModelMapper(
    private val context: Context
) {

    fun createMessageCard(data: Unit): MessageCardUiModel {
        return MessageCardUiModel(
            message = context.getString(R.string.JourneyDetailsMessageCard),
            buttonTextResId = R.string.JourneyDetailsMessageCardButton,
            imageResId = R.drawable.ic_generanl_hint,
        )
    }
}
