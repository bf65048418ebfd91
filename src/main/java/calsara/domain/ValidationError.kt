package calsara.domain

/**
 * Why the backend refused to deactivate or delete the account.
 */
enum class ValidationError {
    ERROR_DRAFT_INVOICE,
    ERROR_UNSETTLED_INVOICE,
    ERROR_RECENT_JOURNEY,
    ERROR_FRAUDSTER,
    ERROR_UNKNOWN,
}
