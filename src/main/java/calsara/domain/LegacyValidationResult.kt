/*
 * Legacy outcome: the Success singleton, or a Failure holding its ValidationError.
 */
package calsara.domain

sealed interface LegacyValidationResult {
  data object Success : LegacyValidationResult
  data class Failure(val errorType: ValidationError) : LegacyValidationResult
}
