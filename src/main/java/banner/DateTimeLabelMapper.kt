/*
 * Formats a millisecond timestamp as a short date and time, using the default locale and time
 * zone.
 */
package banner

import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringLabelUiModel
import java.text.DateFormat

class DateTimeLabelMapper {

  fun formatDateTime(dateTime: Long): LabelUiModel =
    StringLabelUiModel(
      (DateFormat.getDateTimeInstance(
        DateFormat.SHORT,
        DateFormat.SHORT
      )).format(dateTime)
    )
}
