/*
 * The list ViewModel emits these states; Error uses a generic report unless given one, while Empty
 * and Loading are payload-free singletons.
 */
package com.zalririx.multitraveler.ui.list.model

import errors.ErrorReport
import errors.GenericErrorReport

/**
 * UI states of the companions list screen
 */
sealed class CompanionsListUiState {

    data class Data(val companions: List<CompanionItem>) : CompanionsListUiState()

    object Empty : CompanionsListUiState()

    data class Error(val report: ErrorReport = GenericErrorReport()) : CompanionsListUiState()

    object Loading : CompanionsListUiState()
}
