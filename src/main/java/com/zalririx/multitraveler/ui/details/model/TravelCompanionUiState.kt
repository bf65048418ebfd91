/*
 * Screen states for companion details, sealed so a when over them can be exhaustive. The base
 * class supplies title, delete, editing-block and menu defaults; each state overrides only what
 * differs, so Loading, Error and CreatePass keep the edit title and a hidden menu.
 */
package com.zalririx.multitraveler.ui.details.model

import com.zalririx.androidkit.R
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.ui.model.PassHolderUiModel
import report.ErrorReport

sealed class TravelCompanionUiState {
    open val title: LabelUiModel = StringResLabelUiModel(R.string.CompanionsEditCompanion)
    open val isDeletingEnabled: Boolean = false
    open val isEditingBlocked: Boolean = false
    /**
     * Default hides save and cancel, since every flag defaults to false.
     */
    open val operationsMenu: CompanionDetailsMenuUiModel = CompanionDetailsMenuUiModel()

    object Loading : TravelCompanionUiState()

    data class Data(val travelCompanion: TravelCompanionUiModel, val passHolder: PassHolderUiModel?) :
        TravelCompanionUiState() {
        // Only loaded data enables deletion; drafts and edits keep it off.
        override val isDeletingEnabled: Boolean = true
    }

    data class Error(val report: ErrorReport) : TravelCompanionUiState()

    object EditingBlocked : TravelCompanionUiState() {
        override val isEditingBlocked: Boolean = true
    }

    data class Creating(val draftCompanion: TravelCompanionUiModel, private val canSave: Boolean) :
        TravelCompanionUiState() {
        override val title = StringResLabelUiModel(R.string.TravelCompanionEditorAddCompanionTitle)
        /**
         * canSave only sets whether save is enabled; save shows even when it is false, while
         * cancel stays hidden.
         */
        override val operationsMenu = CompanionDetailsMenuUiModel(canSave, isSaveVisible = true)
    }

    data class Editing(val editedCompanion: TravelCompanionUiModel, private val canSave: Boolean) :
        TravelCompanionUiState() {
        /**
         * Same as Creating but keeps the edit title and also shows cancel.
         */
        override val operationsMenu = CompanionDetailsMenuUiModel(canSave, isSaveVisible = true, isCancelVisible = true)
    }

    data class CreatePass(
        val communityIdForPassCreation: CommunityId,
        val travelCompanion: TravelCompanionUiModel,
        val passHolder: PassHolderUiModel?
    ) : TravelCompanionUiState()
}
