/*
 * Assembles the personal-information section of the account settings from UserDetailsSettings and
 * a ConfigRequirement per field. map drives the flow: the phone model comes from
 * PhoneDetailsUiModelMapper, while first name, last name and email are built by private helpers.
 * Each helper derives a required flag, an error message and a visibility from its requirement.
 * Every field ends in UserDetailUiModelMapper.create, and the section is shown when any field is.
 * The class holds no state besides its injected resources and mappers, so calls are independent of
 * each other.
 */
package app.settings.userdetails

import android.content.res.Resources
import android.text.InputType
import app.ui.ext.VisibilityMapper
import banner.ContentDescriptionMapper
import banner.EmailValidationMessageMapper
import banner.OptionalIndicatorMapper
import com.zalririx.androidkit.R
import com.zalririx.androidkit.settings.account.user.model.UserDetailUiModel
import com.zalririx.androidkit.settings.account.user.model.UserDetailsSettings
import com.zalririx.androidkit.settings.account.user.model.UserDetailsUiModel
import com.zalririx.common.domain.model.ConfigRequirement
import com.zalririx.common.model.LabelData
import com.zalririx.common.model.SectionHeaderTextData
import com.zalririx.common.model.TextData
import com.zalririx.common.model.TextInputData
import com.zalririx.common.ui.model.DateInputData
import com.zalririx.common.ui.model.Visibility
import java.util.regex.Pattern
import timber.log.Timber
import android.util.Patterns

/**
 * Transforms [UserDetailsSettings] into [UserDetailsUiModel].
 */
internal class UserDetailsUiModelMapper(
    private val resources: Resources,
    private val userDetailUiModelMapper: UserDetailUiModelMapper,
    private val contentDescriptionMapper: ContentDescriptionMapper,
    private val getOptionalDescription: OptionalIndicatorMapper,
    private val userPhoneDetailsUiModelMapper: PhoneDetailsUiModelMapper,
    private val emailValidationMapper: EmailValidationMessageMapper
) {

    /**
     * readOnly and the settings' enabled flag act separately. The label's content description and
     * optional marker follow only isEnabled, while the input is editable only when isEnabled is
     * true and readOnly is false.
     */
    private fun createEmailUiModel(
        userDetails: UserDetailsSettings,
        emailRequirement: ConfigRequirement,
        readOnly: Boolean
    ): UserDetailUiModel {
        val isRequired = emailRequirement == ConfigRequirement.REQUIRED

        // Only read-only mode shows the disabled-field helper; otherwise the helper is null.
        val emailRequirementWritten = if (readOnly) {
            resources.getString(R.string.FormHelperDisableField)
        } else {
            null
        }

        val labelText = resources.getString(R.string.AccountSettingEmail)
        val placeholderText = resources.getString(R.string.EmailAuthenticationInputPlaceholder)
        val labelData = LabelData(
            labelText,
            contentDescription = contentDescriptionMapper.buildContentDescription(
                isMandatory = isRequired,
                isEnable = userDetails.isEnabled,
                description = labelText
            ),
            isRequired = isRequired
        )

        // Validation of the email text goes to EmailValidationMessageMapper with the platform
        // email pattern, not to getValidationError below.
        val invalidValuePromptMessage = emailValidationMapper
            .getValidationMessage(emailRequirement, userDetails.email, Patterns.EMAIL_ADDRESS)

        val inputData = TextInputData(
            labelData = labelData,
            text = userDetails.email,
            inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
            hint = placeholderText,
            optionalText = getOptionalDescription.describeOptional(isRequired, userDetails.isEnabled),
            isEnabled = userDetails.isEnabled && !readOnly,
            false,
            helper = emailRequirementWritten,
            errorMessage = invalidValuePromptMessage,
        )

        // The email is visible only when the requirement is not NOT_AVAILABLE and the settings
        // flag allows it. For example, OPTIONAL with isEmailVisible false gives hidden.
        val email = emailRequirement != ConfigRequirement.NOT_AVAILABLE && userDetails.isEmailVisible

        return userDetailUiModelMapper.create(
            labelData,
            inputData,
            VisibilityMapper.fromBoolean(email)
        )
    }

    /**
     * In read-only mode the privacy notice is an empty string. Otherwise the recipient address
     * string is inserted as the format argument of the full notice text.
     */
    private fun createEmailUsageText(readOnly: Boolean): TextData {
        return TextData(
            if (readOnly) {
                ""
            } else {
                resources.getString(
                    R.string.AccountSettingsEmailUsageInformationFullText,
                    resources.getString(R.string.AccountSettingsEmailUsageInformationRecipientAddress)
                )
            }
        )
    }

    /**
     * Returns the invalid-value message or an empty string, never null. REQUIRED flags a value
     * only when it is non-null, a pattern is given and it fails to match, so an empty string that
     * fails the pattern counts as invalid. OPTIONAL skips null or blank values, so "  " gives no
     * error. With the default null pattern, every case returns an empty string.
     */
    private fun getValidationError(requirement: ConfigRequirement, value: String?, pattern: Pattern? = null): String =
        when (requirement) {
            ConfigRequirement.REQUIRED -> if (value != null && pattern != null && !pattern.matcher(value).matches()) {
                resources.getString(R.string.FormValidationInvalid)
            } else {
                ""
            }
            ConfigRequirement.OPTIONAL -> if (value != null && value.isNotBlank() && pattern != null) {
                if (!pattern.matcher(value).matches()) {
                    resources.getString(R.string.FormValidationInvalid)
                } else {
                    ""
                }
            } else {
                ""
            }
            ConfigRequirement.NOT_AVAILABLE -> ""
        }

    /**
     * Visibility and the required marker both come from firstNameRequirement. NOT_AVAILABLE hides
     * the field, REQUIRED marks it mandatory, and OPTIONAL shows it as optional.
     */
    private fun createFirstNameUiModel(
        userDetails: UserDetailsSettings,
        firstNameRequirement: ConfigRequirement
    ): UserDetailUiModel {
        val labelText = resources.getString(R.string.AccountSettingFirstName)
        val visible = firstNameRequirement != ConfigRequirement.NOT_AVAILABLE
        val required = firstNameRequirement == ConfigRequirement.REQUIRED
        val labelData = LabelData(
            labelText,
            contentDescription = contentDescriptionMapper.buildContentDescription(
                isMandatory = required,
                isEnable = userDetails.isEnabled,
                description = labelText
            ),
            isRequired = required
        )
        // The input type combines the text class, the person-name variation and word
        // capitalisation, so the keyboard capitalises each name part.
        val inputData = TextInputData(
            labelData,
            text = userDetails.firstName,
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            hint = labelText,
            optionalText = getOptionalDescription.describeOptional(isMandatory = required, isEnable = userDetails.isEnabled),
            isEnabled = userDetails.isEnabled,
            false,
            errorMessage = getValidationError(
                firstNameRequirement,
                userDetails.firstName
            ),
        )
        return userDetailUiModelMapper.create(
            labelData,
            inputData,
            VisibilityMapper.fromBoolean(visible)
        )
    }

    /**
     * Visibility and the required marker both follow lastNameRequirement. For example, last
     * name OPTIONAL with first name REQUIRED shows an optional last name.
     */
    private fun createLastNameUiModel(
        userDetails: UserDetailsSettings,
        lastNameRequirement: ConfigRequirement,
        firstNameRequirement: ConfigRequirement
    ): UserDetailUiModel {
        val labelText = resources.getString(R.string.AccountSettingLastName)
        val visible = lastNameRequirement != ConfigRequirement.NOT_AVAILABLE
        // The required marker follows the last name's requirement.
        val required = lastNameRequirement == ConfigRequirement.REQUIRED
        val labelData = LabelData(
            labelText,
            contentDescription = contentDescriptionMapper.buildContentDescription(
                isMandatory = required,
                isEnable = userDetails.isEnabled,
                description = labelText
            ),
            isRequired = required
        )
        // Mirrors the first-name input, with the last name as text and an explicit null helper.
        val inputData = TextInputData(
            labelData,
            text = userDetails.lastName,
            inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PERSON_NAME or
                InputType.TYPE_TEXT_FLAG_CAP_WORDS,
            hint = labelText,
            optionalText = getOptionalDescription.describeOptional(isMandatory = required, isEnable = userDetails.isEnabled),
            isEnabled = userDetails.isEnabled,
            false,
            helper = null,
            errorMessage = getValidationError(
                lastNameRequirement,
                userDetails.lastName,
            )
        )
        return userDetailUiModelMapper.create(
            labelData,
            inputData,
            VisibilityMapper.fromBoolean(visible)
        )
    }

    /**
     * Builds each field first because the section visibility reads their computed visibilities.
     * The phone contributes through data.isPhoneNumberVisible, the same flag its model's
     * visibility is made from. dateOfBirthInputData is passed through untouched.
     */
    fun map(
        data: UserDetailsSettings,
        firstNameRequirement: ConfigRequirement,
        lastNameRequirement: ConfigRequirement,
        financeEmailRequirement: ConfigRequirement,
        readOnly: Boolean,
        dateOfBirthInputData: DateInputData
    ): UserDetailsUiModel {
        val phoneDetailsUiModel = userPhoneDetailsUiModelMapper.createPhoneDetailsUiModel(data)
        val firstNameUiModel = createFirstNameUiModel(data, firstNameRequirement)
        val lastNameUiModel = createLastNameUiModel(data, lastNameRequirement, firstNameRequirement)
        val emailUiModel = createEmailUiModel(data, financeEmailRequirement, readOnly)
        // The section is shown if at least one field is visible. For example, phone hidden, both
        // names NOT_AVAILABLE and email OPTIONAL with isEmailVisible true still shows it; the
        // section is hidden only when all four are hidden.
        val visibility = if (data.isPhoneNumberVisible
            || firstNameUiModel.visibility == Visibility.VISIBLE
            || lastNameUiModel.visibility == Visibility.VISIBLE
            || emailUiModel.visibility == Visibility.VISIBLE
        ) {
            VisibilityMapper.fromBoolean(true)
        } else {
            VisibilityMapper.fromBoolean(false)
        }

        // Logs the phone model at debug level through Timber; it does not affect the result.
        Timber.d("Phone number ui model: $phoneDetailsUiModel")

        // The same header string serves as both the visible text and the accessibility
        // description.
        val resourceName = R.string.AccountSettingsPersonalInfoSectionHeader
        return UserDetailsUiModel(
            sectionHeader = SectionHeaderTextData(
                text = resources.getString(resourceName),
                contentDescription = resources.getString(resourceName)
            ),
            phoneNumber = phoneDetailsUiModel,
            firstName = firstNameUiModel,
            lastName = lastNameUiModel,
            email = emailUiModel,
            sectionVisibility = visibility,
            emailPrivacyNotice = createEmailUsageText(readOnly),
            dateInputData = dateOfBirthInputData,
        )
    }
}
