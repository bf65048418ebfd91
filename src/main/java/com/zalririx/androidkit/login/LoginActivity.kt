/*
 * Hosts the login flow: a navigation graph of login fragments, plus the other activities the flow
 * hands off to. LoginViewModel drives the flow. It receives this activity as its view in onCreate
 * and calls back into the LoginNavigator methods. Each of those methods records the current
 * LoginFlow stage before opening a screen, and uses that stage's request code with
 * startActivityForResult so that onActivityResult can pass the result back to the view model.
 * Destination changes update the toolbar title and the back button.
 */
package com.zalririx.androidkit.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.zalririx.androidkit.MainActivity
import com.zalririx.androidkit.R
import com.zalririx.androidkit.jalteto.JalteToActivity
import com.zalririx.androidkit.login.countrylist.Country
import com.zalririx.androidkit.settings.account.AccountSettingsRegistrationActivity
import com.zalririx.androidkit.signup.permissions.PermissionsAcceptanceActivity
import loginnavigation.LoginNavigator
import loginnavigation.NavGraphProvider
import permissions.PermissionsChecker
import phonenumber.PhoneNumberParser

class LoginActivity : BaseLoginActivity(), LoginNavigator, NavGraphProvider, LifecycleOwner {
    private val navGraphId: Int = R.navigation.login_nav

    private val viewModel: LoginViewModel by viewModels()

    /**
     * The listener is kept in a field so that the same instance can be removed in onDestroy.
     */
    private val destinationChangedListener = NavController.OnDestinationChangedListener { c, d, a ->
        onDestinationChanged(c, d, a)
    }

    /**
     * Written only by onCountrySelected and exposed read-only through the navigator.
     */
    override var selectedCountry: Country? = null
        private set

    //region Lifecycle

    override fun onCreate(savedInstanceState: Bundle?) {
        setStartDestination()
        super.onCreate(savedInstanceState)
        // The view is attached before checkAuthentication runs below.
        viewModel.setView(this)
        navController.addOnDestinationChangedListener(destinationChangedListener)

        // Avoid duplicating actions
        if (savedInstanceState == null) {
            // savedInstanceState is non-null on recreation, so authentication is checked only on
            // the first creation.
            viewModel.checkAuthentication()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes the listener added in onCreate so the NavController no longer calls into this
        // activity after it is destroyed.
        navController.removeOnDestinationChangedListener(destinationChangedListener)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the fragment in content_frame under FRAGMENT_KEY. Nothing is stored when the frame
        // is empty.
        val currentFragment = supportFragmentManager.findFragmentById(R.id.content_frame)
        currentFragment?.let {
            supportFragmentManager.putFragment(outState, FRAGMENT_KEY, it)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the request and result codes are forwarded; the returned data intent is not passed
        // on.
        viewModel.onActivityResult(requestCode, resultCode)
    }

    //endregion

    //region Navigation

    override fun getNavGraphId(): Int {
        return navGraphId
    }

    private fun setStartDestination() {
        val startDestination = if (intent.getBooleanExtra(EXTRA_IS_EXPERIMENTAL, false))
            R.id.experimentActivationFragment
        else
            R.id.mobileNumberFragment
        openStartDestination(startDestination)
    }

    private fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        val title: String
        // Only the country code and PIN screens show the up button. Unknown destinations get an
        // empty title.
        var displayBackButton = false

        when (destination.id) {
            R.id.experimentActivationFragment ->
                title = getString(R.string.FtqLabActivationCodeTitle)
            R.id.mobileNumberFragment ->
                title = getString(R.string.PhoneNumber)
            R.id.countryCodeSelectionFragment -> {
                displayBackButton = true
                title = getString(R.string.CountryCodeTitle)
            }
            R.id.pinNumberFragment ->{
                displayBackButton = true
                title = getString(R.string.OTPCodeTitle)
            }
            else -> title = ""
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(displayBackButton)
        supportActionBar?.setHomeButtonEnabled(displayBackButton)
        toolbar.title = title
    }

    //endregion

    //region Common

    override fun openMainActivity() {
        viewModel.advanceToStage(LoginFlow.Stage.DONE)
        val intent = Intent(this, MainActivity::class.java).also {
            // CLEAR_TASK combined with NEW_TASK starts MainActivity in a fresh task and removes
            // this activity and everything beneath it.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)

            // The intent_action extra is added only when login is enabled, while the sign-up flag
            // is always set.
            if (viewModel.loginEnabled){
                it.putExtra(
                    "intent_action",
                    "com.zalririx.androidkit.FILTER_SHOW_INFORMATION"
                )
            }

            it.putExtra(EXTRA_SIGN_UP_COMPLETE, true)
        }
        startActivity(intent)
    }

    override fun closeScreen() {
        finish()
    }

    //endregion

    //region Landing Screen

    override fun checkPermissionsAndContinue() {
        // The stage is advanced before the check, so it is recorded even when permissions are
        // already granted and MainActivity opens directly.
        viewModel.advanceToStage(LoginFlow.Stage.ACTIVITY_PERMISSION)
        if (!permissionsChecker.arePermissionsGranted()) {
            startActivityForResult(
                Intent(this, PermissionsAcceptanceActivity::class.java),
                LoginFlow.Stage.ACTIVITY_PERMISSION.requestCode()
            )
        } else {
            openMainActivity()
        }
    }

    //endregion

    //region Experiment Activation

    override fun showExperimentActivation() {
        viewModel.advanceToStage(LoginFlow.Stage.EXPERIMENT_ACTIVATION)
        val currentDestination = navController.currentDestination
        // Navigation is skipped if the activation screen is already shown. Otherwise the current
        // destination is popped first, so it is replaced rather than stacked.
        if (currentDestination?.id != R.id.experimentActivationFragment) {
            navController.popBackStack()
            navigate(R.id.toExperimentActivation)
        }
    }

    //endregion

    //region Mobile Number Authentication

    override fun showMobileNumberAuthentication() {
        viewModel.advanceToStage(LoginFlow.Stage.PHONE_NUMBER_AUTHENTICATION)
        val currentDestination = navController.currentDestination
        // Unlike showExperimentActivation, the current destination is not popped here, so the
        // mobile number screen is pushed on top of it.
        if (currentDestination?.id != R.id.mobileNumberFragment) {
            navigate(R.id.toMobileNumber)
        }
    }

    override fun onPhoneNumberEntered(phoneNumber: String) {
        // submitPhoneNumber receives the parsed number, not the raw input.
        val shortPn = PhoneNumberParser.parse(phoneNumber)
        submitPhoneNumber(shortPn)
    }

    //endregion

    //region Country Selection

    override fun showCountryCodeSelection() {
        navigate(R.id.toCountryCodeSelection)
    }

    override fun onCountrySelected(country: Country) {
        selectedCountry = country
        // After the selection is stored, back navigation leaves the country list and returns to
        // the previous screen.
        onBackPressed()
    }

    //endregion

    //region Community Selection

    override fun showJalteTo() {
        viewModel.advanceToStage(LoginFlow.Stage.COMMUNITY_SELECTION)
        val intent = Intent(this, JalteToActivity::class.java)
        intent.putExtra("from_registration", true)
        intent.putExtra("SET_ORIGINAL_COMMUNITY", true)
        startActivityForResult(intent, LoginFlow.Stage.COMMUNITY_SELECTION.requestCode())
    }

    //endregion

    //region Account Settings

    lateinit var permissionsChecker: PermissionsChecker

    override fun openAccountSettings() {
        viewModel.advanceToStage(LoginFlow.Stage.ACCOUNT_SETTINGS)
        startActivityForResult(
            Intent(this, AccountSettingsRegistrationActivity::class.java),
            LoginFlow.Stage.ACCOUNT_SETTINGS.requestCode()
        )
    }

    //endregion

    companion object {
        private const val EXTRA_SIGN_UP_COMPLETE = "sign_up_complete"
        private const val EXTRA_IS_EXPERIMENTAL = "is_experimental"
        private const val FRAGMENT_KEY = "CurrentFragment"

        /**
         * CLEAR_TOP clears any activities above an existing LoginActivity in the task.
         * isExperimental makes setStartDestination open the activation screen instead of the
         * mobile number screen.
         */
        fun createIntent(context: Context, isExperimental: Boolean): Intent {
            return Intent(context, LoginActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra(EXTRA_IS_EXPERIMENTAL, isExperimental)
            }
        }
    }
}
