/*
 * Backs the web page screen by holding the url and close-button visibility as LiveData and
 * exposing the loading, error and visibility state of a WebViewLinkClient. It also hands that
 * client a function that rewrites clicked links.
 */
package app.hilt

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datastore.PreferencesRepository
import app.links.utm.UtmLinkBuilder
import timber.log.Timber
import app.web.ExternalUrlBuilder
import app.web.WebViewLinkClient
import com.zalririx.common.domain.model.web.ExternalUrl
import com.zalririx.common.domain.model.web.ZalririxUtmValue
import kotlinx.coroutines.launch

class WebViewViewModel(
        private val addZalririxUtmParameters: UtmLinkBuilder,
        private val externalUrlUtmParametersMapper: ExternalUrlBuilder,
        private val preferencesRepository: PreferencesRepository
) : ViewModel() {

    /**
     * Set by the fragment; onCloseClicked throws if it runs before that.
     */
    lateinit var webViewActions: SetupListener

    val url = MutableLiveData<String>()

    val urlHandler = WebViewLinkClient(this::onWebViewLinkClicked)
    val loading = urlHandler.loading

    val errorLiveData = urlHandler.error

    val visibility: LiveData<Int> =
        urlHandler.visibility.map { visibility ->
            visibility.value
        }

    /**
     * Starts at 0, which is View.VISIBLE, until showUrl picks VISIBLE or GONE.
     */
    val buttonVisibility: MutableLiveData<Int> = MutableLiveData(0)

    fun onCloseClicked() {
        webViewActions.onReady()
    }

    fun setFromLoginFlag() {
        // Launched without waiting, so the caller carries on before the preference write
        // completes.
        viewModelScope.launch {
            preferencesRepository.putBoolean("from_login", false)
        }
    }

    fun showUrl(url: String, showButton: Boolean) {
        this.url.value = url
        buttonVisibility.value = if (showButton) View.VISIBLE else View.GONE
    }

    /**
     * Adds UTM parameters with the experiment-description content value, then runs the result
     * through the external url builder. An AssertionError or UnsupportedOperationException is
     * logged and the unchanged uri is returned, while any other exception propagates.
     */
    private fun onWebViewLinkClicked(uri: Uri): Uri =
        try {
            externalUrlUtmParametersMapper.buildUrl(
                addZalririxUtmParameters.toUtmUrl(
                    uri.toString(), ZalririxUtmValue.UTM_CONTENT_VALUE_EXPERIMENT_DESCRIPTION
                )
            )
        } catch (t: AssertionError) {
            Timber.e(t, "onWebViewLinkClicked AssertionError")
            uri
        } catch (t: UnsupportedOperationException) {
            Timber.e(t, "onWebViewLinkClicked UnsupportedOperationException")
            uri
        }

    companion object {
        /**
         * Created once and returned as the same instance by every getHelpIntent call.
         */
        private val webViewHelpIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("https://wethegeek.com/how-to-enable-disable-android-system-webview/")
        )

        fun getHelpIntent() = webViewHelpIntent
    }
}
