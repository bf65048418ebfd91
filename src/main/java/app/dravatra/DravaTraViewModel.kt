/*
 * Publishes the mapped DravaTra warning to uiState and relays the shown model's more-info link out
 * through uriEvents.
 */
package app.dravatra

import livedata.SingleLiveEvent
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalririx.common.domain.model.SdkState

class DravaTraViewModel(
    private val dravaTraUiModelMapper: DravaTraUiModelMapper
) : ViewModel() {

    val uiState = MutableLiveData<DravaTraUiModel>()
    val uriEvents = SingleLiveEvent<Uri?>()

    fun showIdleState(sdkStateDravaTra: SdkState.SdkStateDravaTra) {
        uiState.value = dravaTraUiModelMapper.toUiModel(sdkStateDravaTra).apply {
            // Wires the model back to this view model, so calling openMoreInfo on the shown model
            // posts its Uri to uriEvents.
            uriListener = ::handleMoreInfoUri
        }
    }

    private fun handleMoreInfoUri(uri: Uri) {
        uriEvents.value = uri
    }
}
