/*
 * Builds the ticket screen state by combining the traveller's class level, the QR bitmap, the
 * ticket list, travel authorisation metadata and two clock tick streams into one TicketState. The
 * state starts as Loading and becomes Data only after every combined source has emitted, including
 * a non-null metadata value. Each clock tick rebuilds the ticket and rechecks whether two minutes
 * have passed since validFrom. A second collector copies validity errors into an existing Data
 * state, and a failure in the combine pipeline is reported as ApiError through that same path.
 */
package ticket.viewmodel

import timber.log.Timber
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import android.graphics.Bitmap

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.error2.ApiError
import app.error2.ErrorMessage

import app.ticker.CompanionSorter
import app.ticker.EpochTicker
import app.ticker.TimeTicker

import com.zalririx.common.domain.model.TravelAuthorisationMetadata
import com.zalririx.common.domain.model.UserClassLevel
import com.zalririx.ticket.R
import com.zalririx.ticket.ui.model.TicketState
import com.zalririx.ticket.ui.model.TicketTravellersCounterUiModel
import com.zalririx.ticket.ui.model.TicketUiModel
import com.zalririx.ticket.ui.model.TicketValidityUiModel
import com.zalririx.ticket.ui.model.TicketsUiModel
import com.zalririx.androidkit.ticket.model.TravellerUiModel
import com.zalririx.ticket.ui.model.qr.ImageCodeResult
import com.zalririx.ticket.ui.model.qr.QrMaker

import ticket.travellers.TicketsUiModelMapper
import ticket.travellers.TravellerUiModelMapper

import java.util.concurrent.TimeUnit

class TicketViewModel(
    private val qrMaker: QrMaker,
    private val ticketsMapper: TicketsUiModelMapper,
    private val sortTravellers: CompanionSorter,
    private val travellerUiMapper: TravellerUiModelMapper,
    deviceTimerCounter: TimeTicker,
    systemTimeCounter: EpochTicker
) : ViewModel() {

    /**
     * Error shown with the ticket; read as a snapshot when Data is built, and forwarded into an
     * existing Data state by observeValidity.
     */
    private val validityState: MutableStateFlow<ErrorMessage?> = MutableStateFlow(null)
    private val metadata = MutableStateFlow<TravelAuthorisationMetadata?>(null)
    private val travellerState = MutableStateFlow<TravellerUiModel?>(null)
    private val level = MutableStateFlow<UserClassLevel?>(null)
    /**
     * Starts with an empty list and blank validity texts, so ticketFlow's combine has a value for
     * this source from the start.
     */
    private val ticketsState = MutableStateFlow(
        TicketsUiModel(
            counter = TicketTravellersCounterUiModel(),
            tickets = emptyList(),
            validityUi = TicketValidityUiModel("", "", "", "")
        )
    )
    private val caption = MutableStateFlow<String?>(null)
    private val selectedTicket = MutableStateFlow<Ticket?>(null)
    private val ticketTimer = MutableStateFlow<String?>(null)
    private val lastRefresh = MutableStateFlow<String?>(null)
    private val qrImageResult = MutableStateFlow<ImageCodeResult?>(null)
    /**
     * Upstream is collected only while subscribed; formatNow() supplies the first value, so
     * combine never waits for the first tick.
     */
    private val deviceTimeFlow = deviceTimerCounter.ticks
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(),
            initialValue = deviceTimerCounter.formatNow()
        )
    private val systemTimeFlow =
        systemTimeCounter.ticks
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(),
                initialValue = systemTimeCounter.currentEpoch()
            )

    /**
     * Any result other than Success, including null, yields a null bitmap, so the ticket is built
     * without a QR image.
     */
    private val qrBitmap = qrImageResult.map {

        when (it) {
            is ImageCodeResult.Success -> {
                it.bitmap
            }
            else -> {
                null
            }
        }
    }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), null)
    /**
     * Stays Loading until observeTicketState first emits, which cannot happen before metadata is
     * non-null.
     */
    private val ticketState = MutableStateFlow<TicketState>(TicketState.Loading)


    private val ticketsUi: StateFlow<TicketState> =
        ticketState


    init {
        observeTicketState()
        observeValidity()
    }

    private fun levelFlow(): Flow<UserClassLevel?> {
        return travellerState.map { it?.classLevel }
    }

    /**
     * Emits again on every tick of either clock, which drives the periodic rebuild of the ticket
     * and its stale check.
     */
    private fun elapsedTimeFlow() = combine(deviceTimeFlow, systemTimeFlow) { deviceUptime, systemTime ->
        Pair(deviceUptime, systemTime)
    }

    // Metadata only passes on once a value has been set.
    private fun ticketFlow() = combine(qrBitmap, ticketsState, metadata.filter { metadata.value != null }) { qrBitmap, ticketState, metadata ->
        Triple(qrBitmap, ticketState, metadata)
    }

    /**
     * Validity values arriving while the state is still Loading are dropped here;
     * observeTicketState still picks up the latest one, because it reads validityState.value when
     * it builds Data.
     */
    private fun observeValidity() {
        viewModelScope.launch {
            flow {
                validityState.collect { validity->
                    if (ticketState.value is TicketState.Data) {
                        emit(validity)
                    }
                }
            }
                .collect {
                    ticketState.emit(
                        (ticketState.value as TicketState.Data).copy(
                            errorMessage = it
                        )
                    )
                }
        }
    }

    private fun observeTicketState() {

        // combine waits until each of the three sources has emitted once, then emits on any change
        // in any of them.
        combine(levelFlow(),
            ticketFlow(),
            elapsedTimeFlow()) { level, passengerDetails, pair->

            val qrBitmap: Bitmap? = passengerDetails.first
            val ticketsUiModel: TicketsUiModel = passengerDetails.second
            val metadata: TravelAuthorisationMetadata? = passengerDetails.third
            val atcoCode = pair.first
            val systemTime = pair.second

            val travelAuthExtId = metadata?.travelAuthorisationExternalId
            val timeSinceTravelStart = timeSinceTravelStart(systemTime)
            Timber.d("SystemTimeFlow value: $systemTime time: $timeSinceTravelStart")
            // Example: validFrom 1,000,000 and systemTime 1,125,000 give 125,000 ms, which
            // toMinutes truncates to 2, so the ticket is stale; 1,119,999 gives 1 minute, so it is
            // not stale. caption is read as a snapshot, so changing it alone does not rebuild the
            // ticket.
            val ticket = TicketUiModel.Rejsekort(
                qrBitmap = qrBitmap,
                ticketsUiModel = ticketsUiModel,
                classLevelRes = levelLabelResource(level),
                caption = caption.value,
                atcoCode = atcoCode,
                isStale = TimeUnit.MILLISECONDS.toMinutes(timeSinceTravelStart)>=2,
                travelAuthorisationExternalId = travelAuthExtId
            )
            val validity = validityState.value
            ticketState.emit(TicketState.Data(ticket, validity))
        }
            .catch {
                // catch ends the combined flow, so the ticket stops updating; the error reaches
                // the UI only if the state is already Data.
                validityState.emit(ApiError())
            }
            .launchIn(viewModelScope)
    }

    /**
     * Returns the milliseconds elapsed since validFrom; with no metadata the fallback equals
     * value, giving 0, so the ticket is not stale.
     */
    private fun timeSinceTravelStart(value: Long) = value - (metadata.value?.validFrom ?: value)

    /**
     * A null level gives no label resource.
     */
    private fun levelLabelResource(level: UserClassLevel?): Int? = when (level) {
        UserClassLevel.FIRST -> R.string.SelvaFenFirstClass
        UserClassLevel.SECOND -> R.string.SelvaFenSecondClass
        null -> null
    }
}
