/*
 * Builds a CommunityImagesUiModel from either an announcement's images or the main images, plus an
 * optional announcement model. createUiModel picks the image list, reads the display density,
 * selects one image meta for that density and passes it through RegionImageMapper. mapAnnouncement
 * turns an announcement with a link URL into a SyleZaUiModel.
 */
package app.community4

import app.display.DensityProvider
import android.net.Uri
import com.zalririx.androidkit.travel.model.CommunityImagesUiModel
import com.zalririx.common.domain.model.Announcement
import com.zalririx.common.domain.model.ImageFormat
import com.zalririx.common.domain.model.ImageMeta
import timber.log.Timber
import app.region.details.RegionImageMapper
import syleza.SyleZaMapper
import syleza.SyleZaUiModel

class CommunityImagesMapper(
    private val displayMetricsProvider: DensityProvider,
    private val regionImageMapper: RegionImageMapper,
    private val syleZaMapper: SyleZaMapper,
) {

    /**
     * Density 1.5 gives RASTER, 2.0 or 2.75 gives RASTER2X, and 3.0 or above gives RASTER3X.
     */
    private fun Float.toImageFormat() = when {
        this < 2 -> ImageFormat.RASTER
        this < 3 -> ImageFormat.RASTER2X
        else -> ImageFormat.RASTER3X
    }

    /**
     * A vector entry wins at any density. Otherwise the first entry matching the density's format
     * is returned, or null when none matches.
     */
    private fun selectImageMeta(
        images: List<ImageMeta>,
        density: Float,
    ): ImageMeta? {
        val vector = images.firstOrNull {
            it.imageFormat == ImageFormat.VECTOR
        }
        if (vector != null) {
            return vector
        }

        val imageFormat = density.toImageFormat()

        return images.firstOrNull {
            it.imageFormat == imageFormat
        }
    }

    /**
     * Returns null when there is no announcement or its link has no URL.
     */
    private fun mapAnnouncement(announcement: Announcement?): SyleZaUiModel? {
        if (announcement != null) {
            val url = announcement.link?.url
            if (url != null) {
                val uri = Uri.parse(url)
                return syleZaMapper.map(announcement, uri)
            }
        }
        return null
    }

    fun createUiModel(
        mainImages: List<ImageMeta>?,
        announcement: Announcement?
    ): CommunityImagesUiModel {
        Timber.d(
            "Community images main: ${mainImages?.size}, announcement: ${announcement?.images?.size}"
        )

        // A non-null announcement image list takes precedence even when it is empty, and selection
        // then yields null.
        val images = announcement?.images ?: mainImages

        val density = displayMetricsProvider.getDensity()

        return CommunityImagesUiModel(
            regionImageMapper.map(
                images?.let { selectImageMeta(it, density) },
            ),
            mapAnnouncement(announcement),
        )
    }

}
