@file:JvmName("LatoFontFamilies")

package com.zalririx.cc.sdk.internal

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.zalririx.cc.sdk.SdkResources

/**
 * Four Lato files in one family; only the regular file has no weight of its own.
 */
val latoFontFamily: FontFamily = FontFamily(
    Font(SdkResources.font.lato_regular),
    Font(SdkResources.font.lato_medium, FontWeight.Medium),
    Font(SdkResources.font.lato_bold, FontWeight.Bold),
    Font(SdkResources.font.lato_black, FontWeight.Black),
)
