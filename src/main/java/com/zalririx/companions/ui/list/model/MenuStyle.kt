/*
 * Describes which companion types the list menu offers: none, exactly one, or a set.
 */
package com.zalririx.companions.ui.list.model

import com.zalririx.common.domain.model.CompanionType

sealed class MenuStyle {
    data object None : MenuStyle()
    data class SingleCompanion(val supportedCompanion: CompanionType) : MenuStyle()
    data class MultipleCompanions(val supportedCompanions: Set<CompanionType>) : MenuStyle()
}
