package com.zalririx.companions.domain.model

import android.os.Parcel
import android.os.Parcelable

import com.zalririx.common.domain.model.CompanionType

import kotlinx.parcelize.Parcelize

/**
 * The entry point used to reach the CompanionsActivity:
 * - List: the list of companions.
 * - CompanionCreation: the creation of a new companion of a given type.
 * - CompanionSelection: the selection of a companion.
 */
sealed interface CompanionsActivityEntryPoint : Parcelable {
    /**
     * List and CompanionSelection carry no data; only CompanionCreation parcels a value, its type.
     */
    @Parcelize
    data object List : CompanionsActivityEntryPoint

    /**
     * Entry point to the companion creation.
     * @param type: the type of companion to create
     */
    @Parcelize
    data class CompanionCreation(val type: CompanionType) : CompanionsActivityEntryPoint

    @Parcelize
    data object CompanionSelection : CompanionsActivityEntryPoint
}
