/*
 * Turns a CompanionsActivityEntryPoint into NavDirections for the toCompanions action. Callers
 * must go through create because the action class is private. Each read of arguments builds a new
 * Bundle that holds the entry point under "companionEntryPoint". Equality and hashing use only the
 * entry point.
 */
package com.zalririx.companions.ui.selection

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalririx.companions.R
import com.zalririx.companions.domain.model.CompanionsActivityEntryPoint
import java.io.Serializable

abstract class CompanionSelectionDirections {
    companion object {
        fun create(companionEntryPoint: CompanionsActivityEntryPoint): NavDirections = ToCompanionsAction(companionEntryPoint)
    }

    private class ToCompanionsAction(private val companionEntryPoint: CompanionsActivityEntryPoint) :
        NavDirections {
        override val actionId: Int = R.id.toCompanions
        override val arguments: Bundle
            get() = Bundle().apply {
                // The test is on the declared class, not on the instance, so every value takes the
                // same branch. Parcelable is checked first and wins if both are implemented.
                if (Parcelable::class.java.isAssignableFrom(CompanionsActivityEntryPoint::class.java)) {
                    putParcelable("companionEntryPoint", companionEntryPoint as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(CompanionsActivityEntryPoint::class.java)) {
                    putSerializable("companionEntryPoint", companionEntryPoint as Serializable)
                } else {
                    // Thrown when arguments is read, not when create runs.
                    throw UnsupportedOperationException(CompanionsActivityEntryPoint::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToCompanionsAction) return false
            if (companionEntryPoint != other.companionEntryPoint) return false
            return true
        }

        override fun hashCode(): Int {
            return companionEntryPoint.hashCode()
        }

        override fun toString(): String {
            return "ToCompanions(companionEntryPoint=$companionEntryPoint)"
        }
    }
}
