package app.legaldocument.viewmodel

import app.navigation2.NavCommand
import app.navigation2.ResultNavigator
import com.zalririx.common.domain.model.LegalDocumentType

sealed class LegalDocumentsEvent : ResultNavigator() {
    class ToDocumentPage(val legalDocumentType: LegalDocumentType) : LegalDocumentsEvent() {
        private val analyticsEvent: NavCommand
            get() = NavCommand.Back

        /**
         * The command comes from the getter above and is always Back, whatever the document type.
         */
        override fun navCommand(): NavCommand {
            return analyticsEvent
        }

        /**
         * Equality and hash depend only on the document type, so two events for the same type
         * compare equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ToDocumentPage) return false
            return legalDocumentType == other.legalDocumentType
        }

        override fun hashCode(): Int {
            return legalDocumentType.hashCode()
        }

        override fun toString(): String {
            return "ToDocumentPage(legalDocumentType=$legalDocumentType)"
        }
    }
}
