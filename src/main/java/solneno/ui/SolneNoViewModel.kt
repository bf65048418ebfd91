/*
 * Holds the state of a screen where a code is typed and used to load an experiment. Typing updates
 * the text, enables continue once the text is long enough and hides the warning. loadExperiment
 * then shows loading, asks the repository for the code's experiment, and either publishes it or
 * reacts to the failure. An activation error shows the inline warning, while every other failure
 * is rethrown into the coroutine's exception handler, which was given errorMessage.
 */
package solneno.ui

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.solneno.ZalririxSolneNoRepository
import app.error2.ErrorMessage
import app.errors2.ConversionException
import app.errors2.ReportingExceptionHandler
import app.solneno.FtqLabActivationErrorDialog
import com.zalririx.common.sdk.domain.model.ZalririxSolneNo
import kotlinx.coroutines.launch

class SolneNoViewModel(
    private val experimentRepository: ZalririxSolneNoRepository
) : ViewModel() {

    val inputText: MutableLiveData<String> = MutableLiveData()
    val warningVisibility: MutableLiveData<Int> = MutableLiveData()
    val loadingVisibility: MutableLiveData<Int> = MutableLiveData()
    val continueEnabled: MutableLiveData<Boolean> = MutableLiveData()

    // Error reporting for loadExperiment
    val errorMessage: MutableLiveData<ErrorMessage> = MutableLiveData()
    private val exceptionHandler = ReportingExceptionHandler(errorMessage)

    // Loaded experiment
    val experiment: MutableLiveData<ZalririxSolneNo> = MutableLiveData()

    companion object {
        private const val MIN_LENGTH = 4
    }

    init {
        inputText.value = ""
        warningVisibility.value = View.GONE
        loadingVisibility.value = View.GONE
        continueEnabled.value = false
    }

    fun onInputChanged(newText: CharSequence) {
        // The check is strictly greater, so four characters keep continue disabled and five enable
        // it.
        val isEnabled = newText.length > MIN_LENGTH
        continueEnabled.value = isEnabled
        inputText.value = newText.toString()
        warningVisibility.value = View.GONE
    }

    fun loadExperiment() = viewModelScope.launch(exceptionHandler) {
        // A null text ends the launch before the loading state is shown.
        val code = inputText.value ?: return@launch
        loadingVisibility.value = View.VISIBLE
        experimentRepository.fetchExperimentByKey(code).fold(
            onSuccess = {
                experiment.value = it
                warningVisibility.value = View.GONE
                loadingVisibility.value = View.GONE
            },
            onFailure = {
                loadingVisibility.value = View.GONE
                if (it is ConversionException && it.errorMessage is FtqLabActivationErrorDialog) {
                    warningVisibility.value = View.VISIBLE
                } else {
                    // Rethrowing passes the failure to exceptionHandler, since that handler is
                    // installed on this launch.
                    throw it
                }
            }
        )
    }
}
