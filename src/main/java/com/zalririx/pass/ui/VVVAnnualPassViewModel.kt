/*
 * Backs an annual pass screen by holding observable fields that the UI binds to and by saving or
 * deleting passes for the holder of the current form. setPassForm must come first: it stores the
 * form, shows its current card if it has one, and fills in the holder's name and date of birth.
 * savePassUi maps the UI pass and holder to domain objects and runs SavePass in viewModelScope. A
 * saved card is shown through populateCard, while a failure sets error and clears the card.
 * deletePassById and savePassUi report PassHolderMissingError when no form is set.
 */
package com.zalririx.pass.ui

import analytics.AnalyticsEventSender as AnalyticsEventTracker
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.domain.model.Pass
import com.zalririx.common.domain.model.PassId
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.VvvCardPass
import dateformat.DateFormatter
import errormapping.ErrorException
import errormapping.ErrorMapper
import errors.PassHolderMissingError
import image.YearPassImageBuilder
import isodate.IsoMapper
import kotlinx.coroutines.launch
import mapper.PassDomainMapper
import mapper.PassHolderDomainMapper
import mapper.PassUiModelMapper
import tracking.SavePassEvent
import usecase.DeletePass
import usecase.SavePass

class VVVAnnualPassViewModel(
        private val vvvYearPassImageBuilder: YearPassImageBuilder,
        private val analyticsEventTracker: AnalyticsEventTracker,
        private val dateFormatter: DateFormatter,
        private val savePass: SavePass,
        private val deletePass: DeletePass,
        private val isoMapper: IsoMapper,
        private val passHolderDomainMapper: PassHolderDomainMapper,
        private val passDomainMapper: PassDomainMapper,
        private val passUiModelMapper: PassUiModelMapper
) : ViewModel() {

    companion object;

    /**
     * CAN_CREATE is the starting state and the state restored after a failed save, and
     * populateCard moves it to CREATED.
     */
    enum class CreationState {
        CAN_CREATE,
        CREATED,
        PROGRESS
    }

    /**
     * Read only when the save event is tracked, so callers set it before calling savePassUi.
     */
    var isNewPass = false
    private var passForm: PassForm? = null

    val error = ObservableField<Any>()
    val passNumber = ObservableField<String?>()
    val holderName = ObservableField<String?>()
    val formattedDateOfBirth = ObservableField<String?>()
    val creationState = ObservableField(CreationState.CAN_CREATE)
    val validUntil = ObservableField<String?>()
    val cardPass = ObservableField<VvvCardPass?>()
    /**
     * Replaced only when a pass has a non-null list of names, so a null list keeps the names from
     * the previous pass.
     */
    private val dominoNames = ObservableArrayList<String>()

    /**
     * The text fields and the state update right away, but the image is built in a coroutine, so
     * communityDrawable can change after the other fields.
     */
    private fun populateCard(pass: VvvCardPass) {
        cardPass.set(pass)
        validUntil.set(pass.validUntil)
        passNumber.set(pass.number)
        creationState.set(CreationState.CREATED)
        pass.dominoNames?.let {
            dominoNames.clear()
            dominoNames.addAll(it)
        }

        viewModelScope.launch {
            pass.userImageId.let {
                val image = vvvYearPassImageBuilder.build(it)
                communityDrawable.value = image
            }
        }
    }

    /**
     * Counts characters only: 10 characters gives false and 11 or more gives true.
     */
    fun updateInputValidity(text: CharSequence) {
        if (text.length >= 11) {
            inputValid.set(true)
        } else {
            inputValid.set(false)
        }
    }

    val communityDrawable = MutableLiveData<CommunityDrawableUiModel?>()

    fun savePassUi(pass: PassUiModel) {
        // With no form set, nothing is tracked or launched and only the error field changes.
        passForm?.passHolder?.let { holder ->
            analyticsEventTracker.track(SavePassEvent(isNewPass, pass.javaClass.simpleName))
            viewModelScope.launch {
                val domainHolder = passHolderDomainMapper.toDomain(holder)
                val savedPass: Result<Pass> = savePass.execute(passDomainMapper.toDomain(pass), domainHolder)
                savedPass.onSuccess {
                    val card = passUiModelMapper.toUiModel(it)
                    // Only a VvvCardPass result updates the screen, and any other saved pass type
                    // leaves the fields as they were.
                    if (card is VvvCardPass) {
                        populateCard(card)
                    }
                }
                // Going back to CAN_CREATE with no card lets the user try the save again.
                savedPass.onFailure {
                    error.set(ErrorMapper.map(it))
                    creationState.set(CreationState.CAN_CREATE)
                    cardPass.set(null)
                }
            }
        } ?: error.set(PassHolderMissingError())
    }

    fun setPassForm(passForm: PassForm) {
        this.passForm = passForm
        passForm.currentPass?.let {
            if (it is VvvCardPass) {
                populateCard(it)
            }
        }
        holderName.set(passForm.passHolder.displayName)
        val dareOfBirth = passForm.passHolder.dateOfBirth
        if (dareOfBirth != null) {
            // A date that cannot be parsed stops here, so the previously formatted date stays,
            // just as it does when the date is null.
            val isoDate = isoMapper.fromIso(dareOfBirth) ?: return
            formattedDateOfBirth.set(dateFormatter.format(isoDate))
        }
    }

    val inputValid = ObservableBoolean(false)

    /**
     * Suspends in the caller's coroutine and changes no fields, so a missing form comes back as a
     * failed Result instead of setting error.
     */
    suspend fun deletePassById(passId: String): Result<Unit> =
            passForm?.passHolder?.let { holder ->
                val domainHolder = passHolderDomainMapper.toDomain(holder)
                deletePass.execute(PassId(passId), domainHolder)
            } ?: Result.failure(ErrorException(PassHolderMissingError()))

}
