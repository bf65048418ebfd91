/*
 * Runs a screen that creates a new travel companion or edits a saved one, publishing each step as
 * a TravelCompanionUiState through a StateFlow and navigation requests through a single-fire
 * event. Before any save, field changes update one draft per type (human, bike, dog) and show
 * Creating with a validity flag. After a save, the same changes make typed copies of the current
 * companion and show Editing, or Data again when the copy equals the saved one. initCompanion runs
 * first to fetch a companion or show an empty draft; loadCompanion then creates or updates it, and
 * every success goes through setSavedCompanion.
 */
package com.zalririx.multitraveler.ui.details

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.CommunityId
import com.zalririx.common.domain.model.CompanionId
import com.zalririx.common.domain.model.CompanionType
import com.zalririx.multitraveler.domain.model.DraftCompanion
import com.zalririx.multitraveler.domain.model.TravelCompanion
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiModel
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.CreatePass
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.Creating
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.Data
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.Editing
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.EditingBlocked
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.Error
import com.zalririx.multitraveler.ui.details.model.TravelCompanionUiState.Loading
import com.zalririx.pass.ui.model.PassHolderUiModel
import errors.ErrorMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent
import timber.log.Timber
import mapper.DraftCompanionMapper
import mapper.PassHolderMapper
import mapper.TravelCompanionMapper
import usecase.CreateCompanionUseCase
import usecase.GetCompanionUseCase
import usecase.IsDraftCompanionValidUseCase
import usecase.IsEditedCompanionValidUseCase
import usecase.UpdateCompanionUseCase

class CompanionDetailsViewModel(
    private val createCompanion: CreateCompanionUseCase,
    private val getCompanion: GetCompanionUseCase,
    private val isDraftCompanionValid: IsDraftCompanionValidUseCase,
    private val isEditedCompanionValid: IsEditedCompanionValidUseCase,
    private val draftCompanionMapper: DraftCompanionMapper,
    private val travelCompanionMapper: TravelCompanionMapper,
    private val passHolderMapper: PassHolderMapper,
    private val updateCompanion: UpdateCompanionUseCase,
) : ViewModel() {
    /**
     * Last draft passed to showCreating; loadCompanion creates the companion from it while nothing
     * is saved.
     */
    private var draftCompanion: DraftCompanion? = null
    /**
     * Companion as currently shown, possibly with unsaved edits; it is compared with
     * savedCompanion to choose between Editing and Data.
     */
    private var currentCompanion: TravelCompanion? = null
    /**
     * Last companion returned by a fetch, create or update; null means the screen is still
     * creating.
     */
    private var savedCompanion: TravelCompanion? = null
    /**
     * When false, each Data emission is followed by EditingBlocked.
     */
    private var editingAllowed: Boolean = true
    /**
     * Each draft starts empty and keeps its values across field changes, so edits to different
     * fields add up.
     */
    private var humanDraft = DraftCompanion.Human("", "", null, null)
    private var bikeDraft = DraftCompanion.Bike("")
    private var dogDraft = DraftCompanion.Dog("")

    val navigationEvents = SingleLiveEvent<NavigationEvent>()

    private val mutableUiState = MutableStateFlow<TravelCompanionUiState>(
        Loading
    )
    internal val uiState: StateFlow<TravelCompanionUiState> = mutableUiState

    private fun showError(error: Throwable) {
        // tryEmit on a MutableStateFlow never suspends, so this can run outside a coroutine.
        mutableUiState.tryEmit(
            Error(
                ErrorMapper.map(error)
            )
        )
    }

    private fun isNewCompanion(): Boolean = savedCompanion == null

    /**
     * Resetting both fields to the same object makes this the baseline that later edits are
     * compared against.
     */
    private fun setSavedCompanion(companion: TravelCompanion) {
        savedCompanion = companion
        currentCompanion = companion

        showCompanionData(companion)
    }

    // A companion that was never saved is edited as a draft; a saved one as an edited copy.
    private fun applyChange(
        draft: DraftCompanion,
        travelCompanion: TravelCompanion?,
    ) {
        // The typed copy is null when the current companion is absent or of another type;
        // applyEditedCompanion then ignores it.
        if (isNewCompanion())
            showCreating(draft)
        else
            applyEditedCompanion(travelCompanion)
    }

    private fun showCreating(draft: DraftCompanion) {
        draftCompanion = draft
        val isValid = isDraftCompanionValid.perform(draft)
        val model = draftCompanionMapper.map(draft)

        mutableUiState.value = Creating(model, isValid)
    }

    private suspend fun updateCompanion(companion: TravelCompanion?) {
        // A null companion returns before Loading, leaving the state unchanged.
        companion ?: return
        mutableUiState.emit(Loading)

        updateCompanion.perform(companion)
            .onSuccess {
                setSavedCompanion(it)
            }
            .onFailure {
                showError(it)
            }
    }

    private fun showCompanionData(companion: TravelCompanion) {
        mutableUiState.value = Data(
            travelCompanionMapper.map(companion),
            passHolderMapper.map(companion),
        )

        // Because the emit is launched, EditingBlocked replaces Data right after it, and a
        // StateFlow collector may see only EditingBlocked.
        if (!editingAllowed) {
            viewModelScope.launch {
                mutableUiState.emit(EditingBlocked)
            }
        }
    }

    private fun applyEditedCompanion(companion: TravelCompanion?) {
        // Identical input causes no new state. A null copy stops here when current is also null,
        // and otherwise at the next check.
        if (currentCompanion == companion) return

        companion ?: return
        currentCompanion = companion

        // Example: the saved name is "A" and the user types "AB", which shows Editing. Deleting
        // back to "A" gives a copy equal to the saved one, so Data is shown again.
        if (companion != savedCompanion) {
            val model = travelCompanionMapper.map(companion)
            val isValid = isEditedCompanionValid.perform(companion)
            mutableUiState.value = Editing(model, isValid)
        } else {
            savedCompanion?.let { showCompanionData(it) }
        }
    }

    /**
     * Success replaces Loading with Data for the created companion; failure shows Error.
     */
    private suspend fun saveDraft(draft: DraftCompanion) {
        mutableUiState.emit(Loading)

        createCompanion.perform(draft)
            .onSuccess { setSavedCompanion(it) }
            .onFailure { showError(it) }
    }

    internal fun onBikeNameChanged(name: CharSequence?) {
        // Null text is ignored, but an empty string is still applied.
        val bikeName = name?.toString() ?: return
        bikeDraft = bikeDraft.copy(name = bikeName)

        applyChange(
            bikeDraft,
            (currentCompanion as? TravelCompanion.BikeCompanion)?.copy(name = bikeName),
        )
    }

    /**
     * Only later Data emissions are affected; the current state is not re-emitted.
     */
    internal fun setEditingAllowed(isAllowed: Boolean) {
        editingAllowed = isAllowed
    }

    /**
     * Drops unsaved edits by showing the saved companion again; does nothing before the first
     * save.
     */
    internal fun restoreSavedCompanion() {
        savedCompanion?.let { setSavedCompanion(it) }
    }

    /**
     * Skips the mappers and the saved and current fields, so later edits are still compared with
     * the previous saved companion.
     */
    internal fun showData(
        travelCompanion: TravelCompanionUiModel,
        passHolderUiModel: PassHolderUiModel?,
    ) {
        mutableUiState.tryEmit(
            Data(
                travelCompanion = travelCompanion,
                passHolder = passHolderUiModel,
            )
        )
    }

    /**
     * Unlike the name handlers this takes a non-null String, so every call is applied.
     */
    fun onHumanBirthDateChanged(date: String) {
        humanDraft = humanDraft.copy(birthDate = date)

        applyChange(
            humanDraft,
            (currentCompanion as? TravelCompanion.HumanCompanion)?.copy(birthDate = date),
        )
    }

    fun requestNavigation() {
        // Only a saved human companion gives an id; a new companion, or a bike or dog, sends null.
        val id = if (isNewCompanion())
            null
        else
            (currentCompanion as? TravelCompanion.HumanCompanion)?.id

        navigationEvents.value = NavigationEvent(
            id,
            null,
        )
    }

    fun onDogNameChanged(name: CharSequence?) {
        val dogName = name?.toString() ?: return
        dogDraft = dogDraft.copy(name = dogName)

        applyChange(
            dogDraft,
            (currentCompanion as? TravelCompanion.DogCompanion)?.copy(name = dogName),
        )
    }

    internal fun onHumanFirstNameChanged(name: CharSequence?) {
        val humanName = name?.toString() ?: return
        humanDraft = humanDraft.copy(firstName = humanName)

        applyChange(
            humanDraft,
            (currentCompanion as? TravelCompanion.HumanCompanion)?.copy(firstName = humanName),
        )
    }

    internal fun onHumanLastNameChanged(name: CharSequence?) {
        val humanName = name?.toString() ?: return
        humanDraft = humanDraft.copy(lastName = humanName)

        applyChange(
            humanDraft,
            (currentCompanion as? TravelCompanion.HumanCompanion)?.copy(lastName = humanName),
        )
    }

    /**
     * Creates the companion from the draft when nothing is saved, otherwise updates it with the
     * current companion. With nothing saved and no draft shown yet, nothing happens.
     */
    internal fun loadCompanion() {
        viewModelScope.launch {
            if (isNewCompanion()) {
                draftCompanion?.let { saveDraft(it) }
            } else {
                updateCompanion(currentCompanion)
            }
        }
    }

    internal fun onCreatePass(communityId: String) {
        // Acts only while Data is shown. It copies the shown companion and pass holder into
        // CreatePass with no cards; in any other state it logs and leaves the state as it is.
        val currentState = mutableUiState.value
        if (currentState is Data) {
            val companion = currentState.travelCompanion
            val passHolder = currentState.passHolder

            Timber.i("Set communityId: ${CommunityId(communityId)} passHolderId: ${passHolder?.id}")

            mutableUiState.tryEmit(
                CreatePass(
                    communityId = communityId,
                    companion = companion,
                    passHolder = passHolder,
                    cards = null,
                )
            )
        } else {
            Timber.e("Cannot emit Create pass state, current state is incorrect: $currentState")
        }
    }

    internal fun initCompanion(
        companionId: String?,
        travelCompanionType: CompanionType,
    ) {
        // A given id loads the stored companion. Without one, the screen shows the draft for the
        // requested type, which keeps any values entered earlier in this ViewModel.
        if (companionId != null) {
            viewModelScope.launch {
                mutableUiState.value = Loading

                getCompanion.perform(CompanionId(companionId))
                    .onSuccess {
                        setSavedCompanion(it)
                    }
                    .onFailure {
                        showError(it)
                    }
            }
        } else {
            val draft = when (travelCompanionType) {
                CompanionType.HUMAN -> humanDraft
                CompanionType.BIKE -> bikeDraft
                CompanionType.DOG -> dogDraft
            }
            showCreating(draft)
        }
    }
}
