/*
 * Three possible validation outcomes for a pass: empty, valid or expired.
 */
package com.zalririx.pass.ui.model

sealed interface PassValidationState {
    data object Empty : PassValidationState

    data object Valid : PassValidationState

    data object Expired : PassValidationState
}
