/*
 * Loads the user's travelled distance and language once, when the view model is created, and
 * publishes the outcome through state flows for the bound layout. Success yields an asset URL for
 * the web page plus fixed distance values, and failure yields an error event instead.
 */
package app.easteregg2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.error2.ErrorMessage
import app.errors2.toDomainError
import com.zalririx.about.easteregg.domain.model.EasterEggSupportedLanguage
import easteregg.feedback.EasterEggLanguageLoader
import easteregg.feedback.EasterEggUserLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

internal class EasterEggViewModel(
    private val getUserTravelledKms: EasterEggUserLoader,
    private val getUserLanguage: EasterEggLanguageLoader,
) : ViewModel() {
    private val _kmsState = MutableStateFlow(0)
    val kmsState get() = _kmsState

    private val _distanceState = MutableStateFlow(BUSES_DISTANCE_KMS)
    val distanceState get() = _distanceState

    private val _ratingState = MutableStateFlow(BUSES_RATING)
    val ratingState get() = _ratingState

    private val _eventState = MutableStateFlow<ErrorMessage?>(null)
    val eventState get() = _eventState

    private val _urlState = MutableStateFlow("")
    val urlState get() = _urlState

    init {
        viewModelScope.launch {
            runCatching {
                // getOrThrow turns a failed load into an exception inside runCatching, so a
                // failure in either loader leads to onFailure. The Double conversion writes 12 as
                // km=12.0 in the URL.
                val userKms = getUserTravelledKms.loadUser().getOrThrow().toDouble()
                val language: EasterEggSupportedLanguage = getUserLanguage.loadLanguage().getOrThrow()

                "file:///android_asset/easter_egg.html?km=$userKms&lang=${language.shortCode}"
            }
                .onSuccess { url ->
                    _kmsState.emit(BUSES_DISTANCE_KMS)
                    // Distance drops from its start value of 8 to 0, while rating keeps 8.
                    _distanceState.emit(BUSES_STOP)
                    _urlState.emit(url)
                }
                .onFailure { error ->
                    _kmsState.emit(BUSES_DISTANCE_KMS)
                    // On this path the URL keeps its empty start value.
                    _eventState.emit(error.toDomainError())
                }
        }
    }

    private companion object {
        const val BUSES_DISTANCE_KMS = 8

        const val BUSES_RATING = BUSES_DISTANCE_KMS
        const val BUSES_STOP = 0
    }
}
