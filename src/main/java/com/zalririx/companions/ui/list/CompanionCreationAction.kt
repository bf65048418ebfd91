/*
 * Models the companion-list actions that lead to the companion details screen. Each variant's
 * navCommand wraps a CompanionListDirections.create destination in NavCommand.Navigate. Opening an
 * existing companion passes its type and the unwrapped id value. The three creation objects pass a
 * fixed type with a null id.
 */
package com.zalririx.companions.ui.list

import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import app.navigation2.NavCommand
import app.navigation2.ResultNavigator

/**
 * Each action turns into exactly one navigation command through navCommand.
 */
sealed class CompanionCreationAction : ResultNavigator() {
    /**
     * A plain class with hand-written equality, so two actions for the same id and type compare
     * equal.
     */
    class ToCompanionDetails(
        private val travelCompanionId: CompanionId,
        private val travelCompanionType: CompanionType
    ) : CompanionCreationAction() {

        override fun navCommand(): NavCommand {
            return NavCommand.Navigate(
                CompanionListDirections.create(
                    travelCompanionType = travelCompanionType,
                    travelCompanionId = travelCompanionId.value
                )
            )
        }

        /**
         * Compares the same two fields that hashCode combines; when adding a field, update both
         * methods so that equal actions keep equal hashes.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCompanionDetails) return false

            if (travelCompanionId != other.travelCompanionId) return false
            if (travelCompanionType != other.travelCompanionType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = travelCompanionId.hashCode()
            result = 31 * result + travelCompanionType.hashCode()
            return result
        }

        override fun toString(): String {
            return "ToCompanionDetails(travelCompanionId=$travelCompanionId, travelCompanionType=$travelCompanionType)"
        }
    }

    /**
     * Being data objects, the creation actions get equals, hashCode and toString generated, unlike
     * ToCompanionDetails.
     */
    data object ToBikeCompanionCreation : CompanionCreationAction() {
        override fun navCommand(): NavCommand {
            return NavCommand.Navigate(
                CompanionListDirections.create(
                    travelCompanionType = CompanionType.BIKE,
                    travelCompanionId = null
                )
            )
        }
    }

    data object ToDogCompanionCreation : CompanionCreationAction() {
        override fun navCommand(): NavCommand {
            return NavCommand.Navigate(
                CompanionListDirections.create(
                    travelCompanionType = CompanionType.DOG,
                    travelCompanionId = null
                )
            )
        }
    }

    data object ToHumanCompanionCreation : CompanionCreationAction() {
        override fun navCommand(): NavCommand {
            return NavCommand.Navigate(
                CompanionListDirections.create(
                    travelCompanionType = CompanionType.HUMAN,
                    travelCompanionId = null
                )
            )
        }
    }
}
