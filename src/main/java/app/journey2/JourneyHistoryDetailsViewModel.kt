/*
 * Loads one past journey for a details screen and exposes it as UI state. The journey id comes
 * from the navigation arguments in the SavedStateHandle. loadJourney asks the repository for it
 * and replaces the initial Loading state with Data, or with Error holding a generic API error
 * string. updateDate separately fills dateText.
 */
package app.journey2

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mapping.JourneyHistoryRepository
import com.zalririx.androidkit.history.journey.model.JourneyHistoryUiState
import com.zalririx.common.R
import com.zalririx.common.domain.model.JourneyData
import com.zalririx.common.domain.model.JourneyId
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber
import java.text.DateFormat

class JourneyHistoryDetailsViewModel(
    private val journeyHistoryRepository: JourneyHistoryRepository,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * Parsed once at construction and throws IllegalArgumentException if journeyId is missing or
     * null.
     */
    private val args: JourneyHistoryDetailsArgs =
        JourneyHistoryDetailsArgs.fromSavedStateHandle(savedStateHandle)

    /**
     * Stays empty until updateDate is called, because loadJourney never sets it.
     */
    val dateText = MutableStateFlow("")

    private val mutableUiState: MutableStateFlow<JourneyHistoryUiState> =
        MutableStateFlow(
                JourneyHistoryUiState.Loading
        )
    val uiState: StateFlow<JourneyHistoryUiState> = mutableUiState.asStateFlow()

    fun loadJourney() {
        val journeyId = JourneyId(args.journeyId)
        Timber.d("Get Journey data for Id:$journeyId")

        // Each call starts a new coroutine, so two calls send two requests and whichever finishes
        // last sets the state.
        viewModelScope.launch {
            journeyHistoryRepository
                .updateProfile(journeyId.value)
                .onSuccess {
                    Timber.d("Joureny data retrieved: $it")
                    mutableUiState.emit(JourneyHistoryUiState.Data(it as JourneyData))
                }
                .onFailure {
                    Timber.e(it, "Fetching journey has failed")
                    mutableUiState.emit(JourneyHistoryUiState.Error(R.string.GenericAPIError))
                }
        }
    }

    fun updateDate(journeyData: JourneyData) {
        // Short style in the default locale gives a compact numeric date whose layout varies by
        // locale.
        val pattern = DateFormat.SHORT
        val date = DateFormat.getDateInstance(pattern)
            .format(journeyData.checkInDateTimestamp.value)
        dateText.value = date
    }
}
