/*
 * Runs as a short-lived activity with three jobs: it opens a URI in a custom tab of a given
 * browser package, asks the user about installing, updating or enabling a browser, or parses a
 * redirect URL coming back from the tab. In the last case it finishes with a CustomTabResult
 * stored under the "result" extra. onCreate and onNewIntent dispatch on the intent action, and
 * redirect URLs go through processUri to one of four handlers chosen by substring.
 * shouldCancelRequest is the state shared across the lifecycle: each path that starts work clears
 * it, and onResume reads it and then resets it. A resume with no new work therefore ends with a
 * cancelled result that carries customTabRequestId.
 */
package ch.sbb.spc

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.c_2
import org.slf4j.LoggerFactory

/**
 * The class CustomTabActivity opens the custom tabs and handles the redirects returning from them.
 * The outcome is passed back to the caller as [ActivityResultObserver.CustomTabResult].
 */
class CustomTabActivity: c_2(), DeviceTools.AlertListener {

    // MARK: - Attributes
    private var customTabRequestId: String? = null
    /**
     * Starts true so that onResume cancels unless onCreate or onNewIntent started some work.
     */
    private var shouldCancelRequest = true

    /*
     * Release the caller activity at return from login custom tab.
     */
    private fun handleLoginResponse(urlString: String) {
        val uri = Uri.parse(urlString)
        // The state parameter serves as the correlation id. If it is empty or missing, a
        // SecurityException is thrown before any result is set.
        val correlationId = uri.getQueryParameter("state")
        if (correlationId.isNullOrEmpty()) {
            LOGGER.error("Invalid correlation ID handleLoginResponse")
            throw SecurityException("Empty correlation ID")
        }
        LOGGER.info("Valid correlation ID handleLoginResponse")
        val code = uri.getQueryParameter("code")
        val error = uri.getQueryParameter("error")
        // Any non-empty error parameter becomes 20001. For example, "...?state=x&error=denied"
        // gives 20001 with code null, and "...?state=x&code=c" gives 0.
        val errorCode = if (error.isNullOrEmpty()) 0 else 20001
        val intent = Intent()
        intent.putExtra("result", ActivityResultObserver.CustomTabResult(ActivityResultObserver.CustomTabResultType.LOGIN, correlationId, code, error, errorCode))
        // The result is RESULT_OK even on error, because the error travels inside the
        // CustomTabResult.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /*
     * Release the caller activity at return from reauthenticate custom tab.
     */
    private fun handleReauthenticateResponse(urlString: String) {
        val uri = Uri.parse(urlString)
        // The id is the last path segment, so
        // ".../reauthenticate/abc?responseCode=pwd_check_failed" gives id "abc" and error code
        // 20001.
        val id = uri.lastPathSegment
        val error = uri.getQueryParameter(REAUTH_RESPONSE_CODE)
        if (id.isNullOrEmpty()) {
            LOGGER.error("Invalid customTabRequestId ID handleReauthenticateResponse")
            throw SecurityException("Empty customTabRequestId ID")
        }
        LOGGER.info("Valid customTabRequestId handleReauthenticateResponse")
        // Only the exact value "pwd_check_failed" gives 20001. Any other responseCode is still
        // passed on as the error, but with code 0.
        val errorCode = if (PASSWORD_ERROR == error) 20001 else 0
        val intent = Intent()
        intent.putExtra("result", ActivityResultObserver.CustomTabResult(ActivityResultObserver.CustomTabResultType.REAUTHENTICATE, id, null, error, errorCode))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /*
     * Release the caller activity at return from register custom tab.
     */
    private fun handleRegisterResponse(urlString: String) {
        val id = requestIdFromUrl(urlString)
        val intent = Intent()
        intent.putExtra("result", ActivityResultObserver.CustomTabResult(ActivityResultObserver.CustomTabResultType.REGISTER, id))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /*
     *  Success return from edit account custom tab (editCalsaRa, myTransportData)
     */
    private fun handleSuccessResponse(urlString: String) {
        val uri = Uri.parse(urlString)
        val success = uri.getQueryParameter("success")
        // Maps each known success value to a code from 60001 to 60004. A missing or unknown value
        // falls back to 20002.
        val errorCode = when (success) {
            "accountDeleted" -> {
                60001 // ERROR_CODE_ACCOUNT_DELETED
            }

            "loginChanged" -> {
                60002 // ERROR_CODE_LOGIN_CHANGED
            }

            "profileChanged" -> {
                60003 // ERROR_CODE_PROFILE_CHANGED
            }

            "cardLinked" -> {
                60004 // ERROR_CODE_CARD_LINKED
            }

            else -> {
                20002
            }
        }
        // For 20002 the result has no type. Every known success value is reported as
        // OPEN_IN_BROWSER.
        val resultType = if (errorCode == 20002) null else ActivityResultObserver.CustomTabResultType.OPEN_IN_BROWSER
        val intent = Intent()
        intent.putExtra("result", ActivityResultObserver.CustomTabResult(resultType, null, null, null, errorCode))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /*
     * Open browser with Play Store, to install chrome
     */
    private fun openChromeInPlayStore() {
        // Tries the market scheme first. If no app handles it, the same Chrome page is opened on
        // the Play Store website.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.android.chrome")))
        } catch (anfe: ActivityNotFoundException) {
            LOGGER.error("market app not found, use browser", anfe)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")))
        }
    }

    /*
     * Open the uri in a custom tab of the given browser package.
     */
    private fun openCustomTab(packageName: String, uri: Uri) {
        val customTabsIntentBuilder = o.c_2.e_2().j(true).h(false)
        customTabsIntentBuilder.i(this, R.anim.slide_in_right, R.anim.slide_out_left)
        customTabsIntentBuilder.e(this, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
        val customTabsIntent = customTabsIntentBuilder.a()
        // Pins the intent to packageName, so that browser handles the URI instead of the system
        // default.
        customTabsIntent.a.setPackage(packageName)
        customTabsIntent.b(this, uri)
    }

    /*
     * Open Play Store, to install Chrome
     */
    private fun openStore() {
        // open  market
        try {
            // Opens the store's main page, with the same fallback from the market scheme to the
            // website.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://")))
        } catch (anfe: ActivityNotFoundException) {
            LOGGER.error("market app not found, use browser", anfe)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/")))
        }
    }

    /*
     * Open default browser with link.
     */
    private fun openUriInDefaultBrowser() {
        LOGGER.info("open default browser")
        val uri = intent.getParcelableExtra<Uri>(EXTRA_URI)
        // Requires the EXTRA_URI extra from the current intent; the !! throws if it is missing.
        ActivityResultObserver.instance.showInDefaultBrowser(uri!!, baseContext.packageName)
    }

    private fun processUri(urlString: String) {
        // An empty URL does nothing, so the activity stays open until onResume decides what to do.
        if (urlString.isNotEmpty()) {
            // Checks run in a fixed order: register, reauthenticate, close, state. A URL
            // containing "register" anywhere, even in a query value, is handled as a registration.
            if (urlString.contains("register")) {
                handleRegisterResponse(urlString)
            } else if (urlString.contains("reauthenticate")) {
                handleReauthenticateResponse(urlString)
            } else if (urlString.contains("close")) {
                handleSuccessResponse(urlString)
            } else if (urlString.contains("state")) {
                handleLoginResponse(urlString)
            } else {
                // A URL that matches none of the markers finishes the activity without setting a
                // result.
                finish()
            }
        }
    }

    /*
     * Extract requestId from url
     */
    private fun requestIdFromUrl(url: String) = url.split('?')[0].split(Regex("/")).toTypedArray().lastOrNull().orEmpty()

    /*
     * Show alert if needed.
     */
    private fun showCustomTabAlertIfNeeded(action: String, message: Int, alertListener: DeviceTools.AlertListener) {
        // alert explain browser switch (for either Install or Enable)
        if ((CHROME_INSTALL_ACTION == action || CHROME_ENABLE_ACTION == action || CHROME_UPDATE_ACTION == action) && DeviceTools.isDefaultBrowserUsageAccepted(this)) {
            // If the user has already accepted using the default browser, the dialog is skipped
            // and the URI opens there directly.
            openUriInDefaultBrowser()
        } else {
            // show chrome install alert
            LOGGER.info("show customtab alert")
            // Instantiate an AlertDialog.Builder with its constructor.
            val builder = AlertDialog.Builder(this)

            builder.setTitle(R.string.alert_title)
            builder.setMessage(message)
            // The dialog cannot be cancelled, so the user has to choose one of the two buttons.
            builder.setCancelable(false)

            // OK is only a default. Each of the three browser actions replaces it with its own
            // label.
            var positiveButton = R.string.ok_capital
            if (CHROME_INSTALL_ACTION == action) {
                // start Play Store
                positiveButton = R.string.open_play_store
            } else if (CHROME_ENABLE_ACTION == action) {
                // open Chrome in Play Store

                positiveButton = R.string.enable_button
            } else if (CHROME_UPDATE_ACTION == action) {
                // open Chrome in Play Store

                positiveButton = R.string.update_button
            }

            val negativeButton = R.string.continue_button

            // Both buttons report back through alertListener, which onCreate sets to this
            // activity.
            builder.setPositiveButton(positiveButton) { dialog, _ ->
                dialog.dismiss()
                alertListener.onAlertResult(action, true)
            }
            builder.setNegativeButton(negativeButton) { dialog, _ ->
                dialog.dismiss()
                // open default browser
                alertListener.onAlertResult(action, false)
            }

            // Create the AlertDialog object and show it
            builder.create().show()
        }
    }

    override fun onAlertResult(action: String, accepted: Boolean) {
        when (action) {
            // Accepting opens the store. Declining stores the consent, so later alerts are skipped
            // at the check above, and then opens the default browser.
            CHROME_INSTALL_ACTION -> if (accepted) {
                openStore()
            } else {
                DeviceTools.setDefaultBrowserUsageAccepted(this, true)
                openUriInDefaultBrowser()
            }

            // Update and enable share one branch that opens Chrome's store page. Any action other
            // than the three listed is ignored.
            CHROME_UPDATE_ACTION, CHROME_ENABLE_ACTION -> if (accepted) {
                openChromeInPlayStore()
            } else {
                DeviceTools.setDefaultBrowserUsageAccepted(this, true)
                openUriInDefaultBrowser()
            }
        }
    }

    // MARK: - Lifecycle definitions
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOGGER.info("Custom tab action intent received")
        setContentView(R.layout.empty)

        // Continue processing the intent only if the id isn't the one from a previous result.
        customTabRequestId = intent.getStringExtra(EXTRA_REQUESTID)
        // On recreation with the same request id that was saved earlier, dispatch is skipped. The
        // flag stays true, so onResume finishes with a cancelled result.
        if (!customTabRequestId.isNullOrEmpty() && savedInstanceState != null) {
            val savedId = savedInstanceState.getString(EXTRA_REQUESTID)
            if (customTabRequestId == savedId) {
                shouldCancelRequest = true
                return
            }
        }
        if (CUSTOM_TAB_REDIRECT_ACTION == intent.action) {
            val urlString = intent.getStringExtra(EXTRA_URL)
            // Requires EXTRA_URL. The flag is cleared after processUri, even if processUri already
            // finished the activity.
            processUri(urlString!!)
            shouldCancelRequest = false
        } else if (CUSTOM_TAB_OPEN_ACTION == intent.action) {
            val packageName = intent.getStringExtra(EXTRA_PACKAGE)
            val uri = intent.getParcelableExtra<Uri>(EXTRA_URI)
            // If the package or the URI is missing, nothing is opened and the flag stays true, so
            // the next onResume cancels.
            if (!packageName.isNullOrEmpty() && uri != null) {
                openCustomTab(packageName, uri)
                shouldCancelRequest = false
            }
        }
        // This chain is checked separately from the one above. Since an intent has only one
        // action, at most one branch in total runs.
        if (CHROME_INSTALL_ACTION == intent.action) {
            showCustomTabAlertIfNeeded(CHROME_INSTALL_ACTION, R.string.chrome_alert_message_install_calsara, this)
            shouldCancelRequest = false
        } else if (CHROME_UPDATE_ACTION == intent.action) {
            showCustomTabAlertIfNeeded(CHROME_UPDATE_ACTION, R.string.chrome_alert_message_update_calsara, this)
            shouldCancelRequest = false
        } else if (CHROME_ENABLE_ACTION == intent.action) {
            showCustomTabAlertIfNeeded(CHROME_ENABLE_ACTION, R.string.chrome_alert_message_enable_calsara, this)
            shouldCancelRequest = false
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Replaces the stored intent, so that onResume and openUriInDefaultBrowser read the new
        // action and extras.
        setIntent(intent)

        LOGGER.info("onNewIntent received")
        // Cleared for every new intent, so the next onResume does not cancel, even when the action
        // is not a redirect.
        shouldCancelRequest = false
        if (CUSTOM_TAB_REDIRECT_ACTION == intent.action) {
            val urlString = intent.getStringExtra(EXTRA_URL)
            processUri(urlString!!)
        }
    }

    override fun onResume() {
        super.onResume()
        LOGGER.info("Custom tab activity resume, is cancelling $shouldCancelRequest")
        if (shouldCancelRequest) {
            if (CHROME_ENABLE_ACTION == intent.action || CHROME_UPDATE_ACTION == intent.action || CHROME_INSTALL_ACTION == intent.action) {
                // custom tab package is changed, use default browser
                if (!CustomTabBrowserHelper.getCustomTabPackageName(this).isNullOrEmpty()) {
                    openUriInDefaultBrowser()
                    return
                }
            }
            val intent = Intent()
            // A cancelled result has no type and carries the request id; it is the only result
            // built here with true as the last argument.
            intent.putExtra("result", ActivityResultObserver.CustomTabResult(null, customTabRequestId, null, null, 0, true))
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        // Reset after each resume, so the next resume cancels unless new work clears the flag
        // again.
        shouldCancelRequest = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Saved so that onCreate can recognise a recreation for the same request.
        outState.putString(EXTRA_REQUESTID, customTabRequestId)
        super.onSaveInstanceState(outState)
    }

    companion object {

        private val LOGGER = LoggerFactory.getLogger(CustomTabActivity::class.java)

        /**
         * Query parameter and value that handleReauthenticateResponse reads.
         */
        const val REAUTH_RESPONSE_CODE = "responseCode"
        const val PASSWORD_ERROR = "pwd_check_failed"

        /**
         * Keys for the intent extras that onCreate, onNewIntent and openUriInDefaultBrowser read.
         */
        const val EXTRA_REQUESTID = "requestId"
        const val EXTRA_PACKAGE = "package"
        const val EXTRA_URI = "uri"
        const val EXTRA_URL = "EXTRA_URL"

        /**
         * Actions that onCreate dispatches on: a redirect back from the tab, or a request to open
         * one.
         */
        const val CUSTOM_TAB_REDIRECT_ACTION = "CUSTOM_TAB_REDIRECT_ACTION"
        const val CUSTOM_TAB_OPEN_ACTION = "CUSTOM_TAB_OPEN_ACTION"

        /**
         * Actions that show the browser alert and that onAlertResult and onResume also check.
         */
        const val CHROME_INSTALL_ACTION = "CHROME_INSTALL_ACTION"
        const val CHROME_UPDATE_ACTION = "CHROME_UPDATE_ACTION"
        const val CHROME_ENABLE_ACTION = "CHROME_ENABLE_ACTION"
    }
}
