/*
 * Drives the pass-creation screen by filling the observable fields the layout binds to from a
 * PassForm, which supplies the holder and any existing pass. Saving maps the UI model and the
 * holder to domain types and hands them to PassUpdater. It then redraws the card from the returned
 * pass, or resets the button and image on failure. Deleting goes through PassLinker with the same
 * mapped holder. setPassForm has to run first, because save and delete both read the holder from
 * the stored form.
 */
package com.zalririx.pass.ui

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEventSender
import app.analytics.event.AddPassInfoEvent
import app.companions.usecase.PassLinker
import app.companions.usecase.PassUpdater
import app.dateutil.IsoDateFormatter
import app.error2.ApiError
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.toDomainError
import app.pass.mapper.PassHolderMapper
import app.pass.mapper.PassMapper
import app.pass.mapper.PassUiModelMapper
import app.ui.UserImageRepository
import com.zalririx.common.domain.model.ISO8601Date
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.pass.ui.model.PassForm
import com.zalririx.pass.ui.model.PassUiModel
import com.zalririx.pass.ui.model.VvvCardPass
import format.DateFormatter
import kotlinx.coroutines.launch

internal class CreatePassViewModel(
    private val vvvYearPassImageBuilder: UserImageRepository,
    private val analyticsEventTracker: AnalyticsEventSender,
    private val dateFormatter: DateFormatter,
    private val savePass: PassUpdater,
    private val deletePass: PassLinker,
    private val isoMapper: IsoDateFormatter,
    private val passHolderDomainMapper: PassHolderMapper,
    private val passDomainMapper: PassMapper,
    private val passUiModelMapper: PassUiModelMapper,
) : ViewModel() {

    /**
     * Set by setPassForm; while it is null, saving only reports an ApiError and deleting returns a
     * failure.
     */
    private var passForm: PassForm? = null

    enum class ButtonState { CAN_CREATE, CREATED, PROGRESS }

    /**
     * Stored through setSubmitted and used only in the analytics event sent by savePassUiModel.
     */
    private var submitted = false

    val errorMessage = ObservableField<ErrorMessage>()

    val passNumber = ObservableField<String>()
    val holderName = ObservableField<String>()
    val holderBirthDate = ObservableField<String>()

    val buttonState = ObservableField(ButtonState.CAN_CREATE)
    val validUntil = ObservableField<String>()

    val imageState = ObservableField<VvvCardPass?>()
    val dominoNames = ObservableArrayList<String>()
    val inputValid = ObservableBoolean(false)

    val imageEvent = MutableLiveData<CommunityDrawableUiModel>()

    fun setPassForm(passForm: PassForm) {
        this.passForm = passForm
        (passForm.currentPass as? VvvCardPass)?.let { showCardPass(it) }
        holderName.set(passForm.passHolder.displayName)
        passForm.passHolder.dateOfBirth?.let {
            // When normalization gives null, setPassForm returns here and any earlier birth date
            // stays; the form and name are already set by then.
            val isoDate = isoMapper.normalizeIsoDate(it) ?: return
            holderBirthDate.set(dateFormatter.formatIso8601Date(ISO8601Date(isoDate)))
        }
    }

    private fun showCardPass(pass: VvvCardPass) {
        imageState.set(pass)
        // A null expiry clears the field rather than keeping an older value.
        validUntil.set(pass.validUntil?.let(dateFormatter::formatTimestamp))
        passNumber.set(pass.number)
        buttonState.set(ButtonState.CREATED)

        val names = pass.dominoNames
        // A null list keeps the previous names, while a non-null one replaces them, even if it is
        // empty.
        if (names != null) {
            dominoNames.clear()
            dominoNames.addAll(names)
        }

        // The image loads asynchronously, so imageEvent is posted after the text fields and button
        // state are already updated.
        viewModelScope.launch {
            imageEvent.value = vvvYearPassImageBuilder.loadUserImage(pass.userImageId)
        }
    }

    suspend fun deletePassById(id: String): Result<Unit> =
        passForm?.passHolder?.let { holder ->
            val passHolder = passHolderDomainMapper.toPassHolder(holder)
            // Any success value is discarded to Unit, and a failure from linkPass is passed
            // through unchanged.
            deletePass.linkPass(id, passHolder).map { }
        } ?: Result.failure(ConversionException(ApiError()))

    fun validateInput(text: CharSequence) {
        // Only the length is checked: 10 characters gives false and 11 gives true.
        inputValid.set(text.length >= 11)
    }

    fun setSubmitted(submitted: Boolean) {
        this.submitted = submitted
    }

    fun savePassUiModel(pass: PassUiModel) {
        passForm?.passHolder?.let { holder ->
            analyticsEventTracker.sendEvent(AddPassInfoEvent(submitted, pass::class.java.simpleName))
            viewModelScope.launch {
                val domainPassHolder = passHolderDomainMapper.toPassHolder(holder)
                savePass.updatePass(passDomainMapper.toPass(pass), domainPassHolder)
                    .onSuccess { resultPass ->
                        val model = passUiModelMapper.toUiModel(resultPass)
                        // Results that map to any other UI model leave the screen's fields as they
                        // were.
                        if (model is VvvCardPass) {
                            showCardPass(model)
                        }
                    }
                    .onFailure { exception ->
                        errorMessage.set(exception.toDomainError())
                        // Going back to CAN_CREATE and clearing the image returns the screen to
                        // its pre-card state so the user can try again.
                        buttonState.set(ButtonState.CAN_CREATE)
                        imageState.set(null)
                    }
            }

        } ?: run {
            // Without a holder, no analytics event is sent and no save is attempted.
            errorMessage.set(ApiError())
        }
    }
}
