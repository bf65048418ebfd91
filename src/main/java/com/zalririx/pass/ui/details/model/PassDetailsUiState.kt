/*
 * Combines all sub-models the pass details screen renders, along with loading, delete
 * confirmation, error and pending navigation, into one immutable snapshot.
 */
package com.zalririx.pass.ui.details.model

import android.view.View
import com.zalririx.common.ui.model.DateInputData

internal data class PassDetailsUiState(
    val tariffId: String,
    val validUntil: DateInputData,
    val passClass: PassClassUiModel,
    val zoneSelection: ZoneSelectionUiModel,
    val passName: String?,
    val actions: PassActionsUiModel,
    val isLoading: Boolean,
    val isDeleteConfirmationVisible: Boolean,
    val errorMessage: Int?,
    val navigation: PassDetailsNavigation?,
) {
    /**
     * True only if passName is non-null and the class, valid-until and zone sections are all
     * hidden; INVISIBLE and GONE both count as hidden for the date.
     */
    val isReadyToSubmit: Boolean
        get() =
            passName != null &&
                !passClass.isVisible &&
                validUntil.visibility != View.VISIBLE &&
                !zoneSelection.isVisible
}
