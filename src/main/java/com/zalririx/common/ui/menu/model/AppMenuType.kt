/*
 * Describes a menu as either multi-choice or single; both variants must carry an item style.
 */
package com.zalririx.common.ui.menu.model

import androidx.annotation.IdRes
import androidx.annotation.MenuRes

sealed interface AppMenuType {
    val menuOptionsType: AppMenuItemType

    /**
     * Only this variant names a menu resource, whether item icons show, and which item ids stay
     * visible.
     */
    data class MultiChoice(
        override val menuOptionsType: AppMenuItemType,

        @MenuRes
        val menuRes: Int,

        val showItemsIcons: Boolean,

        @IdRes
        val visibleMenuItems: Set<Int>,

        ) : AppMenuType

    data class Single(
        override val menuOptionsType: AppMenuItemType,
    ) : AppMenuType
}
