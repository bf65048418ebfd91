/*
 * Holds the current set of companions in a MutableStateFlow and hands it out read-only, so
 * observers see each replacement of the whole set. Writers either emit a new set wholesale or edit
 * it through update, which retries the lambda until its result is applied over the latest value.
 */
package com.zalririx.sdk.internal.services.companion.data

import com.zalririx.sdk.api.domains.companion.Companion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

internal class CompanionStore {

    private val companions: MutableStateFlow<Set<Companion>> =
        MutableStateFlow(emptySet())

    fun getState(): StateFlow<Set<Companion>> =
        companions

    suspend fun emitCompanions(companions: Set<Companion>) {
        this.companions.emit(companions.toSet())
    }

    fun removeCompanion(companionId: String) {
        companions.update { companions ->
            companions
                .filter { it.id != companionId }
                .toSet()
        }
    }

    /**
     * Filtering by id before adding keeps one entry per id even when the new companion is not
     * equal to the stored one, as with an edited display name.
     */
    fun replaceCompanion(newCompanion: Companion) {
        companions.update { companions ->
            val mutableCompanions = companions
                .filter { it.id != newCompanion.id }
                .toMutableSet()

            mutableCompanions.add(newCompanion)

            mutableCompanions
        }
    }

    fun findCompanion(companionId: String): Companion? {
        return companions
            .value
            .find { it.id == companionId }
    }
}
