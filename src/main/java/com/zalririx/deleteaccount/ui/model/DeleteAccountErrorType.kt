/*
 * Enumerates the failure kinds the delete-account UI can tell apart, including an unknown case.
 */
package com.zalririx.deleteaccount.ui.model

enum class DeleteAccountErrorType {
    ERROR_DRAFT_INVOICE,
    ERROR_UNSETTLED_INVOICE,
    ERROR_RECENT_JOURNEY,
    ERROR_FRAUDSTER,
    ERROR_USER_HAS_LINKED_ACCOUNT,
    ERROR_UNKNOWN
}
