package com.zalririx.cc.sdk.api.theme

import androidx.compose.runtime.Composable
import com.zalririx.cc.sdk.internal.Palette
import unnamed.op1
import unnamed.s0d
import unnamed.zp1

private val redLightColors = zp1.f(
    primary = Palette.redPrimary,
    onPrimary = op1.b,
    primaryContainer = Palette.redPrimaryContainer,
    onPrimaryContainer = op1.c,
    secondary = Palette.secondary,
    onSecondary = Palette.onSurfaceLight,
    surface = Palette.surfaceLight,
    onSurface = Palette.onSurfaceLight,
    error = Palette.error,
    onError = op1.b
)

/**
 * Only surface and onSurface are given here; the other roles come from redLightColors, so edits
 * there also reach the dark scheme.
 */
private val redDarkColors = redLightColors.a(
    surface = Palette.surfaceDark,
    onSurface = Palette.onSurfaceDark
)

/**
 * Differs from redLightColors only in primary and primaryContainer, so keep the remaining roles
 * identical.
 */
private val labLightColors = zp1.f(
    primary = Palette.labPrimary,
    onPrimary = op1.b,
    primaryContainer = Palette.labPrimaryContainer,
    onPrimaryContainer = op1.c,
    secondary = Palette.secondary,
    onSecondary = Palette.onSurfaceLight,
    surface = Palette.surfaceLight,
    onSurface = Palette.onSurfaceLight,
    error = Palette.error,
    onError = op1.b
)

private val labDarkColors = labLightColors.a(
    surface = Palette.surfaceDark,
    onSurface = Palette.onSurfaceDark
)

/**
 * The default Material light red color scheme.
 */
fun getZalririxRedLightColors() = redLightColors

/**
 * The Material red color scheme, dark or light depending on the system dark theme setting.
 */
@Composable
fun getZalririxRedColors() = if (s0d.D()) {
    // Being @Composable, this can only be called during composition; code outside it uses the
    // fixed light or dark getters.
    getZalririxRedDarkColors()
} else {
    getZalririxRedLightColors()
}

/**
 * The default Material dark red color scheme.
 */
fun getZalririxRedDarkColors() = redDarkColors

/**
 * The default Material light lab color scheme.
 */
fun getZalririxLabLightColors() = labLightColors

/**
 * The Material lab color scheme, dark or light depending on the system dark theme setting.
 */
@Composable
fun getZalririxLabColors() = if (s0d.D()) {
    getZalririxLabDarkColors()
} else {
    getZalririxLabLightColors()
}

/**
 * The default Material dark lab color scheme.
 */
fun getZalririxLabDarkColors() = labDarkColors
