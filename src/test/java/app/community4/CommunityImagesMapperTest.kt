/*
 * Checks how CommunityImagesMapper picks the community image URL under a fixed density, with real
 * RegionImageMapper and SyleZaMapper collaborators.
 */
package app.community4

import app.display.DensityProvider
import app.region.details.RegionImageMapper
import com.zalririx.common.domain.model.ImageFormat
import com.zalririx.common.domain.model.ImageMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import syleza.SyleZaMapper

/** The community image picked for the screen's density. */
class CommunityImagesMapperTest {

    /**
     * Density comes from a lambda DensityProvider, so each call fixes the bucket the mapper sees.
     */
    private fun mapper(density: Float) =
        CommunityImagesMapper(DensityProvider { density }, RegionImageMapper(), SyleZaMapper())

    private val images = listOf(
        ImageMeta(ImageFormat.RASTER, "https://img.example/1x.png"),
        ImageMeta(ImageFormat.RASTER2X, "https://img.example/2x.png"),
        ImageMeta(ImageFormat.RASTER3X, "https://img.example/3x.png"),
    )

    @Test
    fun rasterFollowsTheDensityBucket() {
        // Expected picks: 1.5 gives 1x, 2.75 gives 2x and 3 gives 3x, so a density maps to the
        // largest raster not above it rather than the nearest.
        assertEquals("https://img.example/1x.png", mapper(1.5f).createUiModel(images, null).communityDrawableModel.url)
        assertEquals("https://img.example/2x.png", mapper(2.75f).createUiModel(images, null).communityDrawableModel.url)
        assertEquals("https://img.example/3x.png", mapper(3f).createUiModel(images, null).communityDrawableModel.url)
    }

    @Test
    fun vectorWinsAndMissingFormatGivesNoImage() {
        // At density 2 a 2x raster exists, yet the vector is expected, so a vector entry takes
        // precedence.
        val withVector = images + ImageMeta(ImageFormat.VECTOR, "https://img.example/logo.svg")
        assertEquals("https://img.example/logo.svg", mapper(2f).createUiModel(withVector, null).communityDrawableModel.url)

        val onlyLarge = listOf(ImageMeta(ImageFormat.RASTER3X, "https://img.example/3x.png"))
        // Density 1 with only a 3x raster expects no URL, so the mapper does not fall back to a
        // larger raster; syleZa is expected null too.
        val model = mapper(1f).createUiModel(onlyLarge, null)
        assertNull(model.communityDrawableModel.url)
        assertNull(model.syleZa)
    }
}
