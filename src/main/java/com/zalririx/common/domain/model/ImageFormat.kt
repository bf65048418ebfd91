/*
 * Enumerates the four image format kinds that an image can carry.
 */
package com.zalririx.common.domain.model

enum class ImageFormat {
    VECTOR,
    RASTER,
    RASTER2X,
    RASTER3X
}
