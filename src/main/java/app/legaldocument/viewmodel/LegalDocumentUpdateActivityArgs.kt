/*
 * Carries the array of pending legal documents passed to an update activity under the key
 * "pendingDocuments". It can be built from a Bundle or from a SavedStateHandle. Both factories
 * throw IllegalArgumentException when the key is absent or its value is null, and each casts every
 * element to LegalDocumentUi. equals and hashCode are overridden to compare the array by content
 * instead of by reference.
 */
package app.legaldocument.viewmodel

import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import com.zalririx.legaldocument.ui.model.LegalDocumentUi

data class LegalDocumentUpdateActivityArgs(
    val pendingDocuments: Array<LegalDocumentUi>
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LegalDocumentUpdateActivityArgs {
            // Sets the class loader before reading so the bundle can unparcel this module's
            // LegalDocumentUi objects.
            bundle.classLoader = LegalDocumentUpdateActivityArgs::class.java.classLoader
            val __pendingDocuments : Array<LegalDocumentUi>?
            if (bundle.containsKey("pendingDocuments")) {
                // The bundle returns an Array<Parcelable>, which cannot be cast as a whole. The
                // elements are therefore copied one by one into a typed array.
                val __array = bundle.getParcelableArray("pendingDocuments")
                __pendingDocuments = if (__array != null) {
                    // Any element that is null or not a LegalDocumentUi fails this cast and
                    // throws.
                    Array<LegalDocumentUi>(__array.size) { i -> __array[i] as LegalDocumentUi }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"pendingDocuments\" is missing and does not have an android:defaultValue")
            }
            // This is reached when the key exists but holds null, which gets its own message
            // distinct from the missing-key case.
            if (__pendingDocuments == null) {
                throw IllegalArgumentException("Argument \"pendingDocuments\" is marked as non-null but was passed a null value.")
            }
            return LegalDocumentUpdateActivityArgs(__pendingDocuments)
        }

        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                LegalDocumentUpdateActivityArgs {
            val __pendingDocuments : Array<LegalDocumentUi>?
            if (savedStateHandle.contains("pendingDocuments")) {
                // The stored value is read as a nullable-element Parcelable array and converted
                // element by element, the same way as the bundle path.
                val __array = savedStateHandle.get<Array<Parcelable?>>("pendingDocuments")
                __pendingDocuments = if (__array != null) {
                    Array<LegalDocumentUi>(__array.size) { i -> __array[i] as LegalDocumentUi }
                } else {
                    null
                }
            } else {
                throw IllegalArgumentException("Required argument \"pendingDocuments\" is missing and does not have an android:defaultValue")
            }
            if (__pendingDocuments == null) {
                throw IllegalArgumentException("Argument \"pendingDocuments\" is marked as non-null but was passed a null value")
            }
            return LegalDocumentUpdateActivityArgs(__pendingDocuments)
        }
    }

    /**
     * Arrays in data classes compare by identity, so content equality is restored here. For
     * example, two args holding distinct arrays [a, b] and [a, b] are equal, while [b, a] is not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LegalDocumentUpdateActivityArgs) return false
        if (!pendingDocuments.contentEquals(other.pendingDocuments)) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the content-based hash to stay consistent with equals.
        return pendingDocuments.contentHashCode()
    }
}
