@file:JvmName("BrandColors")

package com.zalririx.cc.sdk.internal

import androidx.compose.ui.graphics.Color

/**
 * Every colour is computed once at class load.
 */
val primaryAccent = Color(0xFFE21A34)
val secondaryAccent = Color(0xFFCA172E)
val darkAccent = Color(0xFF4183B0)
val mutedAccent = Color(0xFF3A759E)
val lightBackground = Color(0xFFF0F2F6)

val surface = Color(0xFFEAEAEA)
val black = Color(0xFF000000)
val darkSurface = Color(0xFF2A2A2A)
val lightSurface = Color(0xFF4A4A4A)
val lightText = Color(0xFFC7C7CC)
val darkText = Color(0xFFA6A6A6)
val darkContainer = Color(0xFFC8C8C8)
/**
 * Same value as primaryAccent, but a separate value; changing one leaves the other unchanged.
 */
val highlight = Color(0xFFE21A34)

val border = Color(0xFF757575)
val outline = Color(0xFF848484)
val white = Color(0xFFFFFFFF)
