/*
 * Classifies a chosen valid-until time as valid, missing or expired for a pass meta model. The
 * result is compared against the current clock, so it can change as time passes.
 */
package app.pass.mapper

import com.zalririx.pass.ui.model.PassMetaUiModel
import com.zalririx.pass.ui.model.PassValidationState
import java.time.Instant

class PassValidationStateMapper {
    private fun computeValidationState(
        model: PassMetaUiModel?,
        selectedValidUntil: Long?
    ): PassValidationState {
        val noValidityRestrictions = model is PassMetaUiModel.Generic && !model.hasValidTo

        return if (noValidityRestrictions) {
            PassValidationState.Valid
        } else if (selectedValidUntil == null) {
            PassValidationState.Empty
        } else {
            val selectedValidUntilDate =
                Instant.ofEpochMilli(selectedValidUntil)
            // toEpochMilli rounds now down to whole milliseconds, so it can equal a
            // millisecond-based selection.
            val currentDate = Instant.ofEpochMilli(Instant.now().toEpochMilli())
            // Expired only when the chosen instant lies strictly before now: with now at 1000 ms,
            // 999 is Expired while 1000 and 1001 stay Valid.
            if (selectedValidUntilDate != currentDate && !selectedValidUntilDate.isAfter(currentDate)) {
                PassValidationState.Expired
            } else {
                PassValidationState.Valid
            }
        }
    }

    fun getValidationState(
        model: PassMetaUiModel?,
        selectedValidUntil: Long?
    ): PassValidationState {
        return computeValidationState(model, selectedValidUntil)
    }
}
