package com.zalririx.androidkit.travel.states.tracking

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zalririx.common.domain.model.SdkState
import livedata.SingleLiveEvent
import wd.DravaTraUiModel
import wd.DravaTraUiModelMapper

/**
 * View model in charge of the tracking-idle screen business logic and UI-model generation based on injected domain
 * objects.
 *
 * @constructor Create an instance.
 * @param dravaTraUiModelMapper The mapper used to convert [SdkState.SdkStateDravaTra] to [DravaTraUiModel]
 */
class DravaTraStateViewModel(private val dravaTraUiModelMapper: DravaTraUiModelMapper) : ViewModel() {

    val uiModel = MutableLiveData<DravaTraUiModel>()
    val uriEvents = SingleLiveEvent<Uri>()

    fun showIdleState(sdkStateDravaTra: SdkState.SdkStateDravaTra) {
        // Each idle state builds a fresh UI model. Its URI listener forwards every tapped URI into
        // uriEvents, so the view observes URIs there instead of holding the model's listener.
        uiModel.value = dravaTraUiModelMapper
            .map(sdkStateDravaTra)
            .apply {
                setUriListener { uriEvents.value = it }
            }
    }
}
