package app.region.details

import com.zalririx.common.R as CommonResources
import com.zalririx.common.domain.model.ImageMeta
import com.zalririx.common.ui.model.CommunityDrawableUiModel

/**
 * The community's image as a drawable model: the selected image's url, or none (the placeholder
 * shows) when no image fits.
 */
class RegionImageMapper {
    fun map(imageMeta: ImageMeta?): CommunityDrawableUiModel =
        CommunityDrawableUiModel(
            url = imageMeta?.url,
            placeholder = CommonResources.drawable.ic_no_picture_dark,
        )
}
