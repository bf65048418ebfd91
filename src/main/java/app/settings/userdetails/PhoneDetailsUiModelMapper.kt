package app.settings.userdetails

import android.content.res.Resources
import banner.ContentDescriptionMapper
import banner.OptionalIndicatorMapper

/**
 * Transforms [UserDetailsSettings] into [UserDetailUiModel] specific for phone number details.
 */
internal class PhoneDetailsUiModelMapper(
    resources: Resources,
    userDetailUiModelMapper: UserDetailUiModelMapper,
    contentDescriptionMapper: ContentDescriptionMapper,
    getOptionalDescription: OptionalIndicatorMapper
) : BasePhoneDetailsUiModelMapper(resources, userDetailUiModelMapper, contentDescriptionMapper,
    getOptionalDescription)
