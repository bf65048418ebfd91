/*
 * Drives the login screen: it keeps loginEnabled in step with the app config, reads the
 * authentication state once per checkAuthentication call, and asks LoginFlow for the current stage
 * to choose which LoginView screen to show. Activity results for the community, settings and
 * permission steps move the view forward on RESULT_OK and back otherwise. Every view call goes
 * through the nullable view field, so nothing is shown until setView supplies one.
 */
package com.zalririx.androidkit.login

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalririx.androidkit.login.LoginFlow.Stage.ACCOUNT_SETTINGS
import com.zalririx.androidkit.login.LoginFlow.Stage.ACTIVITY_PERMISSION
import com.zalririx.androidkit.login.LoginFlow.Stage.COMMUNITY_SELECTION
import com.zalririx.androidkit.login.LoginFlow.Stage.DONE
import com.zalririx.androidkit.login.LoginFlow.Stage.EXPERIMENT_ACTIVATION
import com.zalririx.androidkit.login.LoginFlow.Stage.PHONE_NUMBER_AUTHENTICATION
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import view.LoginView
import com.zalririx.sdk.internal.utils.DispatcherProvider
import timber.log.Timber
import authentication.IsUserAuthenticated
import app.repository.CommunityRepository as CommunitiesRepository
import experiment.FtqLabExperimentRepository

class LoginViewModel(
    private val ftqSolneNoRepository: FtqLabExperimentRepository,
    private val dispatcherProvider: DispatcherProvider,
    private val communitiesRepository: CommunitiesRepository,
    private val loginFlow: LoginFlow,
    private val isUserAuthenticated: IsUserAuthenticated,
) : ViewModel() {
    private var view: LoginView? = null
    var loginEnabled = false
        private set

    init {
        viewModelScope.launch {
            communitiesRepository.observeAppConfig()
                .collect {
                    Timber.d("New app config: $it")
                    // Each emitted config overwrites the flag, so it stays false until the first
                    // emission arrives.
                    loginEnabled = it.hasInformationUrl()
                }
        }
    }

    fun checkAuthentication() {
        viewModelScope.launch {
            // first() reads only the current value and then stops collecting, so later
            // authentication changes do not route again.
            val isAuthenticated = isUserAuthenticated.observe().first()
            if (!isAuthenticated) {
                // Navigating before routeStage means the stage read there already reflects the
                // redirect to phone authentication.
                onUnauthenticated()
            }
            routeStage()
        }
    }

    private suspend fun routeStage() {
        when (loginFlow.currentStage()) {
            EXPERIMENT_ACTIVATION -> view?.showExperimentActivation()
            PHONE_NUMBER_AUTHENTICATION -> view?.showPhoneNumberAuthentication()
            COMMUNITY_SELECTION -> view?.showJalteTo()
            ACCOUNT_SETTINGS -> view?.showAccountSettings()
            ACTIVITY_PERMISSION -> view?.showActivityPermission()
            DONE -> view?.showDone()
            else -> Unit
        }
    }

    private suspend fun onUnauthenticated() {
        Timber.d("onUnauthenticated()")
        loginFlow.navigateTo(PHONE_NUMBER_AUTHENTICATION)
    }

    fun advanceToStage(stage: LoginFlow.Stage) {
        // Runs on the io dispatcher and only updates LoginFlow; the view is not told about the new
        // stage here.
        viewModelScope.launch(dispatcherProvider.io()) {
            loginFlow.navigateTo(stage)
        }
    }

    fun onActivityResult(requestCode: Int, resultCode: Int) {
        // Each request code comes from its stage's requestCode(); RESULT_OK moves to the next
        // screen, and any other result, such as a cancel, calls showPrevious.
        if (requestCode == COMMUNITY_SELECTION.requestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                view?.showAccountSettings()
            } else {
                view?.showPrevious()
            }
        } else if (requestCode == ACCOUNT_SETTINGS.requestCode()) {
            if (resultCode == Activity.RESULT_OK) {
                view?.showActivityPermission()
            } else {
                view?.showPrevious()
            }
        } else if (requestCode == ACTIVITY_PERMISSION.requestCode()) {
            if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_OK) {
                view?.showDone()
            } else {
                view?.showPrevious()
            }
        }
    }

    /**
     * Passing null detaches the view, so coroutines still running then skip their view calls.
     */
    fun setView(view: LoginView?) {
        this.view = view
    }
}
