/*
 * Either the Success singleton or a Failure holding its ValidationError.
 */
package calsara.domain

sealed interface ValidationResult {
  data object Success : ValidationResult
  data class Failure(val errorType: ValidationError) : ValidationResult
}
