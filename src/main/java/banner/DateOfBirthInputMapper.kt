/*
 * Maps date-of-birth settings into a date input model, combining localized strings with the
 * ContentDescriptionMapper and OptionalIndicatorMapper results. The isRequired and isEnabled flags
 * from the settings feed both the spoken label and the visible optional text.
 */
package banner

import android.content.res.Resources
import app.ui.ext.visibility
import com.zalririx.common.R as CommonResources
import com.zalririx.common.model.DateOfBirthSettings
import com.zalririx.common.ui.model.DateInputData
import format.DateFormatter

class DateOfBirthInputMapper(
  private val resources: Resources,
  private val dateFormatter: DateFormatter,
  private val contentDescriptionMapper: ContentDescriptionMapper,
  private val getOptionalDescription: OptionalIndicatorMapper
) {

  fun toDateInputData(data: DateOfBirthSettings): DateInputData {
    val dateOfBirthAccountSettingTitle =
      resources.getString(CommonResources.string.AccountSettingDateOfBirth)
    // A missing date yields empty input text rather than null, and a present date is formatted by
    // formatIso8601Date.
    val dateString = data.date?.let { date ->
      dateFormatter.formatIso8601Date(date)
    } ?: ""
    val informationDialogText =
      resources.getString(CommonResources.string.AccountSettingsHalfFareAgeInfoText)
    val dateOfBirthContentDescription = contentDescriptionMapper.buildContentDescription(
      isMandatory = data.isRequired,
      isEnable = data.isEnabled,
      description = dateOfBirthAccountSettingTitle
    )

    // Visibility comes from isAvailable alone, separate from isEnabled, so an unavailable setting
    // can be hidden while still marked enabled.
    val isVisible = data.isAvailable.visibility.value

    return DateInputData(
      label = dateOfBirthAccountSettingTitle,
      labelContentDescription = dateOfBirthContentDescription,
      text = dateString,
      helper = informationDialogText,
      optionalText = getOptionalDescription.describeOptional(
        isMandatory = data.isRequired, isEnable = data.isEnabled
      ),
      isEnabled = data.isEnabled,
      visibility = isVisible
    )
  }
}
