/*
 * Wraps a duration, formatted by the injected DurationFormatter, as a plain-string label for the
 * UI.
 */
package checkin.presentation

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import format.DurationFormatter

class TimeLabelMapper(
    private val timeFormatter: DurationFormatter
) {
    fun toLabel(data: Long): LabelUiModel {
        return StringLabelUiModel(timeFormatter.formatDuration(data))
    }
}
