/*
 * Drives a companion details screen through one state flow. Choosing a companion either opens a
 * blank per-type draft for creation or loads a stored companion. Text and date edits then feed
 * either the draft or an edited copy of the companion, and saving sends whichever applies and
 * shows the stored result. Whether the screen is creating or editing depends only on
 * savedCompanion, which is set only after a load or save succeeds. One-shot navigation goes
 * through events; everything else replaces the single uiState value, so the latest emission wins.
 */
package com.zalririx.companions.ui.details

import timber.log.Timber
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.solneno.CompanionCreatedDialog
import app.errors2.toDomainError
import livedata.SingleLiveEvent
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.companions.domain.model.DraftCompanion
import com.zalririx.companions.domain.model.TravelCompanion
import com.zalririx.companions.ui.details.model.TravelCompanionUiModel
import com.zalririx.companions.ui.details.model.TravelCompanionUiState
import com.zalririx.pass.ui.model.PassHolderUiModel
import companion.mapping.DraftCompanionMapper
import companion.mapping.PassHolderCompanionMapper
import companion.mapping.TravelCompanionUiMapper
import app.companion.CompanionDraftSaver
import app.companion.CompanionRepositoryWriter
import app.companion.CompanionUseCase
import app.companion.DraftCompanionValidator
import usecases.EditedCompanionValidator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

internal class CompanionDetailsViewModel(
    private val createCompanion: CompanionDraftSaver,
    private val getCompanion: CompanionRepositoryWriter,
    private val isDraftCompanionValid: DraftCompanionValidator,
    private val isEditedCompanionValid: EditedCompanionValidator,
    private val draftCompanionMapper: DraftCompanionMapper,
    private val travelCompanionMapper: TravelCompanionUiMapper,
    private val passHolderMapper: PassHolderCompanionMapper,
    private val updateCompanion: CompanionUseCase,
) : ViewModel() {
    /**
     * Holds the draft last shown in Creating state, which saveCompanion submits; while it is still
     * null, saving a new companion does nothing.
     */
    private var draftCompanion: DraftCompanion? = null
    /**
     * The current, possibly edited copy; savedCompanion below is the last copy returned by a load
     * or save, and is the baseline for detecting changes and for reverting.
     */
    private var travelCompanion: TravelCompanion? = null
    private var savedCompanion: TravelCompanion? = null
    /**
     * Starts true, so EditingBlocked is emitted only after setInitialized(false).
     */
    private var initialized = true
    val events = SingleLiveEvent<DetailsState>()

    /**
     * Each companion kind keeps its own draft, so typed values survive switching types in
     * selectCompanion; all start with empty text and no date, and isDraftComplete decides whether
     * such a draft can be saved.
     */
    private var humanDraft = DraftCompanion.Human(
        firstName = "",
        lastName = "",
        dateOfBirth = null
    )
    private var bikeDraft = DraftCompanion.Bike(displayName = "")
    private var dogDraft = DraftCompanion.Dog(displayName = "")

    private val mutableUiState =
        MutableStateFlow<TravelCompanionUiState>(TravelCompanionUiState.Loading)
    val uiState: StateFlow<TravelCompanionUiState> = mutableUiState

    /**
     * Differs from showCompanion only by attaching a CompanionCreatedDialog report; it is used
     * only after a draft is saved.
     */
    private fun showCompanionWithDefaults(travelCompanion: TravelCompanion) {
        this.savedCompanion = travelCompanion
        this.travelCompanion = travelCompanion
        mutableUiState.value = TravelCompanionUiState.Data(
            travelCompanionMapper.toUiModel(travelCompanion),
            passHolderMapper.toPassHolderUiModel(travelCompanion),
            report = CompanionCreatedDialog()
        )
        // Runs after Data is set, so when the coroutine runs its EditingBlocked state replaces
        // that Data state.
        emitEditingBlocked()
    }

    private fun showCompanion(travelCompanion: TravelCompanion) {
        this.savedCompanion = travelCompanion
        this.travelCompanion = travelCompanion
        mutableUiState.value = TravelCompanionUiState.Data(
            travelCompanionMapper.toUiModel(travelCompanion),
            passHolderMapper.toPassHolderUiModel(travelCompanion),
            null
        )
        emitEditingBlocked()
    }

    /**
     * Passes the draft on while nothing is saved, otherwise the edited copy; the copy is null when
     * the current companion is of a different kind than the edited field.
     */
    private fun updateDraft(draft: DraftCompanion, companion: TravelCompanion?) {
        if (isNewCompanion()) showCreating(draft) else showEditing(companion)
    }

    private fun showCreating(draft: DraftCompanion) {
        draftCompanion = draft
        mutableUiState.value = TravelCompanionUiState.Creating(
            draftCompanionMapper.toUiModel(draft),
            isDraftCompanionValid.isDraftComplete(draft)
        )
    }

    /**
     * A null companion leaves the screen as it is, without showing Loading.
     */
    private suspend fun editCompanion(travelCompanion: TravelCompanion?) {
        if (travelCompanion != null) {
            mutableUiState.emit(TravelCompanionUiState.Loading)
            updateCompanion
                .execute(travelCompanion)
                .onSuccess { showCompanion(it) }
                .onFailure { showError(it) }
        }
    }

    private fun showEditing(companion: TravelCompanion?) {
        // Skips repeats of the same value and the null that comes from a kind mismatch.
        if (travelCompanion == companion || companion == null) return
        travelCompanion = companion
        // Example: with a stored first name "Ann", typing "Anne" shows Editing; deleting back to
        // "Ann" makes the copy equal to savedCompanion, so the plain Data view returns.
        if (companion != savedCompanion) {
            mutableUiState.value = TravelCompanionUiState.Editing(
                travelCompanionMapper.toUiModel(companion),
                isEditedCompanionValid.isValid(companion)
            )
        } else {
            savedCompanion?.let { showCompanion(it) }
        }
    }

    /**
     * Loading is set before saveDraft suspends; success stores the result as savedCompanion, which
     * moves every later edit onto the editing path.
     */
    private suspend fun submitDraftCompanion(companion: DraftCompanion) {
        mutableUiState.emit(TravelCompanionUiState.Loading)
        createCompanion.saveDraft(companion)
            .onSuccess { showCompanionWithDefaults(it) }
            .onFailure { showError(it) }
    }

    private fun emitCreatePass(
        communityId: String,
        travelCompanion: TravelCompanionUiModel,
        passHolder: PassHolderUiModel?,
    ) {
        // On a MutableStateFlow tryEmit always succeeds and acts like assigning value.
        mutableUiState.tryEmit(
            TravelCompanionUiState.CreatePass(CommunityId(communityId), travelCompanion, passHolder)
        )
    }

    private fun showError(ex: Throwable) {
        // The Error state replaces the screen, while savedCompanion and travelCompanion keep their
        // values.
        mutableUiState.tryEmit(TravelCompanionUiState.Error(ex.toDomainError()))
    }

    private fun isNewCompanion(): Boolean {
        return savedCompanion == null
    }

    private fun emitEditingBlocked() {
        if (!initialized) viewModelScope.launch {
            mutableUiState.emit(TravelCompanionUiState.EditingBlocked)
        }
    }

    /**
     * Updates both the draft and a typed copy of the current companion; updateDraft then uses only
     * one of them.
     */
    fun onDogNameChanged(name: CharSequence?) {
        if (name == null) return
        dogDraft = dogDraft.copy(displayName = name.toString())
        updateDraft(dogDraft, (travelCompanion as? TravelCompanion.DogCompanion)?.copy(displayName = name.toString()))
    }

    fun onHumanNameChanged(name: CharSequence?) {
        if (name == null) return
        humanDraft = humanDraft.copy(firstName = name.toString())
        updateDraft(humanDraft, (travelCompanion as? TravelCompanion.HumanCompanion)?.copy(firstName = name.toString()))
    }

    fun onHumanLastNameChanged(name: CharSequence?) {
        if (name == null) return
        humanDraft = humanDraft.copy(lastName = name.toString())
        updateDraft(humanDraft, (travelCompanion as? TravelCompanion.HumanCompanion)?.copy(lastName = name.toString()))
    }

    /**
     * With no saved companion the draft is submitted; otherwise travelCompanion is sent even when
     * it is unchanged.
     */
    fun saveCompanion() {
        viewModelScope.launch {
            if (isNewCompanion()) {
                draftCompanion?.let { submitDraftCompanion(it) }
            } else {
                editCompanion(travelCompanion)
            }
        }
    }

    fun createPass(communityId: String) {
        // Reads the current state once, because pass creation needs the UI models held only by
        // Data; for example, it logs instead while in Editing or Loading.
        mutableUiState.value.let {
            if (it is TravelCompanionUiState.Data) {
                emitCreatePass(communityId, it.travelCompanion, it.passHolder)
            } else {
                Timber.w("Cannot emit Create pass state, current state is incorrect: $it")
            }
        }
    }

    fun selectCompanion(companionId: String?, travelCompanionType: CompanionType) {
        if (companionId == null) {
            // A new companion shows the remembered draft of the chosen kind and does not load
            // anything.
            showCreating(
                when (travelCompanionType) {
                    CompanionType.HUMAN -> humanDraft
                    CompanionType.BIKE -> bikeDraft
                    CompanionType.DOG -> dogDraft
                }
            )
        } else {
            viewModelScope.launch {
                mutableUiState.value = TravelCompanionUiState.Loading
                // On success showCompanion sets savedCompanion, so later edits take the editing
                // path.
                getCompanion.saveCompanionId(companionId)
                    .onSuccess { showCompanion(it) }
                    .onFailure { showError(it) }
            }
        }

    }

    fun onBikeNameChanged(name: CharSequence?) {
        if (name == null) return
        bikeDraft = bikeDraft.copy(displayName = name.toString())
        updateDraft(bikeDraft, (travelCompanion as? TravelCompanion.BikeCompanion)?.copy(displayName = name.toString()))
    }

    fun setInitialized(initialized: Boolean) {
        this.initialized = initialized
    }

    /**
     * Discards edits by showing the saved copy again, which also resets travelCompanion; it does
     * nothing while creating.
     */
    fun revertChanges() {
        savedCompanion?.let { showCompanion(it) }
    }

    /**
     * Sets Data directly, leaving travelCompanion and savedCompanion unchanged.
     */
    fun showPassHolder(travelCompanion: TravelCompanionUiModel, passHolder: PassHolderUiModel?) {
        mutableUiState.tryEmit(
            TravelCompanionUiState.Data(travelCompanion, passHolder, null)
        )
    }

    /**
     * Unlike the text handlers, there is no null check here because the parameter is non-null.
     */
    fun onDateOfBirthChanged(date: ISO8601Date) {
        humanDraft = humanDraft.copy(dateOfBirth = date)
        updateDraft(humanDraft, (travelCompanion as? TravelCompanion.HumanCompanion)?.copy(dateOfBirth = date))
    }

    /**
     * Chooses the date to preselect: the human draft's date while creating, otherwise the current
     * companion's date if it is a human, else null.
     */
    fun requestCompanionName() {
        val date = if (isNewCompanion()) {
            humanDraft.dateOfBirth
        } else {
            (travelCompanion as? TravelCompanion.HumanCompanion)?.dateOfBirth
        }
        events.post(DetailsState.ToDatePicker(date))
    }
}
