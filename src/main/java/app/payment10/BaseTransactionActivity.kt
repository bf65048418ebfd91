/*
 * Base for the payment sheet activities. It persists setup data, secures and orients the window,
 * and turns PaymentViewModel LiveData into UI calls. onCreate launches a coroutine that stores an
 * installation id and BIN ranges. It adds FLAG_SECURE when a registered transaction or
 * tokenization is not in testing, locks phones to portrait, and then subscribes the observers.
 * Subclasses decide whether dialogs may show and supply the closed and dismissed hooks.
 */
package app.payment10

import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.accessibility.AccessibilityEvent
import android.view.autofill.AutofillManager
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ch.datatrans.payment.R
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.api.tokenization.PCIPTokenizationRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

abstract class BaseTransactionActivity : FunctionDescriptor() {

    /**
     * The viewModels delegate scopes this to the activity, so it survives configuration changes.
     * Every observer and handler reads it through getViewModel.
     */
    private val viewModel: PaymentViewModel by viewModels()

    abstract fun onTransactionClosed()

    abstract fun onResultDismissed()

    abstract fun isAllowedToShowDialog(): Boolean

    /**
     * Always reports the event as not handled, and subclasses cannot change that.
     */
    final override fun dispatchPopulateAccessibilityEvent(event: AccessibilityEvent) = false

    /**
     * Autofill is cancelled on every back press, even when the press is then ignored.
     */
    final override fun onBackPressed() {
        // Cancel autofill session
        getSystemService(AutofillManager::class.java)?.cancel()

        // Back dismisses the sheet only when no dialog event is set and loading is not true. A
        // null loading value counts as not loading.
        if (getViewModel().dialogEvent.value == null
            && getViewModel().loadingVisibility.value != true) {

            supportFragmentManager.dismissSheet(SheetDismissCallback(this))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dispatchers.Main dispatches rather than running immediately, so this block starts after
        // onCreate has scheduled it. The steps inside run in order.
        lifecycleScope.launch(Dispatchers.Main) {
            val prefsRepo = SharedPreferencesRepository(this@BaseTransactionActivity)

            // Make sure an installation id is persisted.
            val installationIdProvider = InstallationIdProvider(prefsRepo)
            installationIdProvider.ensureInstallationId()

            // Store the default BIN ranges, if no other persisted
            val persistBinRanges = SuspendStore(prefsRepo, BinRangesReader(this@BaseTransactionActivity))

            // Defaults are written only when no value is stored, so an existing value is never
            // overwritten here. readBinRanges runs either way.
            if (prefsRepo.doesPreferenceKeyExist("BIN_RANGES_PREFERENCES_KEY").not()) {
                prefsRepo.saveString(
                    "BIN_RANGES_PREFERENCES_KEY", persistBinRanges.getDefaultValue(), promptForPreWrite = true)
            }

            persistBinRanges.readBinRanges()
        }

        // Prevent taking screenshots of the transaction view for example with adb if the
        // transaction is not running in test mode
        val transaction = TransactionRegistry.getTransaction()
        // A null transaction leaves the window unsecured by this check, but the tokenization check
        // below can still secure it.
        if (transaction != null && !transaction.options.isTesting) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // Prevent taking screenshots of the TokenizationActivity for example with adb if PCIP is
        // enabled AND it is not running in test mode
        val tokenization = PCIPTokenizationRegistry.getTokenization()
        if (tokenization != null && !tokenization.options.isTesting) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }

        // prevent screen rotation unless running on Oreo or on a tablet
        if (!(resources.getBoolean(R.bool.isTablet) || Build.VERSION.SDK_INT == Build.VERSION_CODES.O)) {
            // This is reached on phones at any API level other than 26. For example, a phone on
            // API 30 is locked to portrait, while a tablet, or any device on API 26, is not.
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        // Observers are subscribed last, after the window flags and orientation are set.
        observeViewModel()
    }

    /**
     * The toolbar up arrow defers to the view model, while the back key dismisses the sheet
     * directly.
     */
    final override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        android.R.id.home -> {
            getViewModel().onBackClicked()
            true
        }
        else -> {
            super.onOptionsItemSelected(item)
        }
    }

    private fun observeViewModel() {
        // Each LiveData is bound to this activity as lifecycle owner, so callbacks stop when it is
        // destroyed. A new observer receives the current value, if any.
        getViewModel().actionBarVisibility.observe(this) { handleActionBarVisibility(it) }
        getViewModel().loadingVisibility.observe(this) { handleLoadingVisibility(it) }
        getViewModel().forcedWhite.observe(this) { handleForcedWhite(it) }
        getViewModel().dialogEvent.observe(this) { handleDialogEvent(it) }
        getViewModel().alertState.observe(this) { showAlert(it) }
        getViewModel().closeEvent.observe(this) { handleCloseEvent() }
        getViewModel().showWebFragmentEvent.observe(this) { showWebFragment() }
    }

    private fun handleActionBarVisibility(visible: Boolean) {
        // When the bar is not visible, only the up button is disabled. The custom arrow icon is
        // set only when showing it.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(visible)
            if (visible) {
                setHomeAsUpIndicator(R.drawable.dtpl_arrow_back)
            }
        }
    }

    private fun handleLoadingVisibility(visible: Boolean) {
        setLoadingVisible(visible)
        // The announcement is made for both true and false values.
        findViewById<View>(R.id.loadingBox).announceForAccessibility(getText(R.string.datatrans_sdk_accessibility_loading))
    }

    private fun handleForcedWhite(forcedToWhite: Boolean) {
        setForcedToWhite(forcedToWhite)
    }

    private fun handleDialogEvent(item: AbstractPaymentItem?) {
        // An AlertState runs its own action only when the subclass allows dialogs. Every other
        // item, including null, goes to showResult, whose dismissal calls onResultDismissed.
        if (isAllowedToShowDialog() && item is AlertState) {
            item.action()
        } else {
            showResult(item) {
                onResultDismissed()
            }
        }
    }

    private fun showAlert(alert: AlertInfo) {
        showAlertDialog(alert.title, alert.isCancelable, alert.message)
    }

    private fun handleCloseEvent() {
        // Close events dismiss the sheet the same way the back key does, but without the dialog
        // and loading checks.
        supportFragmentManager.dismissSheet(SheetDismissCallback(this))
    }

    private fun showWebFragment() {
        WebFragment().show(supportFragmentManager, "WEB_FRAGMENT")
    }

    private fun getViewModel(): PaymentViewModel {
        return viewModel
    }

    companion object {

        /**
         * Returns a context configured for the given language and also makes that locale the JVM
         * default. A null language returns the context unchanged. For example, "de" yields a
         * German-configured context and sets the default locale to de.
         */
        fun wrapContextWithLocale(context: Context, language: String?): Context {
            return language?.let {
                val locale = Locale(it).also { locale -> Locale.setDefault(locale) }
                val config =
                    Configuration(context.resources.configuration).apply { setLocale(locale) }
                context.createConfigurationContext(config)
            } ?: context
        }
    }
}
