/*
 * Builds the display data for the pass valid-until date field. toDateInputData formats the
 * selected timestamp, gets a state from PassValidationStateMapper and turns it into an error
 * message through validationMessage. It hides the field for generic passes without an end date.
 * PassValidationStateMapper applies the same generic-without-end-date test and then reports Valid,
 * so a hidden field always carries an empty message.
 */
package app.pass.mapper

import android.content.res.Resources
import android.view.View
import banner.OptionalIndicatorMapper
import com.zalririx.common.ui.model.DateInputData
import com.zalririx.pass.R
import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassValidationState
import format.DateFormatter

class PassDateInputMapper(
    private val resources: Resources,
    private val dateFormatter: DateFormatter,
    private val passDataValidationMapper: PassValidationStateMapper,
    private val getOptionalDescription: OptionalIndicatorMapper
) {
    /**
     * Expired maps to its message, Valid to an empty string, Empty (the mandatory date not yet
     * picked) to null: no message shows, and save stays off.
     */
    private fun validationMessage(state: PassValidationState): String? {
        // Any state other than Expired or Empty falls through to the last branch.
        return if (state is PassValidationState.Expired) {
            resources.getString(R.string.TicketPreferencesPassExpired)
        } else if (state is PassValidationState.Empty) {
            null
        } else {
            ""
        }
    }

    /**
     * A null selectedValidUntil gives empty text and, unless the field is hidden, a null message.
     * A null model is never Generic, so in that case the field stays visible.
     */
    fun toDateInputData(model: PassMetaUiModel?, selectedValidUntil: Long?): DateInputData {
        return DateInputData(
            hint = "",
            text = selectedValidUntil?.let { dateFormatter.formatTimestamp(it) }.orEmpty(),
            label = resources.getString(R.string.ValidUntil),
            errorMessage = validationMessage(
                passDataValidationMapper.getValidationState(
                    model,
                    selectedValidUntil
                )
            ),
            optionalText = getOptionalDescription.describeOptional(true, true),
            visibility = if (model is PassMetaUiModel.Generic && !model.hasValidTo) View.GONE else View.VISIBLE
        )
    }
}
