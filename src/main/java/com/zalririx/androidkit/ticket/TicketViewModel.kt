/*
 * Holds the state of a ticket screen and fills it from one travel authorisation and its
 * travellers. setTicket is the entry point: it hands the authorisation to showAuthorisation, which
 * renders the travel token as a QR code, Aztec code, decoded image or plain string, and then
 * passes the sorted travellers to the ticket mapper. A one-second timer started at construction
 * feeds stopwatch through elapsedMillis, which measures from the start time in
 * authorisationMetadata and raises timeout. Class level visibility is written both by the
 * community config collector in init and by showAuthorisation, so whichever write lands last is
 * shown.
 */
package com.zalririx.androidkit.ticket

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import be.QrCodeMaker
import be.QrCodeResult
import cg.ErrorEvent
import com.zalririx.androidkit.ticket.model.TicketTravellersCounterUiModel
import com.zalririx.androidkit.ticket.model.TicketValidityUiModel
import com.zalririx.androidkit.ticket.model.TicketsUiModel
import com.zalririx.androidkit.ticket.model.TravellerUiModel
import com.zalririx.common.domain.model.AdditionalInfo
import com.zalririx.common.domain.model.PassInfo
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TravelAuthorisation
import com.zalririx.common.domain.model.TravelAuthorisationMetadata
import com.zalririx.common.domain.model.TravelAuthorisationsAndTravellers
import com.zalririx.common.domain.model.TravelToken
import com.zalririx.common.domain.model.Traveler
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import fh.YearPassImageBuilder
import kd.TicketsMapper
import kd.TravellerSorter
import com.zalririx.common.ui.model.Visibility
import timber.log.Timber
import app.repository.CommunityRepository as CommunitiesRepository
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlin.time.Duration.Companion.seconds

class TicketViewModel(
    private val qrMaker: QrCodeMaker,
    private val communitiesRepository: CommunitiesRepository,
    private val vvvYearPassImageBuilder: YearPassImageBuilder,
    private val ticketsMapper: TicketsMapper,
    private val sortTravellers: TravellerSorter,
) : ViewModel() {

    /**
     * Only used to hand a new ErrorEvent to events in showBarcode.
     */
    private val errorEvents = MutableLiveData<ErrorEvent>()

    val events = MutableLiveData<Any>()

    private val authorisationMetadata = MutableLiveData<TravelAuthorisationMetadata>()

    val traveller = MutableLiveData<TravellerUiModel>()

    val stringCode = MutableLiveData<String>()

    /**
     * Last elapsed time in milliseconds, updated on every timer tick and when an authorisation is
     * shown; it is 0 while no start time is known.
     */
    val stopwatch = MutableStateFlow(0L)

    val timeout = MutableStateFlow(false)

    /**
     * Placeholder with no tickets and blank validity texts until updateTickets replaces it.
     */
    private val _ticketsUiModel = MutableStateFlow(
        TicketsUiModel(
            TicketTravellersCounterUiModel(),
            emptyList(),
            TicketValidityUiModel("", "", ""),
        )
    )
    val ticketsUiModel: StateFlow<TicketsUiModel> = _ticketsUiModel.asStateFlow()

    val trackerName = MutableLiveData<String>()

    val ticketDescription = MutableLiveData<String>()

    val ticketId = MutableLiveData<String>()

    val stringCodeLabel = MutableLiveData<String>()

    val contentVisibility = MutableLiveData(View.VISIBLE)

    // Shown exactly when the content is hidden
    val emptyVisibility: LiveData<Int> = contentVisibility.map { if (it == View.GONE) View.VISIBLE else View.GONE }

    val classLevelVisibility = MutableLiveData<Visibility>()

    val yearPassImage = MutableLiveData<CommunityDrawableUiModel>()

    val qrCodeResult = MutableLiveData<QrCodeResult>()

    /**
     * Null while loading or for any result that is not a success.
     */
    val qrCodeBitmap: LiveData<Bitmap?> = qrCodeResult.map { (it as? QrCodeResult.Success)?.bitmap }

    /**
     * Visible only during Loading, which generateCode sets only when progress is requested.
     */
    val qrCodeVisibility: LiveData<Visibility> =
        qrCodeResult.map { if (it is QrCodeResult.Loading) Visibility.VISIBLE else Visibility.GONE }

    // Emits once per second for as long as the view model scope is active
    private val timerTicks: Flow<Unit> = flow {
        // The loop stops once viewModelScope is cancelled, which also cancels the pending delay.
        while (viewModelScope.isActive) {
            emit(Unit)
            delay(1.seconds)
        }
    }

    /**
     * Must stay below timerTicks: property initialisers run in declaration order, so moving it up
     * would start collecting before the flow is assigned.
     */
    private val timerJob: Job = startTimer()

    init {
        viewModelScope.launch {
            // Each new community config overwrites the class level visibility, including a value
            // set earlier by showAuthorisation.
            communitiesRepository.communityFlow().collect { config ->
                Timber.d("New app config: $config")
                classLevelVisibility.value = config.classLevelVisibility
            }
        }
    }

    private fun startTimer(): Job =
        viewModelScope.launch {
            timerTicks.collect { tick ->
                Timber.d("timerTick value: $tick time: ${elapsedMillis()}")
                // elapsedMillis also updates timeout, so timeout is re-checked on every tick.
                stopwatch.emit(elapsedMillis())
            }
        }

    private fun generateCode(showProgress: Boolean, imageCodeFactory: suspend () -> QrCodeResult) {
        viewModelScope.launch {
            // With progress, Loading is published first, so the bitmap clears and the loading
            // visibility turns on until the factory returns. Separate calls run in their own
            // coroutines, so the one finishing last sets the final result.
            if (showProgress) {
                qrCodeResult.value = QrCodeResult.Loading
            }
            val result = imageCodeFactory()
            qrCodeResult.value = result
        }
    }

    private fun toUiTraveller(mainTravellerDetails: Traveler): TravellerUiModel {
        val requireAdditionalCheck = mainTravellerDetails.isRequireAdditionalCheck
        // Only Human and User carry a class level; any other Traveler subtype is logged and shown
        // as SECOND.
        val level = when (mainTravellerDetails) {
            is Traveler.Human -> mainTravellerDetails.userClassLevel
            is Traveler.User -> mainTravellerDetails.userClassLevel
            else -> {
                Timber.w("Unable to get class level for ${mainTravellerDetails::class.simpleName} !")
                // Traveler types other than Human and User fall back to second class.
                UserClassLevel.SECOND
            }
        }
        return TravellerUiModel(requireAdditionalCheck, level)
    }

    private suspend fun loadYearPassImage(traveller: Traveler) {
        // Only the first VVV card pass counts; without one the method returns and yearPassImage
        // keeps its earlier value.
        val passInfo = traveller.passes
            .filterIsInstance<PassInfo.VvvCardPassInfo>()
            .firstOrNull()
            ?: return
        val image = vvvYearPassImageBuilder.build(passInfo.cardNumber)
        // A null image from the builder also leaves the previous image in place.
        if (image != null) {
            yearPassImage.value = image
        }
    }

    private fun showBarcode(barcode: TravelToken.Barcode, info: AdditionalInfo?) {
        val type = barcode.type
        val content = barcode.content
        // Types are matched as exact strings. The additional info is read only for qr_code, and
        // any other type logs and emits an error instead of a code.
        if (type == "aztec_code") {
            generateCode(true) { qrMaker.createAztecCode(content) }
        } else if (type == "qr_code") {
            generateCode(true) { qrMaker.createQrCode(content) }
            // NovaPt always sets the description, while Nova keeps the earlier description when
            // its own is null; both format the id as, for example, Ticket-ID: 42.
            if (info is AdditionalInfo.NovaPt) {
                ticketDescription.value = info.description
                ticketId.value = "Ticket-ID: ${info.ticketId}"
            }
            if (info is AdditionalInfo.Nova) {
                val description = info.description
                if (description != null) {
                    ticketDescription.value = description
                }
                ticketId.value = "Ticket-ID: ${info.ticketId}"
            }
        } else {
            Timber.e("Unsupported barcode type: $type !")
            errorEvents.value = ErrorEvent()
            // events receives the same ErrorEvent instance just stored in errorEvents.
            events.value = errorEvents.value
        }
    }

    private fun showImage(image: TravelToken.Image) {
        generateCode(false) { qrMaker.decodeImage(image.data) }
    }

    private fun showStringCode(code: TravelToken.StringCode, info: AdditionalInfo?) {
        // The label is set only for StringCode info; otherwise any label from an earlier ticket
        // stays.
        stringCode.value = code.code
        if (info is AdditionalInfo.StringCode) {
            stringCodeLabel.value = info.label
        }
    }

    private fun showAuthorisation(
        authorisation: TravelAuthorisation,
        mainTraveller: Traveler,
        trackerDetails: TrackerDetails?,
    ) {
        val metadata = authorisation.metadata
        // postValue applies the metadata later on the main thread, so elapsedMillis can use the
        // new start time only once it has been delivered.
        authorisationMetadata.postValue(metadata)
        traveller.postValue(toUiTraveller(mainTraveller))
        val token = authorisation.travelToken
        val info = authorisation.additionalInfo
        // Token types other than the three handled render nothing.
        when (token) {
            is TravelToken.Image -> showImage(token)
            is TravelToken.Barcode -> showBarcode(token, info)
            is TravelToken.StringCode -> showStringCode(token, info)
            else -> Unit
        }
        stopwatch.value = elapsedMillis()
        // Blank name when no tracker details are given.
        trackerName.value = trackerDetails?.name ?: ""
        viewModelScope.launch {
            loadYearPassImage(mainTraveller)
        }
        viewModelScope.launch {
            // The communityId is null here when no tracker details were given.
            classLevelVisibility.value = Visibility.fromBoolean(
                communitiesRepository.isClassLevelEnabled(trackerDetails?.communityId)
            )
        }
    }

    private fun updateTickets(travellers: List<Traveler>, metadata: TravelAuthorisationMetadata) {
        val model = ticketsMapper.map(travellers, metadata.startTime, metadata.endTime, metadata.label)
        _ticketsUiModel.value = model
    }

    fun setTicket(travellers: TravelAuthorisationsAndTravellers?, details: TrackerDetails?) {
        val authorisation = travellers?.authorisation
        // A missing wrapper or missing authorisation hides the content, which in turn makes
        // emptyVisibility visible.
        if (travellers != null && authorisation != null) {
            // The main traveller is the first of the unsorted list, and first() throws if that
            // list is empty; only the ticket list uses the sorted order.
            showAuthorisation(authorisation, travellers.travellers.first(), details)
            updateTickets(sortTravellers.sort(travellers.travellers), authorisation.metadata)
        } else {
            contentVisibility.value = View.GONE
        }
    }

    // Time since the ticket started; flags a timeout once two minutes have passed
    fun elapsedMillis(): Long {
        val currentTimeMillis = System.currentTimeMillis()
        // Without metadata the start time falls back to now, so elapsed is 0 and timeout stays
        // false.
        val elapsed = currentTimeMillis - (authorisationMetadata.value?.startTime ?: currentTimeMillis)
        // toMinutes truncates: 119,999 ms gives 1 and no timeout, while 120,000 ms gives 2 and
        // sets timeout.
        timeout.value = TimeUnit.MILLISECONDS.toMinutes(elapsed) >= 2L
        return elapsed
    }
}
