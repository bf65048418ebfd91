/*
 * Holds the state a ticket screen observes, built from one travel authorisation and its
 * travellers. A caller passes data to updateAuthorisations, which records the authorisation
 * metadata and reads the token kind to fill either the decoded image state or the string code. It
 * then rebuilds the ticket list from the sorted travellers. A once-per-second timer started at
 * construction recomputes the time elapsed since validFrom into timerFlow and sets isTimeOver once
 * two whole minutes have passed. Several coroutines in viewModelScope write the same visibility
 * and image fields, so the last write wins.
 */
package app.ticket.ui

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.error2.ApiError
import timber.log.Timber
import app.repository.CommunityRepository
import app.ticker.CompanionSorter
import app.ui.UserImageRepository
import app.ui.ext.asVisibility
import com.zalririx.common.domain.model.AdditionalInfo
import com.zalririx.common.domain.model.PassInfo
import com.zalririx.common.domain.model.TrackerDetails
import com.zalririx.common.domain.model.TravelAuthorisation
import com.zalririx.common.domain.model.TravelAuthorisationMetadata
import com.zalririx.common.domain.model.TravelAuthorisationsAndTravellers
import com.zalririx.common.domain.model.TravelToken
import com.zalririx.common.domain.model.Traveler
import com.zalririx.common.ui.model.CommunityDrawableUiModel
import com.zalririx.common.ui.model.Visibility
import com.zalririx.ticket.ui.model.TicketTravellersCounterUiModel
import com.zalririx.ticket.ui.model.TicketValidityUiModel
import com.zalririx.ticket.ui.model.TicketsUiModel
import com.zalririx.ticket.ui.model.qr.ImageCodeResult
import com.zalririx.ticket.ui.model.qr.QrMaker
import java.util.concurrent.TimeUnit
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import ticket.travellers.TicketsUiModelMapper
import com.zalririx.androidkit.ticket.model.TravellerUiModel
import ticket.travellers.TravellerUiModelMapper

internal class TicketViewModel(
    private val qrMaker: QrMaker,
    private val communitiesRepository: CommunityRepository,
    private val vvvYearPassImageBuilder: UserImageRepository,
    private val ticketsMapper: TicketsUiModelMapper,
    private val sortTravellers: CompanionSorter,
    private val travellerUiMapper: TravellerUiModelMapper
) : ViewModel() {
    private val travelAuthorisations = MutableLiveData<ApiError>()
    val loadingState = MutableLiveData<Boolean>()

    /**
     * Metadata of the current authorisation; its validFrom is the start point of every
     * elapsed-time calculation, and it stays null until the first authorisation arrives.
     */
    private val timestamps = MutableLiveData<TravelAuthorisationMetadata>()
    val travellers = MutableLiveData<TravellerUiModel>()
    val stringCode = MutableLiveData<String>()
    /**
     * Elapsed millis since validFrom, refreshed on each timer tick and once right away on each new
     * authorisation.
     */
    val timerFlow = MutableStateFlow(0L)
    val isTimeOver = MutableStateFlow(false)
    /**
     * Starts as an empty ticket list with blank validity strings until updateTickets replaces it.
     */
    private val _tickets = MutableStateFlow(
        TicketsUiModel(
            travelersCounterModel = TicketTravellersCounterUiModel(),
            travelersListUiModel = listOf(),
            ticketValidityUiModel = TicketValidityUiModel("", "", "", "")
        )
    )
    val tickets: StateFlow<TicketsUiModel> = _tickets.asStateFlow()

    val trackerId = MutableLiveData<String>()
    val novaValue = MutableLiveData<String>()
    val ticketId = MutableLiveData<String>()
    val stringCodeInfo = MutableLiveData<String>()

    val ticketVisibility = MutableLiveData(View.VISIBLE)
    /**
     * Passed through the inverted conversion below, so the initial VISIBLE ticket yields GONE
     * here, and GONE yields VISIBLE.
     */
    val ticketVisibilityLive: LiveData<Int> = ticketVisibility.map<Int, Int> { it.toViewVisibility() }

    val visibilityOfCuJsInput = MutableLiveData<Visibility>()
    val communityDrawable = MutableLiveData<CommunityDrawableUiModel>()
    val imageResult = MutableLiveData<ImageCodeResult>()
    /**
     * Null for Loading and for any result that is not Success, so the bitmap clears whenever a new
     * decode starts.
     */
    val bitmap: LiveData<Bitmap?> = imageResult.map<ImageCodeResult, Bitmap?> { it.successBitmap() }
    /**
     * Visible only while a decode is in progress, that is, in the Loading state.
     */
    val imageVisibility: LiveData<Visibility> = imageResult.map<ImageCodeResult, Visibility> { it.toVisibility() }
    /**
     * Emits, waits one second and repeats while the scope is active; cancelling the scope ends the
     * loop at the delay.
     */
    private val ticksFlow = flow {
        while (viewModelScope.isActive) {
            emit(Unit)
            delay(1.seconds)
        }
    }

    /**
     * Declared after ticksFlow because initializers run in order and the launched collector may
     * start at once and read ticksFlow.
     */
    private val job = startTimerJob()

    init {
        viewModelScope.launch {
            // Each config emission overwrites the class-level input visibility, as does the
            // community lookup in handleAuthorisation, so whichever writes last decides.
            communitiesRepository.communityFlow().collect { appConfig ->
                Timber.d("New app config: $appConfig")

                visibilityOfCuJsInput.value =
                    appConfig.shouldShowClassLevel.asVisibility()
            }
        }
    }

    private fun startTimerJob(): Job = viewModelScope.launch {
        ticksFlow.collect {
            // Before any authorisation arrives there is no validFrom, so each tick yields 0.
            val timePassed = getElapsedMillis()
            Timber.d("timerTick value: $it time: $timePassed")
            timerFlow.emit(getElapsedMillis())
        }
    }

    /**
     * With decodeImage true the result passes through Loading first, which clears the old bitmap
     * until the decoder returns; with false the previous result stays until the new one replaces
     * it.
     */
    private fun loadImage(decodeImage: Boolean, decoder: suspend () -> ImageCodeResult) {
        viewModelScope.launch {
            if (decodeImage) {
                imageResult.value = ImageCodeResult.Loading
            }
            imageResult.value = decoder()
        }
    }

    private suspend fun loadCommunityDrawable(travelerDetails: Traveler) {
        // Only the first year-pass entry counts; with none, or when the loader returns null, the
        // previous drawable is kept.
        val passInfo = travelerDetails.passes
            .filterIsInstance<PassInfo.VvvCardPassInfo>()
            .firstOrNull() ?: return
        val communityDrawable = vvvYearPassImageBuilder.loadUserImage(passInfo.userImageId?.value) ?: return

        this.communityDrawable.value = communityDrawable
    }

    private fun handleBarcode(token: TravelToken.Barcode, additionalInfo: AdditionalInfo?) {
        val type = token.barcodeType
        val data = token.data

        // Only the two type strings below are decoded; any other type records an ApiError and
        // leaves the previous image result in place.
        when (type) {
            "aztec_code" -> {
                loadImage(true) { qrMaker.decodeAztec(data) }
            }

            "qr_code" -> {
                loadImage(true) { qrMaker.decodeQrCode(data) }
                // NovaPt's fqCode is written as is, while for Nova below a null fqCode leaves the
                // previous value untouched.
                if (additionalInfo is AdditionalInfo.NovaPt) {
                    novaValue.value = additionalInfo.fqCode
                    // For example, a ticket id of 42 shows "Ticket-ID: 42".
                    ticketId.value = "Ticket-ID: ${additionalInfo.novaTicketId}"
                }
                if (additionalInfo is AdditionalInfo.Nova) {
                    additionalInfo.fqCode?.let {
                        novaValue.value = it
                    }
                    ticketId.value = "Ticket-ID: ${additionalInfo.novaTicketId}"
                }
            }

            else -> {
                Timber.w("Unsupported barcode type: $type !")
                travelAuthorisations.value = ApiError()
            }
        }
    }

    private fun handleStringCode(token: TravelToken.StringCode, additionalInfo: AdditionalInfo?) {
        // stringCodeInfo changes only with StringCode additional info; otherwise it keeps its
        // earlier value.
        stringCode.value = token.data
        if (additionalInfo is AdditionalInfo.StringCode) {
            stringCodeInfo.value = additionalInfo.shortCode
        }
    }

    private fun handleAuthorisation(
        authorisation: TravelAuthorisation,
        travelerDetails: Traveler,
        tripDetails: TrackerDetails?,
    ) {
        // Set before the elapsed time below is computed, so that first value counts from this
        // authorisation's validFrom.
        timestamps.value = authorisation.metadata
        travellers.value = travellerUiMapper.toUiModel(travelerDetails)

        val token = authorisation.travelToken
        val additionalInfo = authorisation.additionalInfo
        when (token) {
            is TravelToken.Image -> handleImage(token)
            is TravelToken.Barcode -> handleBarcode(token, additionalInfo)
            is TravelToken.StringCode -> handleStringCode(token, additionalInfo)
        }

        timerFlow.value = getElapsedMillis()

        // Empty when there are no trip details or no station name.
        trackerId.value = tripDetails?.checkInStationName ?: ""

        // These two launches run independently, so their writes may land in either order.
        viewModelScope.launch {
            loadCommunityDrawable(travelerDetails)
        }

        viewModelScope.launch {
            // A null id is passed on when the trip details or the community id are missing.
            val community = communitiesRepository.getCommunity(tripDetails?.trackerCommunityId?.value)
            visibilityOfCuJsInput.value = community.asVisibility()
        }
    }

    private fun handleImage(token: TravelToken.Image) {
        loadImage(false) { qrMaker.decodeBase64(token.data) }
    }

    fun updateAuthorisations(
        authorisationsAndTravellers: TravelAuthorisationsAndTravellers?,
        tripDetails: TrackerDetails?
    ) {
        // A null argument and a missing authorisation are handled alike: only the ticket is hidden
        // and every other field keeps its value.
        val authorisation = authorisationsAndTravellers?.travelAuthorisation
        if (authorisation == null) {
            ticketVisibility.value = View.GONE
            return
        }
        // The first traveller of the unsorted list is the holder, and an empty list throws
        // NoSuchElementException; the sorted copy is used only for the ticket list.
        handleAuthorisation(authorisation, authorisationsAndTravellers.travelers.first(), tripDetails)

        updateTickets(
            sortTravellers.sortCompanions(authorisationsAndTravellers.travelers),
            authorisation.metadata,
        )
    }

    private fun updateTickets(
        travellers: List<Traveler>,
        metadata: TravelAuthorisationMetadata
    ) {
        // The sorted travellers go to the ticket list, and their ages are never shown there.
        val ticketsUiModel = ticketsMapper.mapTickets(
            travelers = travellers,
            showAge = false,
            validFrom = metadata.validFrom.value,
            validUntil = metadata.validUntil.value,
            validityDetails = metadata.validityDetails,
            validityDescription = metadata.validityDescription,
        )
        // Replaces the whole model; as a StateFlow it does not re-emit a value equal to the
        // current one.
        _tickets.value = ticketsUiModel
    }

    // Inverted: visible only while the ticket itself is gone.
    private fun Int?.toViewVisibility() = if (this == View.GONE) View.VISIBLE else View.GONE

    private fun ImageCodeResult?.successBitmap(): Bitmap? = (this as? ImageCodeResult.Success)?.bitmap

    private fun ImageCodeResult?.toVisibility(): Visibility =
        if (this is ImageCodeResult.Loading) Visibility.VISIBLE else Visibility.GONE

    /**
     * Returns elapsed time in millis since ticket creation and updates [isTimeOver].
     *
     * If the last value to count from is missing i take a current time - 0 millis.
     */
    fun getElapsedMillis(): Long {
        val timeNow = System.currentTimeMillis()
        // With no metadata the start falls back to now, giving 0 and no expiry.
        val createdTime = timestamps.value?.validFrom?.value ?: timeNow
        val timeDiff = timeNow - createdTime

        // Whole minutes are truncated: 119,999 ms is 1 minute, so false, and 120,000 ms is 2, so
        // true. A validFrom in the future gives a negative difference and stays false.
        isTimeOver.value = TimeUnit.MILLISECONDS.toMinutes(timeDiff) >= 2

        return timeDiff
    }
}
