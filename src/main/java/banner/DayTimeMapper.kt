/*
 * Wraps the text that TimeFormatter produces for a millisecond timestamp into a DayTimeUiModel.
 */
package banner

import com.zalririx.common.model.DayTimeUiModel
import format.TimeFormatter

class DayTimeMapper(
  private val formatter: TimeFormatter
) {

  fun toDayTimeUiModel(dateTimeMillis: Long): DayTimeUiModel {
    return DayTimeUiModel(
      timeValue = formatter.formatTime(dateTimeMillis)
    )
  }
}
