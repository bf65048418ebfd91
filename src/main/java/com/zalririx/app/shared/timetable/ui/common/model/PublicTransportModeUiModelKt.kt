/*
 * Maps each public transport mode to its display label by choosing the matching AppStrings entry
 * and resolving that entry's value through the given StringResolver.
 */
package com.zalririx.app.shared.timetable.ui.common.model

import unnamed.AppStrings
import unnamed.StringResolver

/**
 * Being suspend, this can only be called from a coroutine or from another suspend function.
 */
internal suspend fun PublicTransportModeUiModel.resolveModeLabel(stringResolver: StringResolver): String {
    // The when has no else branch, so a new enum constant fails compilation until it gets a label
    // here.
    return when (this) {
        PublicTransportModeUiModel.AIR -> stringResolver.getString(AppStrings.transportModeAir.value)
        PublicTransportModeUiModel.BUS -> stringResolver.getString(AppStrings.transportModeBus.value)
        PublicTransportModeUiModel.METRO -> stringResolver.getString(AppStrings.transportModeMetro.value)
        PublicTransportModeUiModel.RAIL -> stringResolver.getString(AppStrings.transportModeRail.value)
        PublicTransportModeUiModel.TROLLEY_BUS -> stringResolver.getString(AppStrings.transportModeTrolleyBus.value)
        PublicTransportModeUiModel.TRAM -> stringResolver.getString(AppStrings.transportModeTram.value)
        PublicTransportModeUiModel.WATER -> stringResolver.getString(AppStrings.transportModeWater.value)
        PublicTransportModeUiModel.CABLEWAY -> stringResolver.getString(AppStrings.transportModeCableway.value)
        PublicTransportModeUiModel.FUNICULAR -> stringResolver.getString(AppStrings.transportModeFunicular.value)
        PublicTransportModeUiModel.LIFT -> stringResolver.getString(AppStrings.transportModeLift.value)
        // OTHER resolves its own string entry like every other mode.
        PublicTransportModeUiModel.OTHER -> stringResolver.getString(AppStrings.transportModeOther.value)
    }
}
