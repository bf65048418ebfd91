/*
 * Screen states for viewing, editing or creating a travel companion, or for creating its pass. The
 * base class supplies defaults for the title, editing block, delete permission and menu. Each
 * state overrides only the values it changes, so the screen can read all four from any state.
 */
package com.zalririx.companions.ui.details.model

import app.error2.ErrorMessage
import com.zalririx.common.R.string as CommonString
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.ui.model.LabelUiModel
import com.zalririx.common.ui.model.StringResLabelUiModel
import com.zalririx.pass.ui.model.PassHolderUiModel

internal sealed class TravelCompanionUiState {
  /**
   * Defaults to the edit title, and only Creating replaces it.
   */
  open val title: LabelUiModel = StringResLabelUiModel(CommonString.CompanionsEditCompanion)
  open val isEditingBlocked = false
  open val isDeletingEnabled = false
  /**
   * An empty menu with save and cancel hidden, used by every state except Editing and Creating.
   */
  open val operationsMenu: CompanionDetailsMenuUiModel = CompanionDetailsMenuUiModel()

  object Loading : TravelCompanionUiState()

  data object EditingBlocked : TravelCompanionUiState() {
    override val isEditingBlocked: Boolean = true
  }

  /**
   * Replaces the content with the error, whereas Data keeps an optional report alongside loaded
   * content.
   */
  data class Error(val report: ErrorMessage) : TravelCompanionUiState()

  data class Data(
      val travelCompanion: TravelCompanionUiModel,
      val passHolder: PassHolderUiModel?,
      val report: ErrorMessage?,
  ) : TravelCompanionUiState() {
    /**
     * Only the loaded Data state allows deleting.
     */
    override val isDeletingEnabled: Boolean = true
  }

  data class Editing(
      val editedCompanion: TravelCompanionUiModel,
      private val canSave: Boolean,
  ) : TravelCompanionUiState() {
    /**
     * Save and cancel are both shown, and save is enabled only when canSave is true.
     */
    override val operationsMenu: CompanionDetailsMenuUiModel =
        CompanionDetailsMenuUiModel(
            isSaveEnabled = canSave,
            isSaveVisible = true,
            isCancelVisible = true,
        )
  }

  data class Creating(
      val draftCompanion: TravelCompanionUiModel,
      private val canSave: Boolean,
  ) : TravelCompanionUiState() {
    /**
     * Shows save but not cancel, unlike Editing.
     */
    override val operationsMenu: CompanionDetailsMenuUiModel =
        CompanionDetailsMenuUiModel(
            isSaveEnabled = canSave,
            isSaveVisible = true,
        )
    override val title: StringResLabelUiModel =
        StringResLabelUiModel(CommonString.TravelCompanionEditorAddCompanionTitle)
  }

  /**
   * Keeps the default title, menu and flags, so deleting stays off in this state.
   */
  data class CreatePass(
      val communityIdForPassCreation: CommunityId,
      val travelCompanion: TravelCompanionUiModel,
      val passHolder: PassHolderUiModel?,
  ) : TravelCompanionUiState()
}
