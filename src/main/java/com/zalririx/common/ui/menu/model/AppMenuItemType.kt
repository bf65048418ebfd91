/*
 * Closed set of two menu item styles, icon or text, each a singleton object.
 */
package com.zalririx.common.ui.menu.model

sealed interface AppMenuItemType {
    data object Icon : AppMenuItemType
    data object Text : AppMenuItemType
}
