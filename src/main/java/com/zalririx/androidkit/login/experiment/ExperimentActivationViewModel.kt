/*
 * Holds the activation screen's state as LiveData: the typed code, whether it is long enough, and
 * visibility flags for the error result and the progress indicator. activate sends the current
 * code to the repository in viewModelScope. On success it publishes the experiment.
 */
package com.zalririx.androidkit.login.experiment

import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.common.sdk.domain.model.ZalririxSolneNo
import app.errors.AppException
import errorhandling.ErrorStateLiveData
import errors.InvalidCodeError
import kotlinx.coroutines.launch
import repository.FtqLabExperimentRepository

class ExperimentActivationViewModel(
    private val ftqSolneNoRepository: FtqLabExperimentRepository
) : ViewModel() {

    companion object

    val inputText = MutableLiveData("")
    val resultCode = MutableLiveData(View.GONE)
    val statusCode = MutableLiveData(View.GONE)
    val inputValid = MutableLiveData(false)
    val errorEvent = MutableLiveData<Unit>()
    /**
     * Used as the coroutine context of activate's launch.
     */
    private val errorHandler = ErrorStateLiveData(errorEvent)
    val experimentLiveData = MutableLiveData<ZalririxSolneNo>()

    fun onInputChanged(charSequence: CharSequence) {
        // The code must be longer than four characters: "ABCDE" is valid and "ABCD" is not.
        inputValid.value = charSequence.length > 4
        inputText.value = charSequence.toString()
        // Hides any earlier invalid-code message once the user edits the code.
        resultCode.value = View.GONE
    }

    fun activate() {
        statusCode.value = View.VISIBLE
        viewModelScope.launch(errorHandler) {
            val code = inputText.value ?: return@launch
            try {
                val experiment = ftqSolneNoRepository.activateExperiment(code)
                resultCode.value = View.GONE
                experimentLiveData.value = experiment
            } catch (throwable: AppException) {
                // Only an invalid code is shown to the user; other errors go to the handler
                if (throwable.error is InvalidCodeError) {
                    resultCode.value = View.VISIBLE
                } else {
                    // Exceptions thrown again here reach the context passed to launch.
                    throw throwable
                }
            } finally {
                // Hides the progress indicator on success, on an invalid code and when an
                // exception is thrown again.
                statusCode.value = View.GONE
            }
        }
    }
}
