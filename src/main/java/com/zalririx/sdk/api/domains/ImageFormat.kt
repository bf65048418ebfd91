/*
 * Image formats: one vector kind and three raster kinds (plain, 2X, 3X).
 */
package com.zalririx.sdk.api.domains

enum class ImageFormat {
    VECTOR,
    RASTER,
    RASTER2X,
    RASTER3X, }
