/*
 * Three mutually exclusive results of checking the valid-until date: empty, expired or valid.
 */
package com.zalririx.pass.ui.details.model

internal sealed interface ValidUntilValidationState {
    data object Empty : ValidUntilValidationState

    data object Expired : ValidUntilValidationState

    data object Valid : ValidUntilValidationState
}
