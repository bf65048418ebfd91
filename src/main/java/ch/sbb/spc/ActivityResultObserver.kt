/*
 * Connects login code that awaits results with three activity launches: a custom tab screen, a
 * screen lock screen and the default browser. init puts the companion's shared instance on a
 * lifecycle and stores weak references to that lifecycle and its registry in a static holder.
 * onCreate then registers one launcher per contract. Each show method creates a fresh deferred,
 * launches, and returns it, and the registry callback completes it through the matching complete
 * method. init must run and onCreate must have fired before any show call, and after onDestroy the
 * holder is null until init runs again.
 */
package ch.sbb.spc

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.Browser
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistry
import androidx.activity.result.contract.ActivityResultContract
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CompletableDeferred
import java.lang.ref.WeakReference
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Couples a call that starts a login step with an activity (custom tab,
 * screen lock or default browser) which sends a result back once it has finished.
 *
 * The results are handed back through CompletableDeferred instances.
 */
class ActivityResultObserver : DefaultLifecycleObserver {

    /**
     * Only one pending result per kind exists: each show call overwrites its field, so only the
     * newest request of that kind can be completed by a callback.
     */
    private var customTabResult: CompletableDeferred<CustomTabResult>? = null
    private var reauthResult: CompletableDeferred<ReauthResponse>? = null
    private var openInBrowserResult: CompletableDeferred<Response>? = null

    // Arguments for launching the custom tab activity
    data class CustomTabArgs(
        val requestId: String,
        val customTabPackage: String?,
        val uri: Uri,
        val browserInfo: BrowserInfo?
    )

    // Return data class for reauth results
    data class ReauthResponse(
        val requestId: String,
        val success: Boolean,
        val message: String = "",
        val errorCode: Int = 0
    )

    // Kind of flow a custom tab result belongs to
    enum class CustomTabResultType {
        LOGIN,
        REAUTHENTICATE,
        REGISTER,
        OPEN_IN_BROWSER,
        ERROR
    }

    // Parcelable result returned by the custom tab activity in the "result" extra
    data class CustomTabResult(
        val type: CustomTabResultType?,
        val correlationId: String?,
        val code: String? = null,
        val error: String? = null,
        val errorCode: Int = 0,
        val canceled: Boolean = false
    ) : Parcelable {

        /**
         * No file descriptors are written, so the content flags are zero.
         */
        override fun describeContents(): Int = 0

        /**
         * The write order must match createFromParcel exactly: a presence int (0 for null type, 1
         * otherwise) then the enum name, three strings, errorCode, and canceled as 0 or 1. For
         * example LOGIN with canceled true writes 1, "LOGIN", the three strings, errorCode, 1.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            if (type == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                dest.writeString(type.name)
            }
            dest.writeString(correlationId)
            dest.writeString(code)
            dest.writeString(error)
            dest.writeInt(errorCode)
            dest.writeInt(if (canceled) 1 else 0)
        }

        /**
         * Naming the companion CREATOR makes it the static CREATOR field that the Parcelable
         * mechanism looks up.
         */
        companion object CREATOR : Parcelable.Creator<CustomTabResult> {
            override fun createFromParcel(parcel: Parcel): CustomTabResult {
                // Kotlin evaluates the arguments left to right, which keeps the reads in write
                // order; valueOf throws IllegalArgumentException for a name that matches no
                // constant.
                return CustomTabResult(
                    if (parcel.readInt() == 0) null else CustomTabResultType.valueOf(parcel.readString()!!),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CustomTabResult?> {
                return arrayOfNulls(size)
            }
        }
    }


    // The activity result contracts for each of the returns

    class ShowCustomTabContract : ActivityResultContract<CustomTabArgs, CustomTabResult>() {


        /**
         * The action defaults to opening the tab; when browserInfo carries a status it is
         * replaced: OLD gives the update action, DISABLED the enable action, any other status the
         * install action. A null status leaves the open action.
         */
        override fun createIntent(context: Context, input: CustomTabArgs): Intent {
            val intent = Intent(context, CustomTabActivity::class.java)
            intent.action = CustomTabActivity.CUSTOM_TAB_OPEN_ACTION

            input.browserInfo?.browserStatus?.let {
                intent.action = when (it) {

                    BrowserStatus.OLD -> CustomTabActivity.CHROME_UPDATE_ACTION

                    BrowserStatus.DISABLED -> CustomTabActivity.CHROME_ENABLE_ACTION

                    else -> CustomTabActivity.CHROME_INSTALL_ACTION
                }
            }

            // set data
            intent.putExtra(CustomTabActivity.EXTRA_REQUESTID, input.requestId)
            // This is null when called from showChromeError.
            intent.putExtra(CustomTabActivity.EXTRA_PACKAGE, input.customTabPackage)
            intent.putExtra(CustomTabActivity.EXTRA_URI, input.uri)

            return intent
        }

        /**
         * The result code is ignored: a null intent or a missing "result" extra becomes an ERROR
         * result with no correlation id, so the pending deferred is still completed.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): CustomTabResult {
            val extra = intent?.getParcelableExtra<CustomTabResult>("result")
            return extra ?: CustomTabResult(CustomTabResultType.ERROR, null)
        }
    }

    class ShowReauthContract : ActivityResultContract<ReauthArgs, ReauthResponse?>() {


        /**
         * Any method other than DEVICE_SCREENLOCK or FINGERPRINT_ONLY sets neither flag, leaving
         * the choice to ScreenLockActivity.
         */
        override fun createIntent(context: Context, input: ReauthArgs): Intent {
            val intent = Intent(context, ScreenLockActivity::class.java)
            intent.putExtra("REQUEST_ID", input.requestId)

            if(input.method == ReauthenticationMethod.DEVICE_SCREENLOCK) {
                intent.putExtra("USE_SCREEN_LOCK", true)
            } else if (input.method == ReauthenticationMethod.FINGERPRINT_ONLY) {
                intent.putExtra("USE_FINGERPRINT_LOCK", true)
            }
            intent.putExtra("SCREEN_LOCK_INO_TEXT", input.infoText)
            return intent
        }

        override fun parseResult(resultCode: Int, intent: Intent?): ReauthResponse? {
            // Any result code other than RESULT_OK yields null, which the callback registered in
            // onCreate turns into a failed reauthResult (20002, user cancelled).
            if (resultCode != Activity.RESULT_OK) { return null}
            // On RESULT_OK, a missing success extra counts as false, a missing errorCode as 0 and
            // a missing message as empty.
            val requestId = intent!!.getStringExtra("requestId")
            val success = intent.getBooleanExtra("success", false)
            val errorCode = intent.getIntExtra("errorCode", 0)
            val message = intent.getStringExtra("message") ?: ""
            return ReauthResponse(requestId!!,success,message,errorCode)
        }
    }

    class ShowInDefaultBrowserContract : ActivityResultContract<ShowInDefaultBrowserArgs, Response>() {

        /**
         * Browser.EXTRA_APPLICATION_ID lets the browser reuse one window for URLs opened by the
         * same application id.
         */
        override fun createIntent(context: Context, input: ShowInDefaultBrowserArgs): Intent {
            val intent =  Intent(Intent.ACTION_VIEW, input.uri)
            intent.putExtra(Browser.EXTRA_APPLICATION_ID, input.packageName)
            intent.data = input.uri
            return intent
        }

        /**
         * The browser returns nothing useful, so any return, whatever its code, completes the
         * deferred with a default SimpleResponse.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Response {
            return SimpleResponse()
        }
    }

    data class ShowInDefaultBrowserArgs(val uri: Uri, val packageName: String)

    data class ReauthArgs(val requestId: String, val method: ReauthenticationMethod, val infoText: String)

    // Holds weak references to the registry and lifecycle passed to init,
    // plus the launchers registered on them
    class Holder(val registryRef: WeakReference<ActivityResultRegistry>, val lifecycleRef: WeakReference<Lifecycle>) {
        /**
         * These are assigned only in onCreate; launching before that throws
         * UninitializedPropertyAccessException.
         */
        lateinit var customTab: ActivityResultLauncher<CustomTabArgs>
        lateinit var reauth: ActivityResultLauncher<ReauthArgs>
        lateinit var openInDefaultBrowser: ActivityResultLauncher<ShowInDefaultBrowserArgs>
    }



    /**
     * complete does nothing when no request of this kind was started, and returns false without
     * changing the value if the deferred was already completed, as happens after a caught launch
     * failure.
     */
    internal fun completeCustomTab(result: CustomTabResult) {
        customTabResult?.complete(result)
    }

    internal fun completeOpenInDefaultBrowser(result: Response) {
        openInBrowserResult?.complete(result)
    }

    internal fun completeReauth(result: ReauthResponse) {
        reauthResult?.complete(result)
    }

    /**
     * Registering with a LifecycleOwner throws once that lifecycle is at least STARTED, so init
     * must add the observer before then. If the registry has been collected, no launchers are
     * registered.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        holder?.let {
            val  activityResultRegistry = it.registryRef?.get() ?: return

            // on creation we register all of the activities into the result handler
            it.customTab = activityResultRegistry.register("custom_tab_activity", owner, ShowCustomTabContract(), this::completeCustomTab);
            // A cancelled screen lock yields a null response from parseResult, which is turned
            // into a failure with code 20002.
            it.reauth  = activityResultRegistry.register("reauth_activity", owner, ShowReauthContract()) { re ->
                // a cancelled screen lock yields no response: it completes as the user's cancel
                completeReauth(re ?: ReauthResponse("", false, "user cancelled the action", 20002))
            };
            it.openInDefaultBrowser = activityResultRegistry.register("default_browser", owner, ShowInDefaultBrowserContract(),this::completeOpenInDefaultBrowser);
        }
    }

    /**
     * Clearing the static holder means every later show call fails until init is called again with
     * a new lifecycle.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // immediate cleanup
        holder?.lifecycleRef?.get()?.removeObserver(this)
        holder = null
    }

    /**
     * Show chrome related errors for Chrome CustomTabs
     */
    internal fun showChromeError(
        requestId: String,
        browserInfo: BrowserInfo,
        uri: Uri
    ): CompletableDeferred<CustomTabResult> {
        // A null package and a non-null browserInfo make the contract pick an update, enable or
        // install action instead of opening the tab.
        customTabResult = CompletableDeferred()
        holder?.customTab!!.launch(CustomTabArgs(requestId, null, uri, browserInfo))
        return customTabResult!!
    }

    // shows a given uri in a custom tab of the given browser package
    internal fun showCustomTab(
        requestId: String,
        customTabPackage: String,
        uri: Uri
    ): CompletableDeferred<CustomTabResult> {
        // browserInfo is null here, so the contract keeps the open action and passes the package
        // to CustomTabActivity.
        customTabResult = CompletableDeferred()
        holder?.customTab!!.launch(CustomTabArgs(requestId, customTabPackage, uri, null))
        return customTabResult!!
    }


    // shows a uri in default browser
    internal fun showInDefaultBrowser(uri: Uri, packageName: String): CompletableDeferred<Response> {
        openInBrowserResult = CompletableDeferred()
        try {
            // launch throws ActivityNotFoundException right away when no activity handles
            // ACTION_VIEW for the uri.
            holder?.openInDefaultBrowser!!.launch(ShowInDefaultBrowserArgs(uri, packageName))
        } catch (exception: ActivityNotFoundException) {
            LOGGER.info("no browser installed or enabled")
            // The deferred is returned already completed with 20003, so the caller does not wait
            // for a callback.
            openInBrowserResult!!.complete(
                SimpleResponse(
                    20003,
                    "no browser installed or enabled"
                )
            )
        }
        return openInBrowserResult!!
    }



    // launches the reauthentication screen
     internal fun showReauth(requestId: String, method: ReauthenticationMethod, infoText: String): CompletableDeferred<ReauthResponse> {
        reauthResult = CompletableDeferred()
        // The deferred is created before launching so that a callback arriving during launch finds
        // it.
        holder!!.reauth.launch(ReauthArgs(requestId, method, infoText))
        return reauthResult!!
    }


    companion object {

        /**
         * Static, so init and the shared instance's lifecycle callbacks see the same registry and
         * launchers.
         */
        private var holder: Holder? = null

        // logger
        private val LOGGER: Logger = LoggerFactory.getLogger(
            ActivityResultObserver::class.java
        )

        /**
         * The instance is removed from the previous lifecycle first, otherwise that lifecycle's
         * later onDestroy would null the holder set here.
         */
        fun init(activityResultRegistry: ActivityResultRegistry, lifecycle: Lifecycle) {
            // cleanup first
            holder?.lifecycleRef?.get()?.removeObserver(instance)
            // Weak references keep the stored registry and lifecycle from outliving the activity
            // they belong to.
            holder = Holder(WeakReference(activityResultRegistry), WeakReference(lifecycle))
            // put myself on renewed lifecycle
            lifecycle.addObserver(instance)
        }

        /**
         * Every init call reuses this one instance, so the pending deferreds survive a change of
         * activity.
         */
        val instance: ActivityResultObserver = ActivityResultObserver()

    }
}
