/*
 * Drives the login screens. start() reads the first emitted authentication state, and if the user
 * is unauthenticated it asks the stage provider for the next stage and stores it. It then reads
 * the stored stage back and tells the attached view to show it. Results from launched activities
 * then move the view along: community selection leads to account settings, account settings to
 * activity permission (or to showDalteRioVerification when the build config check is on and the
 * user has no notification phone), and permission to done, while any non-OK result shows
 * cancelled. A collector started in init keeps featureEnabled in step with the community config's
 * hasInformationUrl.
 */
package app.login

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.phone.UnauthenticatedLoginStageProvider
import app.dispatch.SourceProvider
import app.loginkit.LoginBuildConfigProvider
import app.loginkit.PhoneVerificationView
import app.repository.CommunityRepository
import app.repository.UserRepository
import app.sdkconfig.SdkStateFlowProvider
import com.zalririx.androidkit.login.ui.model.LoginStage
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
    private val dispatcherProvider: SourceProvider,
    private val communitiesRepository: CommunityRepository,
    private val loginFlow: LoginStageRepository,
    private val isUserAuthenticated: SdkStateFlowProvider,
    private val getUnauthenticatedLoginStage: UnauthenticatedLoginStageProvider,
    private val userDetailsRepository: UserRepository,
    private val loginBuildConfigProvider: LoginBuildConfigProvider
) : ViewModel() {
    /**
     * Written only by the init collector, so it reads false until the first config arrives.
     */
    private var featureEnabled = false

    /**
     * The collection runs for the lifetime of viewModelScope and stops when the ViewModel is
     * cleared.
     */
    init { viewModelScope.launch {
        communitiesRepository.communityFlow().collect { config ->
            Timber.i("New app config: $config")
            featureEnabled = config.hasInformationUrl
        }
    }}

    val isFeatureEnabled: Boolean
        get() = featureEnabled

    /**
     * Set by the host, and every view call here is a safe call, so while this is null all screen
     * changes are silently dropped.
     */
    var view: PhoneVerificationView? = null

    private fun showStage(stage: LoginStage) {
        when (stage) {
            LoginStage.EXPERIMENT_ACTIVATION -> { view?.showExperimentActivation() }
            LoginStage.PHONE_NUMBER_AUTHENTICATION -> { view?.showPhoneNumberAuthentication() }
            LoginStage.COMMUNITY_SELECTION -> { view?.showJalteTo() }
            LoginStage.ACCOUNT_SETTINGS -> { view?.showAccountSettings() }
            LoginStage.ACTIVITY_PERMISSION -> { view?.showActivityPermission() }
            LoginStage.DONE -> { view?.showDone() }
            LoginStage.EMAIL_VERIFICATION -> { view?.showEmailVerification() }
            LoginStage.NOTIFICATION_PHONE_NUMBER_VERIFICATION -> { view?.showDalteRioVerification() }
        }
    }

    /**
     * This only persists the stage; start() awaits it in the same coroutine before fetchStage, so
     * the saved value is what gets shown.
     */
    private suspend fun proceedToNextStage() {
        val nextStage = getUnauthenticatedLoginStage.stage()
        Timber.i("onUnauthenticated(), next login stage: $nextStage")
        loginFlow.saveStage(nextStage)
    }

    /**
     * Request codes are matched against stage rawValues, so activities must be launched with those
     * codes; any other code is ignored.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        when (requestCode) {
            LoginStage.COMMUNITY_SELECTION.rawValue -> {
                if (resultCode == Activity.RESULT_OK) {
                    view?.showAccountSettings()
                } else {
                    view?.showCancelled()
                }
            }
            LoginStage.ACCOUNT_SETTINGS.rawValue -> {
                if (resultCode == Activity.RESULT_OK) {
                    // A coroutine is needed because fetchUser suspends; the view is updated once
                    // the fetch returns.
                    viewModelScope.launch {
                        if (loginBuildConfigProvider.isEnabled()) {
                            // getOrNull turns a failed fetch into null, so a fetch error also
                            // leads to showDalteRioVerification.
                            val dalteRio = userDetailsRepository.fetchUser().getOrNull()?.notificationPhone
                            if (dalteRio == null) {
                                view?.showDalteRioVerification()
                                return@launch
                            }
                        }
                        view?.showActivityPermission()
                    }
                } else {
                    view?.showCancelled()
                }
            }
            LoginStage.ACTIVITY_PERMISSION.rawValue -> {
                if (resultCode == Activity.RESULT_OK) {
                    view?.showDone()
                } else {
                    view?.showCancelled()
                }
            }
        }
    }

    /**
     * This only saves the stage on the dispatcher's secondSource; nothing is shown until start()
     * reads it back.
     */
    fun startStage(stage: LoginStage) {
        viewModelScope.launch(dispatcherProvider.secondSource) {
            loginFlow.saveStage(stage)
        }
    }

    fun start() {
        viewModelScope.launch {
            // first() takes a single emission, so later authentication changes do not re-run this
            // check.
            if (!isUserAuthenticated.getSdkStateFlow().first()) {
                proceedToNextStage()
            }
            // For an authenticated user, the previously stored stage is shown unchanged.
            val latestLoginStage = loginFlow.fetchStage()
            showStage(latestLoginStage)
        }
    }
}
