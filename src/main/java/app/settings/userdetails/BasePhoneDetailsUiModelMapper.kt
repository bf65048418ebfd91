/*
 * Builds the UI model for the phone number field of the user details settings as a fixed,
 * read-only entry. The label, the text input and the visibility are assembled from string
 * resources and the settings, then handed to UserDetailUiModelMapper.create. The abstract class
 * keeps no state beyond its injected resources and mappers.
 */
package app.settings.userdetails

import android.content.res.Resources
import android.text.InputType
import app.ui.ext.VisibilityMapper
import banner.ContentDescriptionMapper
import banner.OptionalIndicatorMapper
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.user.model.UserDetailUiModel
import com.zalririx.androidkit.settings.account.user.model.UserDetailsSettings
import com.zalririx.common.model.LabelData
import com.zalririx.common.model.TextInputData

/**
 * Transforms [UserDetailsSettings] into [UserDetailUiModel] specific for phone number details.
 */
internal abstract class BasePhoneDetailsUiModelMapper(
    private val resources: Resources,
    private val userDetailUiModelMapper: UserDetailUiModelMapper,
    private val contentDescriptionMapper: ContentDescriptionMapper,
    private val getOptionalDescription: OptionalIndicatorMapper
) {

    /**
     * Every call gives the same presentation. Only the input text comes from userDetails.phone,
     * passed on unchanged even when null, and only the visibility comes from isPhoneNumberVisible.
     */
    fun createPhoneDetailsUiModel(userDetails: UserDetailsSettings): UserDetailUiModel {
        val phoneNumberLabelText = resources.getString(R.string.AccountSettingPhoneNumberLabel)
        val phoneNumberLabelData = LabelData(
            phoneNumberLabelText,
            contentDescription = contentDescriptionMapper.buildContentDescription(
                isMandatory = false,
                isEnable = false,
                description = phoneNumberLabelText
            ),
            isRequired = false
        )

        // The input is disabled and carries the disabled-field helper text with an empty error
        // message, so no validation message is produced for the phone.
        val phoneNumberInputData = TextInputData(
            labelData = phoneNumberLabelData,
            text = userDetails.phone,
            inputType = InputType.TYPE_CLASS_PHONE,
            hint = resources.getString(R.string.AccountSettingPhoneNumberLabel),
            optionalText = getOptionalDescription.describeOptional(isMandatory = true, isEnable = false),
            isEnabled = false,
            false,
            helper = resources.getString(R.string.FormHelperDisableField),
            errorMessage = ""
        )

        return userDetailUiModelMapper.create(
            phoneNumberLabelData,
            phoneNumberInputData,
            VisibilityMapper.fromBoolean(userDetails.isPhoneNumberVisible)
        )
    }

}
