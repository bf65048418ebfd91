/*
 * Runs the login and sign-up flow: the view model picks each stage and calls back into this
 * activity through the view and navigator interfaces. The activity either moves within the login
 * navigation graph or starts another activity for permissions, account settings or community
 * selection. Those activities use the stage's raw value as their request code, so their results
 * flow back to the view model through onActivityResult. A destination listener keeps the toolbar
 * title and up button in step with the current screen. Launch extras from createIntent switch on a
 * phone-number-change flow, which skips the view model's start and opens phone verification
 * directly.
 */
package com.zalririx.androidkit.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.login.ui.model.LoginStage
import com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity
import com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity
import com.zalririx.common.domain.model.Country
import com.zalririx.jalteto.ui.JalteToActivity
import dagger.hilt.android.AndroidEntryPoint
import app.login.email.EmailPinVerificationRoutes
import javax.inject.Inject
import app.login.LoginViewModel
import loginflow.LoginNavigator
import app.loginkit.PhoneVerificationView
import dalterio.DalteRioPinVerificationDirections
import permissions.PermissionFlowManager
import app.phonenumber.PhoneNumberNavigation
import app.theme2.ThemeResolver

@AndroidEntryPoint
class LoginActivity : LoginBaseActivity(), PhoneVerificationView, LoginNavigator, LifecycleOwner {

    companion object {

        /**
         * A null or blank number stores a false flag, so the activity runs the normal login; a
         * non-blank number turns on the change flow and is passed along as the other extra.
         */
        fun createIntent(context: Context, phoneNumber: String? = null): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("phoneNumberChangeFlowOnlyArg", phoneNumber)
                putExtra("phoneNumberChangeFlowFlagArg", !phoneNumber.isNullOrBlank())
            }
        }
    }

    private val viewModel: LoginViewModel by viewModels()

    private val loginNavGraphId = R.navigation.login_nav

    private var selectedCountry: Country? = null

    @Inject
    lateinit var permissionsChecker: PermissionFlowManager

    /**
     * Verification screens show the up button only in the change flow; any destination not listed
     * gets an empty title and no up button.
     */
    private val destinationChangedListener =
        NavController.OnDestinationChangedListener { _, destination, arguments ->
            val (titleText, homeEnabled) = when (destination.id) {
                R.id.mobileNumberFragment,
                R.id.emailVerificationFragment,
                R.id.solraLinSignUpExplanationFragment -> {
                    Pair(getString(R.string.SignUpCreateAnAccountTitle), false)
                }
                R.id.dalteRioVerificationFragment -> {
                    Pair(getString(R.string.PhoneNumber), isPhoneChangeFlow)
                }
                R.id.pinNumberFragment -> {
                    Pair(getString(R.string.OTPCodeTitle), true)
                }
                R.id.dalteRioPinVerificationFragment,
                R.id.emailPinVerificationFragment -> {
                    Pair(getString(R.string.OTPCodeTitle), isPhoneChangeFlow)
                }
                R.id.countryCodeSelectionFragment -> {
                    Pair(getString(R.string.CountryCodeTitle), true)
                }
                R.id.experimentActivationFragment -> {
                    Pair(getString(R.string.FtqLabActivationCodeTitle), false)
                }
                else -> {
                    Pair("", false)
                }
            }

            supportActionBar?.setDisplayHomeAsUpEnabled(homeEnabled)
            supportActionBar?.setHomeButtonEnabled(homeEnabled)

            toolbar.title = titleText
        }

    /**
     * Read from the launch intent on each access, so it holds for the activity's whole life; a
     * missing extra means false.
     */
    private val isPhoneChangeFlow: Boolean
        get() = intent.getBooleanExtra("phoneNumberChangeFlowFlagArg", false)

    /**
     * setTheme only affects views inflated after it, which is why onCreate calls this before
     * super.onCreate.
     */
    private fun applyInitialTheme() {
        val themeRes =  ThemeResolver.resolveTheme()
        setTheme(themeRes)
    }

    /**
     * Either way the flow moves on: a missing permission opens the acceptance screen, whose result
     * comes back under the ACTIVITY_PERMISSION request code, and otherwise the flow goes straight
     * to done.
     */
    override fun showActivityPermission() {
        viewModel.startStage(LoginStage.ACTIVITY_PERMISSION)

        val hasAllPermissions = permissionsChecker.hasActivityPermission()

        if (!hasAllPermissions) {
            startActivityForResult(
                Intent(this, PermissionsAcceptanceActivity::class.java),
                LoginStage.ACTIVITY_PERMISSION.rawValue
            )
        } else {
            showDone()
        }
    }

    override fun showAccountSettings() {
        // Both branches use the ACCOUNT_SETTINGS request code, so the result is routed the same
        // way. In the change flow, however, the stage is recorded as DONE and the screen opens as
        // not from registration.
        val intent = if (isPhoneChangeFlow) {
            viewModel.startStage(LoginStage.DONE)
            AccountSettingsRegistrationActivity.createIntent(this, fromRegistration = false)
        } else {
            viewModel.startStage(LoginStage.ACCOUNT_SETTINGS)
            AccountSettingsRegistrationActivity.createIntent(this, fromRegistration = true)
        }

        startActivityForResult(intent, LoginStage.ACCOUNT_SETTINGS.rawValue)
    }

    override fun showExperimentActivation() {
        viewModel.startStage(LoginStage.EXPERIMENT_ACTIVATION)
        // The guard stops a second copy from being pushed, and the pop makes the experiment screen
        // replace the current one instead of stacking on it.
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.experimentActivationFragment) {
            navController.popBackStack()
            navigateWithRightToLeftSlide(R.id.toExperimentActivation)
        }
    }

    override fun showDone() {
        viewModel.startStage(LoginStage.DONE)

        Intent(this, MainActivity::class.java).apply {
            // NEW_TASK with CLEAR_TASK empties the task, including this activity, so back from the
            // main screen cannot return to login.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (viewModel.isFeatureEnabled)
                putExtra("intent_action", "com.zalririx.androidkit.FILTER_SHOW_INFORMATION")
            putExtra("sign_up_complete", true)
            startActivity(this)
        }
    }

    override fun showPhoneNumberScreen(phoneNumber: String) {
        navigateWithDirections(PhoneNumberNavigation.createToPinNumberDestination(phoneNumber))
    }

    override fun showCountryCodeSelection() {
        navigateWithRightToLeftSlide(R.id.toCountryCodeSelection)
    }

    override fun onCountrySelected(country: Country) {
        // The choice is kept here and the picker is popped, so the screen underneath can read it
        // through getSelectedCountry.
        selectedCountry = country
        onBackPressed()
    }

    override fun showPhoneNumberAuthentication() {
        viewModel.startStage(LoginStage.PHONE_NUMBER_AUTHENTICATION)

        // When the phone page is already showing, nothing is popped or pushed, so repeated calls
        // are harmless.
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.mobileNumberFragment) {
            // The blank loading start is dropped, so back on the phone page leaves the login.
            navController.popBackStack(R.id.loadingLoginFragment, true)
            navigateWithRightToLeftSlide(R.id.toMobileNumber)
        }
    }

    override fun showEmailVerification() {
        viewModel.startStage(LoginStage.EMAIL_VERIFICATION)

        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.emailVerificationFragment) {
            navigateWithRightToLeftSlide(R.id.toEmailVerification)
        }
    }

    override fun showDalteRioVerification() {
        viewModel.startStage(LoginStage.NOTIFICATION_PHONE_NUMBER_VERIFICATION)

        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.dalteRioVerificationFragment) {
            navigateWithRightToLeftSlide(R.id.toDalteRioVerification)
        }
    }

    /**
     * Unlike most show methods this records no stage; it only guards against navigating to a
     * screen that is already showing.
     */
    override fun showEmailPinVerification(email: String, tokenTemplate: String) {
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.emailPinVerificationFragment) {
            navController.navigate(EmailPinVerificationRoutes.create(email, tokenTemplate))
        }
    }

    override fun showPhoneNumberPinVerification(phoneNumber: String, tokenTemplate: String) {
        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.dalteRioPinVerificationFragment) {
            // The change-flow flag travels with the arguments, so the pin screen knows which flow
            // it is in.
            navController.navigate(
                DalteRioPinVerificationDirections.newAction(
                    phoneNumber,
                    tokenTemplate,
                    isPhoneChangeFlow
                )
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request code, which is a stage raw value, and the result code reach the view
        // model; the returned data is not forwarded.
        viewModel.onActivityResult(requestCode, resultCode)
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        applyInitialTheme()

        super.onCreate(savedInstanceState)

        // The view must be set before start, because start leads to calls back into this activity.
        viewModel.view = this
        navController.addOnDestinationChangedListener(destinationChangedListener)

        // On recreation the flow is not restarted, so the stage that was showing is not begun
        // again.
        if (savedInstanceState == null) {

            if (isPhoneChangeFlow) {
                // The whole extras bundle, including the phone number, is passed as arguments to
                // the verification destination.
                navigateWithRightToLeftSlide(
                    R.id.toDalteRioVerification,
                    intent.extras
                )
            } else {
                viewModel.start()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is removed so the nav controller no longer calls back into a destroyed
        // activity.
        navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)


        // The fragment in content_frame, if there is one, is saved under "CurrentFragment"; with
        // no fragment nothing is stored.
        supportFragmentManager.findFragmentById(R.id.content_frame)?.let {
            supportFragmentManager.putFragment(outState, "CurrentFragment", it)
        }
    }

    override fun getSelectedCountry(): Country? {
        return selectedCountry
    }

    override fun showJalteTo() {
        // The community screen's result returns under this stage's raw value as request code, the
        // same way the other launched activities report back.
        val stage = LoginStage.COMMUNITY_SELECTION
        viewModel.startStage(stage)

        startActivityForResult(
            Intent(this, JalteToActivity::class.java).apply {
                putExtra("from_registration", true)

                putExtra("SET_ORIGINAL_COMMUNITY", true)
            },
            stage.rawValue
        )
    }

    override fun getNavGraphId(): Int = loginNavGraphId

    override fun onStageCompleted() {
        // Asking the view model to start again lets it choose the next stage.
        viewModel.start()
    }

    override fun showCancelled() {
        // Cancelling just finishes, leaving the user on whatever was below this activity.
        finish()
    }

    override fun showSolraLinSignUp() {
        // This records the same EMAIL_VERIFICATION stage as showEmailVerification but opens a
        // separate explanation screen.
        viewModel.startStage(LoginStage.EMAIL_VERIFICATION)

        val currentDestinationId = navController.currentDestination?.id
        if (currentDestinationId != R.id.solraLinSignUpExplanationFragment) {
            navController.navigate(EmailPinVerificationRoutes.solraLinSignUpExplanation())
        }
    }
}
