package com.zalririx.multitraveler.ui.list.model

import com.zalririx.common.domain.model.CompanionType

/**
 * The style of the companions list menu
 */
sealed class MenuStyle {

    /**
     * Style is not yet known
     */
    object None : MenuStyle()

    /**
     * Only one companion type is supported.
     */
    data class SingleCompanion(val supportedCompanion: CompanionType) : MenuStyle()

    /**
     * Several companion types are supported for the community.
     */
    data class MultipleCompanions(val supportedCompanions: Set<CompanionType>) : MenuStyle()
}
