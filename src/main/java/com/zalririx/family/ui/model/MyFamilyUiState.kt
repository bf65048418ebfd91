/*
 * Gives the family screen three states: loading, failed, or data that carries a session transfer
 * URL.
 */
package com.zalririx.family.ui.model

sealed interface MyFamilyUiState {
    data object Loading : MyFamilyUiState
    data object Error : MyFamilyUiState
    data class Data(val sessionTransferUrl: String) : MyFamilyUiState
}
