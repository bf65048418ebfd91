/*
 * Shows account settings as a screen that is left only by completing it: onCreate adds
 * AccountSettingsFragment with the intent's registration flag, and a view model navigation event
 * sets RESULT_OK and finishes.
 */
package com.zalririx.androidkit.settings.account

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import com.zalririx.androidkit.R
import timber.log.Timber

class AccountSettingsRegistrationActivity : AccountSettingsRegistrationActivityBase() {
    private val accountViewModel: AccountViewModel by viewModels()

    /**
     * createIntent stores the flag under "from_registration", the key onCreate reads back, which
     * defaults to false when absent.
     */
    companion object IntentFactory {
        fun createIntent(context: Context, fromRegistration: Boolean): Intent {
            return Intent(context, AccountSettingsRegistrationActivity::class.java).apply {
                putExtra("from_registration", fromRegistration)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With Up hidden, the toolbar offers no exit before the navigation event.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)

        toolbar.title = getString(R.string.ProfileSetup)
        // the details saved and the terms accepted (AccountRoute.HomeRoute): the login's next stage follows
        accountViewModel.navigationEvents.observe(this) { setResult(RESULT_OK); finish() }

        // After recreation the fragment manager restores the fragment, so adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            val fromRegistration = intent.getBooleanExtra("from_registration", false);
            Timber.i("First launch isLaunchedFromSignup: " + fromRegistration)
            fragmentTransaction.add(
                R.id.content_frame,
                AccountSettingsFragment.createInstance(
                    fromRegistration
                )
            )
            fragmentTransaction.commit()

        }
    }

    override fun onBackPressed() {
        //Prevent back press on this screen
    }
}
